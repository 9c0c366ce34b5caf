/*
 * Receives role and session events from the bridge as JSON, turns each into a CpUploadInfo, and
 * hands it to RocketCn together with the Activity current at that moment. Each of the four bridge
 * methods fetches the Activity from the application provider, builds the info through
 * createCpUploadInfo, then calls the matching RocketCn method. createCpUploadInfo fills one
 * builder by sending each list key to setCpUploadInfoListItem and each single-value key to
 * setCpUploadInfoItem, and both of these switch on the key to pick a builder setter. Every method
 * first calls PatchProxy.proxy and skips its own body when that returns non-null. The itemArray
 * field holds parsed list entries only for the length of one list call.
 */
package com.bytedance.ttgame.module.account.bridge;

import android.app.Activity;

import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.bytedance.ttgame.rocketapi.account.CpUploadInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Bridge module whose annotated methods carry the call names the bridge uses, and whose tunnel
 * string comes from the constructor.
 */
public class UploadUserInfoModule implements BaseModule {

    private static final String TAG = "UploadUserInfoModule";

    /**
     * Passed with the instance and a per-method key to every PatchProxy.proxy call; nothing in
     * this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String mTunnel;
    /**
     * Scratch array for setCpUploadInfoListItem: it is filled, wrapped into a list for the
     * builder, then set back to null before that method returns.
     */
    private String[] itemArray = null;
    private IApplicationProvider mGameApplication;

    /**
     * Both values are stored as given; the provider is asked for the Activity on every bridge call
     * rather than once here.
     */
    public UploadUserInfoModule(String tunnel, IApplicationProvider application) {
        this.mTunnel = tunnel;
        this.mGameApplication = application;
    }

    @GBridgeMethod(
            callName = "requestEnterGameUpload"
    )
    public void enterGameUpload(@GBridgeParam("cpUploadInfo") JSONObject cpInfo){
        // A non-null proxy result means the body is replaced, so nothing is logged or uploaded.
        if (PatchProxy.proxy(new Object[]{cpInfo}, this, changeQuickRedirect, false, "6f9ce31926312e2ce8294a48cf6ce874") != null) {
            return;
        }

        SdkLog.i(TAG, "requestEnterGameUpload");

        // The Activity is read at call time, so it reflects whichever screen is current when the
        // bridge call arrives.
        Activity activity = mGameApplication.getCurrentActivity();
        // createCpUploadInfo runs as the argument, so the whole JSON is parsed before enterGame is
        // reached.
        RocketCn.getInstance()
                .enterGame(activity, createCpUploadInfo(cpInfo));

    }

    @GBridgeMethod(
            callName = "requestCreateNewRoleUpload"
    )
    public void createNewRoleGameUpload(@GBridgeParam("cpUploadInfo") JSONObject cpInfo){
        // Same flow as enterGameUpload, ending in createNewRole.
        if (PatchProxy.proxy(new Object[]{cpInfo}, this, changeQuickRedirect, false, "91469fee1dba3ce06eb5fc035f48aca9") != null) {
            return;
        }

        SdkLog.i(TAG, "requestCreateNewRoleUpload");

        Activity activity = mGameApplication.getCurrentActivity();
        RocketCn.getInstance()
                .createNewRole(activity, createCpUploadInfo(cpInfo));

    }

    @GBridgeMethod(
            callName = "requestRoleLevelUp"
    )
    public void roleLevelUpUpload(@GBridgeParam("cpUploadInfo") JSONObject cpInfo){
        // Same flow as enterGameUpload, ending in roleLevelUp.
        if (PatchProxy.proxy(new Object[]{cpInfo}, this, changeQuickRedirect, false, "a176cbaa1b6cafbd3913ea81f5285a9b") != null) {
            return;
        }

        SdkLog.i(TAG, "requestRoleLevelUp");

        Activity activity = mGameApplication.getCurrentActivity();
        RocketCn.getInstance()
                .roleLevelUp(activity, createCpUploadInfo(cpInfo));

    }

    @GBridgeMethod(
            callName = "requestRoleExitUp"
    )
    public void roleExitUpload(@GBridgeParam("cpUploadInfo") JSONObject cpInfo){
        // Same flow as enterGameUpload, ending in roleExit.
        if (PatchProxy.proxy(new Object[]{cpInfo}, this, changeQuickRedirect, false, "8993afbd11c25f80b30b924ab32e08e9") != null) {
            return;
        }

        SdkLog.i(TAG, "requestRoleExitUp");

        Activity activity = mGameApplication.getCurrentActivity();
        RocketCn.getInstance()
                .roleExit(activity, createCpUploadInfo(cpInfo));

    }

    private CpUploadInfo createCpUploadInfo(JSONObject cpInfo) {
        // When a proxy result is present its result is cast and returned in place of a freshly
        // built object.
        PatchProxyResult patchInfo=PatchProxy.proxy(new Object[]{cpInfo},this,changeQuickRedirect,false,"83cc3c1dd5012c35587bb9ebe26a53be");
        if(patchInfo!=null){
            return (CpUploadInfo)patchInfo.result;
        }else {
            // One builder collects every key; nothing is built until every setter call below has
            // run.
            CpUploadInfo.Builder builder = new CpUploadInfo.Builder();

            // List keys: each value may be a JSON array or its bracketed text, and a missing key
            // still sets an empty list.
            setCpUploadInfoListItem("balanceids", builder, cpInfo);
            setCpUploadInfoListItem("balancenames", builder, cpInfo);
            setCpUploadInfoListItem("balancenums", builder, cpInfo);
            setCpUploadInfoListItem("roleids", builder, cpInfo);
            setCpUploadInfoListItem("intimacys", builder, cpInfo);
            setCpUploadInfoListItem("nexusids", builder, cpInfo);
            setCpUploadInfoListItem("nexusnames", builder, cpInfo);
            setCpUploadInfoListItem("listids", builder, cpInfo);
            setCpUploadInfoListItem("listnames", builder, cpInfo);
            setCpUploadInfoListItem("nums", builder, cpInfo);
            setCpUploadInfoListItem("coins", builder, cpInfo);
            setCpUploadInfoListItem("costs", builder, cpInfo);

            // Single-value keys: a missing key sets "" because optString falls back to the empty
            // string. Each key maps to its own setter, so the order of these calls does not change
            // the result.
            setCpUploadInfoItem("type", builder, cpInfo);
            setCpUploadInfoItem("zoneid", builder, cpInfo);
            setCpUploadInfoItem("zonename", builder, cpInfo);
            setCpUploadInfoItem("roleid", builder, cpInfo);
            setCpUploadInfoItem("rolename", builder, cpInfo);
            setCpUploadInfoItem("professionid", builder, cpInfo);
            setCpUploadInfoItem("profession", builder, cpInfo);
            setCpUploadInfoItem("gender", builder, cpInfo);
            setCpUploadInfoItem("professionroleid", builder, cpInfo);
            setCpUploadInfoItem("professionrolename", builder, cpInfo);
            setCpUploadInfoItem("professionrolename", builder, cpInfo);
            setCpUploadInfoItem("rolelevel", builder, cpInfo);
            setCpUploadInfoItem("power", builder, cpInfo);
            setCpUploadInfoItem("vip", builder, cpInfo);
            setCpUploadInfoItem("balance", builder, cpInfo);
            setCpUploadInfoItem("partyid", builder, cpInfo);
            setCpUploadInfoItem("partyname", builder, cpInfo);
            setCpUploadInfoItem("partyroleid", builder, cpInfo);
            setCpUploadInfoItem("partyrolename", builder, cpInfo);
            setCpUploadInfoItem("friendlist", builder, cpInfo);
            setCpUploadInfoItem("ranking", builder, cpInfo);
            setCpUploadInfoItem("chapter", builder, cpInfo);
            setCpUploadInfoItem("serverId", builder, cpInfo);
            setCpUploadInfoItem("serverName", builder, cpInfo);

            // The object is built only after every key above has been applied.
            return builder.build();
        }
    }

    private void setCpUploadInfoItem(String item, CpUploadInfo.Builder builder, JSONObject cpInfo) {
        // When the proxy returns non-null the builder is left untouched for this key.
        PatchProxyResult patchInfo =PatchProxy.proxy(new Object[]{item,builder,cpInfo},this,changeQuickRedirect,false,"d674a27791910ffadf5a6505beb5ef3d");
        if( patchInfo != null){
            return;
        }else{
            // optString converts any value to text, so a number 12 arrives as "12" and an absent
            // key as "".
            String info = cpInfo.optString(item);
            // The key string selects the setter; the same string was used to read the value.
            switch (item) {
                case "type":
                    builder.setType(info);
                    break;
                case "zoneid":
                    builder.setZoneid(info);
                    break;
                case "zonename":
                    builder.setZonename(info);
                    break;
                case "roleid":
                    builder.setRoleid(info);
                    break;
                case "rolename":
                    builder.setRolename(info);
                    break;
                case "professionid":
                    builder.setProfessionid(info);
                    break;
                case "profession":
                    builder.setProfession(info);
                    break;
                case "gender":
                    builder.setGender(info);
                    break;
                case "professionroleid":
                    builder.setProfessionroleid(info);
                    break;
                case "professionrolename":
                    builder.setProfessionrolename(info);
                    break;
                case "rolelevel":
                    builder.setRolelevel(info);
                    break;
                case "power":
                    builder.setPower(info);
                    break;
                case "vip":
                    builder.setVip(info);
                    break;
                case "balance":
                    builder.setBalance(info);
                    break;
                case "partyid":
                    builder.setPartyid(info);
                    break;
                case "partyname":
                    builder.setPartyname(info);
                    break;
                case "partyroleid":
                    builder.setPartyroleid(info);
                    break;
                case "partyrolename":
                    builder.setPartyrolename(info);
                    break;
                case "friendlist":
                    builder.setFriendlist(info);
                    break;
                case "ranking":
                    builder.setRanking(info);
                    break;
                case "chapter":
                    builder.setChapter(info);
                    break;
                case "serverId":
                    builder.setServerId(info);
                    break;
                case "serverName":
                    builder.setServerName(info);
                    break;
                // A key with no matching case only logs, leaving the builder unchanged.
                default:
                    SdkLog.i(TAG, "set unkown Item");
                    break;
            }
        }
    }

    /**
     * Reads one array-valued key as a list of strings. A JSON array value is read entry by entry;
     * a string value is read by trimming its bracket text.
     */
    private void setCpUploadInfoListItem(String item, CpUploadInfo.Builder builder, JSONObject cpInfo){
        // When the proxy returns non-null no list is set for this key.
        PatchProxyResult patchInfo=PatchProxy.proxy(new Object[]{item,builder,cpInfo},this,changeQuickRedirect,false,"5310ea0e79c88e8c5d5a946d1e87679b");
        if(patchInfo!=null){
            return;
        }else {
            // Both reads are taken up front; the array read decides which branch below parses the
            // value.
            String info = cpInfo.optString(item);
            JSONArray infoArray = cpInfo.optJSONArray(item);
            // A JSON array value is copied entry by entry, so each entry keeps its text as is.
            // Otherwise optString yields "" for a missing key, so a missing key, "" or "[]" all fall
            // to the empty branch. Example: the string "[a,b]" becomes a,b and splits into a and b.
            if(infoArray != null){
                // The array is sized to the JSON array, so an empty JSON array yields an empty
                // list.
                itemArray = new String[infoArray.length()];
                for (int i = 0; i < itemArray.length; i++) {
                    // Each entry is converted to text individually, so numbers such as 3 become
                    // "3".
                    itemArray[i] = infoArray.optString(i);
                }
            }
            else if(info != null && info.length() > 2){
                // strip the leading [ and trailing ] of the array text, then split and unquote each entry
                itemArray = info.substring(1, info.length()-1).split(",");
                // Each split piece still carries its JSON quotes, for example "\"a\"", which the
                // loop below removes.
                if(itemArray != null){
                    for (int i = 0; i < itemArray.length; i++) {
                        // Every double quote is removed, and commas inside quoted text were
                        // already split on: "[\"a,b\"]" gives a and b. Spaces are kept, so "[a,
                        // b]" gives "a" and " b".
                        itemArray[i] = itemArray[i].replaceAll("\"","");
                    }
                }
            }
            else {
                // An empty array, not null, so the setters below always receive a list.
                itemArray = new String[0];
            }
            // Only the twelve keys listed here are applied; any other key is logged below.
            switch (item) {
                case "balanceids":
                    // Arrays.asList wraps the array without copying, so the builder holds a
                    // fixed-size list backed by this array.
                    builder.setBalanceids(Arrays.asList(itemArray));
                    break;
                case "balancenames":
                    builder.setBalancenames(Arrays.asList(itemArray));
                    break;
                case "balancenums":
                    builder.setBalancenums(Arrays.asList(itemArray));
                    break;
                case "intimacys":
                    builder.setIntimacys(Arrays.asList(itemArray));
                    break;
                case "nexusids":
                    builder.setNexusids(Arrays.asList(itemArray));
                    break;
                case "nexusnames":
                    builder.setNexusnames(Arrays.asList(itemArray));
                    break;
                case "listids":
                    builder.setListids(Arrays.asList(itemArray));
                    break;
                case "listnames":
                    builder.setListnames(Arrays.asList(itemArray));
                    break;
                case "nums":
                    builder.setNums(Arrays.asList(itemArray));
                    break;
                case "coins":
                    builder.setCoins(Arrays.asList(itemArray));
                    break;
                case "costs":
                    builder.setCosts(Arrays.asList(itemArray));
                    break;
                case "roleids":
                    builder.setRoleids(Arrays.asList(itemArray));
                    break;
                // A key with no matching case only logs, leaving the builder unchanged.
                default:
                    SdkLog.i(TAG, "set unkown ListItem");
                    break;
            }
            // Clearing the field does not affect the list already passed on, which still refers to
            // the array itself.
            itemArray = null;
        }
    }

    /**
     * Returns the tunnel string given to the constructor, unchanged.
     */
    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }
}
