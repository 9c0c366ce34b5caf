/*
 * Bridges share requests from a React Native page to the share service and reports each outcome
 * back through an IRNCallback and BridgeLogUtil. share builds a plain H5 link model and always
 * opens the configured share panel. shareContent validates a nested "shareContentModel" map and
 * builds a TTShareContentModel from its fields. It then either opens the panel or shares straight
 * to one channel, depending on usePanel. Both methods do their building on the activity's UI
 * thread and answer asynchronously from the share result event. Each method first offers the call
 * to the PatchProxy, and the local body runs only when no patched result comes back.
 */
package gsdk.impl.rn.DEFAULT;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.react.framework.core.BRNManager;
import com.bytedance.react.framework.modules.BridgeLogUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.rn.modules.IRNCallback;
import com.bytedance.ttgame.module.rn.modules.IShareInterface;
import com.bytedance.ttgame.module.rn.modules.RNSafeMapUtils;
import com.bytedance.ttgame.module.rn.utils.ShareContent;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.entity.TTDYAnchorAppInfo;
import com.bytedance.ttgame.module.share.api.entity.TTDYMicroAppInfo;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareContentType;
import com.bytedance.ttgame.module.share.api.entity.TTShareData;
import com.bytedance.ttgame.module.share.api.entity.TTShareDouYinExtendModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContentBuilder;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;
import com.bytedance.ttgame.rn.market.InvitationConfig;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Stateless apart from moduleName, so one instance can serve concurrent requests; each request
 * carries its own callback inside its event listener.
 */
public class RNShareModule2 implements IShareInterface {
    /**
     * Passed to every PatchProxy.proxy call in this class; while it holds no redirect, the proxy
     * returns null and the local code runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Prefix for every BridgeLogUtil key, so begin, end and error reports for one module can be
     * matched; it stays null until setName is called.
     */
    private String moduleName;

    /**
     * Resolves the callback with a map holding the chosen "channel" on success. A failed share
     * calls onError instead. Missing params or a null activity also end in onError before anything
     * is shown.
     */
    @Override
    public void share(final HashMap params, final Activity activity, final IRNCallback callback) {
        if (PatchProxy.proxy(new Object[]{params, activity, callback}, this, patchRedirect, false, "798fac36b7e52d2fa578caf6b007e1be") != null) {
            return;
        }
        // This check comes before reportBegin, so a null request logs only an error and never a
        // begin.
        if (params == null) {
            callback.onError("-1", "params is null");
            BridgeLogUtil.reportError(getModuleName() + "-share", "params is null", "");
            return;
        }
        // Captured once and final so the result listener, which runs later, can log the same
        // request text.
        final String requestString = params.toString();
        BridgeLogUtil.reportBegin(getModuleName() + "-share", requestString);
        Timber.tag("rn_share").i("call native method : share, request:" + requestString);

        // Unlike the params check, this path answers the callback but sends no error report.
        if(activity == null){
            callback.onError("-1", "share faile");
            return;
        }
        // Model building and showPanel run on the UI thread; the method itself returns at once and
        // the callback fires only from the listener.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            // Absent keys reach the builder as whatever RNSafeMapUtils returns for them; nothing
            // here checks that title or url are present.
            String title = RNSafeMapUtils.getString(params, "title");
            String url = RNSafeMapUtils.getString(params, "url");
            String image = RNSafeMapUtils.getString(params, "image");
            String desc = RNSafeMapUtils.getString(params, "desc");
            TTShareModel shareModel = new TTShareModel.Builder()
                    .setTitle(title)
                    .setLinkUrl(url)
                    .setThumbnailUrl(image)
                    .setText(desc)
                    .setIsOnlyShareH5(true)
                    .setEventCallBack(new TTShareEventCallback.EmptyShareEventCallBack(){
                        @Override
                        public void onShareResultEvent(TTShareResult result) {

                            HashMap<String, Object> map = new HashMap<>();
                            if(result != null){

                                // The numeric shareType is mapped to a channel name so the page
                                // learns which target the user picked.
                                String channel = TTShareItemType.getChannel(result.shareType);
                                Timber.tag("gsdk_rn").i("shareType");
                                Timber.tag("rn_share").i(channel);
                                map.put("channel", channel);

                                if (result.error.isSuccess()) {
                                    callback.onSuccess(map);
                                    BridgeLogUtil.reportEnd(getModuleName() + "-share", requestString);
                                } else {
                                    BridgeLogUtil.reportError(getModuleName() + "-share", requestString, "errorcode:" + result.error.getExtraErrorCode() + "&errorMessage:" + result.error.getExtraErrorMessage());
                                    callback.onError("-1", "share fail");
                                }
                            }else {
                                BridgeLogUtil.reportError(getModuleName() + "-share", requestString, "result is null");
                                map.put("channel", "");
                                callback.onSuccess(map);
                            }
                        }
                    })
                    .build();

            // optString yields an empty string when "panelId" is absent, so panelId stays null
            // only when the config has no "share" object.
            JSONObject shareObject = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().rawConfig.optJSONObject("share");
            String panelId = null;
            if(shareObject != null) {
                panelId = shareObject.optString("panelId");
            }
            TTPanelContent panelContent = new TTPanelContentBuilder(activity)
                    .withShareContent(shareModel)
                    .withPanelId(panelId)
                    .build();


                // With no share service registered, the request ends in onError and no panel is
                // built.
                if(ModuleManager.INSTANCE.getService(IShareService.class) != null){
                    ModuleManager.INSTANCE.getService(IShareService.class).showPanel(activity,panelContent);
                }else {
                    BridgeLogUtil.reportError(getModuleName() + "-share", requestString, "not have ShareService");
                    callback.onError("-1", "not have ShareService");
                }

            }
        });

    }

    /**
     * Answers at once with no threading and no end report. The map carries the invite code, the
     * device id from BRNManager and the two InvitationConfig values.
     */
    @Override
    public void getBindCode(IRNCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, "710b61de3b3b873bf0e4d2f2adece45b") != null) {
            return;
        }
        BridgeLogUtil.reportBegin(getModuleName() + "getClipCodeInfo", "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("invite_code", RnInviteManager.getInviteCode());
        map.put("host_gsdk_open_id", BRNManager.newInstance().getServerDeviceId());
        map.put("server_id", InvitationConfig.urlE);
        map.put("role_id", InvitationConfig.urlF);
        callback.onSuccess(map);
    }

    /**
     * Checks run in a fixed order and each one returns early. A null params map gives -2, a
     * missing share service -1 and a null activity -2. A missing model gives -2, and an unknown
     * share type without a panel also gives -2. Once a share is attempted, every outcome, failure
     * included, arrives through onSuccess with a numeric "code".
     */
    @Override
    public void shareContent(final HashMap params, final boolean usePanel, final Activity activity, final IRNCallback callback) {
        if (PatchProxy.proxy(new Object[]{params, usePanel ? (byte) 1 : (byte) 0, activity, callback}, this, patchRedirect, false, "5485415c8decc470644786df1e95fdfd") != null) {
            return;
        }
        if (null == params) {
            callback.onError("-2", "content is null");
            BridgeLogUtil.reportError(getModuleName() + "-shareContent", "", "content is null");
            return;
        }

        final IShareService shareService = ModuleManager.INSTANCE.getService(IShareService.class);
        if (null == shareService) {
            callback.onError("-1", "not support share");
            BridgeLogUtil.reportError(getModuleName() + "-shareContent", "", "not support share");
            return;
        }

        if (null == activity) {
            callback.onError("-2", "activity is null");
            BridgeLogUtil.reportError(getModuleName() + "-shareContent", "", "activity is null");
            return;
        }

        // A key that is present but maps to null is treated the same as an absent key.
        if (!params.containsKey("shareContentModel") || params.get("shareContentModel") == null) {
            callback.onError("-2", "content is null");
            BridgeLogUtil.reportError(getModuleName() + "-shareContent", "", "shareContentModel is null");
            return;
        }

        HashMap shareContentModel = (HashMap) params.get("shareContentModel");
        final ShareContent shareContentWrapper = new ShareContent(shareContentModel);

        // An unknown shareType is rejected only for a direct share; with usePanel the user picks
        // the channel, so the type may be empty or unrecognised.
        if (TTShareItemType.getShareItemType(shareContentWrapper.getShareType()) == null && !usePanel) {
            callback.onError("-2", "shareType invalid");
            BridgeLogUtil.reportError(getModuleName() + "-shareContent", "", "shareType invalid");
            return;
        }

        if(activity == null){
            callback.onError("-1", "share faile");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            String contentType = shareContentWrapper.getShareContentType();
            TTShareContentModel.Builder builder = new TTShareContentModel.Builder();

            if (!TextUtils.isEmpty(shareContentWrapper.getImageUrl())) {
                Uri imageUri = null;
                // A parse failure is swallowed, which leaves imageUri null and falls back to the
                // raw string below.
                try {
                    imageUri = Uri.parse(shareContentWrapper.getImageUrl());
                } catch (Exception e) {
                }

                String imgPath = null;
                if (null != imageUri && !TextUtils.isEmpty(imageUri.getScheme())) {
                    imgPath = ImageUriHelper.Companion.getFilePath(activity, imageUri);
                }

                builder.setImageUrl(TextUtils.isEmpty(imgPath) ? shareContentWrapper.getImageUrl() : imgPath);
            }

            // Each optional field is set only when non-empty, so absent values keep the builder's
            // defaults instead of being overwritten with empty strings.
            if (!TextUtils.isEmpty(shareContentWrapper.getVideoUrl())) {
                builder.setVideoUrl(shareContentWrapper.getVideoUrl());
            }
            if (!TextUtils.isEmpty(shareContentWrapper.getTitle())) {
                builder.setTitle(shareContentWrapper.getTitle());
            }
            if (!TextUtils.isEmpty(shareContentWrapper.getWebUrl())) {
                builder.setWebPageUrl(shareContentWrapper.getWebUrl());
            }
            if (!TextUtils.isEmpty(shareContentWrapper.getDesc())) {
                builder.setDesc(shareContentWrapper.getDesc());
            }
            if (null != shareContentWrapper.getDouyinModel()) {
                builder.setShareDouYinExtendModel(parseDouYinExtendModel(shareContentWrapper.getDouyinModel()));
            }

            // Always set; parseContentType turns a missing or unknown name into H5.
            builder.setShareContentType(parseContentType(contentType));

            // With usePanel and an unknown name, getShareItemType can hand null to the builder
            // here, which the earlier check permits.
            if (!TextUtils.isEmpty(shareContentWrapper.getShareType())) {
                builder.setShareType(TTShareItemType.getShareItemType(shareContentWrapper.getShareType()));
            }

            TTShareContentModel shareModel = builder.build();
            TTShareData.Builder dataBuilder = new TTShareData.Builder()
                    .setActivity(activity)
                    .setShareContentModel(shareModel)
                    .setEventCallback(new TTShareEventCallback.EmptyShareEventCallBack() {
                        @Override
                        public void onShareResultEvent(TTShareResult result) {
                            HashMap<String, Object> map = new HashMap<>();

                            if(result != null){
                                String channel = TTShareItemType.getChannel(result.shareType);
                                Timber.tag("gsdk_rn").i("shareType");
                                Timber.tag("gsdk_rn").i(channel);
                                map.put("channel", channel);

                                // "originCode" keeps the raw extra error code. The nested
                                // "shareResult" map mirrors every error field, with null strings
                                // replaced by "" so the bridge map has no nulls.
                                map.put("originCode", result.error.getExtraErrorCode());
                                HashMap<String, Object> errorMap = new HashMap<>();
                                errorMap.put("code", result.error.getCode());
                                errorMap.put("message", TextUtils.isEmpty(result.error.getMessage()) ? "" : result.error.getMessage());
                                errorMap.put("extraErrorCode", result.error.getExtraErrorCode());
                                errorMap.put("extraErrorMessage", TextUtils.isEmpty(result.error.getExtraErrorMessage()) ? "" : result.error.getExtraErrorMessage());
                                errorMap.put("additionalInfo", TextUtils.isEmpty(result.error.getAdditionalInfo()) ? "" : result.error.getAdditionalInfo());
                                map.put("shareResult", errorMap);

                                // Success is reported as code 0; the page tells success from
                                // failure by "code", not by which callback ran.
                                if (result.error.isSuccess()) {
                                    BridgeLogUtil.reportEnd(getModuleName() + "-share", params.toString() + "&usePanel:" + usePanel);

                                    map.put("code", 0);

                                    callback.onSuccess(map);
                                } else {
                                    // Failure codes are the negated extra error code, so an extra
                                    // code of 5 reaches the page as -5, together with
                                    // detailErrorCode and errorMsg.
                                    map.put("code", -result.error.getExtraErrorCode());
                                    map.put("detailErrorCode", result.detailErrorCode);

                                    map.put("errorMsg", result.error.getExtraErrorMessage());

                                    BridgeLogUtil.reportError(getModuleName() + "-share", "", "errorcode:" + result.error.getExtraErrorCode() + "&errorMessage:" + result.error.getExtraErrorMessage());
                                    callback.onSuccess(map);
                                }
                            }else {
                                // A missing result is reported with the fixed code -10003 and
                                // detailErrorCode -9999. A WritableMap with a fixed message is
                                // nested under "shareResult".
                                BridgeLogUtil.reportError(getModuleName() + "-share", "", "result is null");
                                WritableMap writableMap = Arguments.createMap();
                                writableMap.putInt("code", -10003);
                                writableMap.putString("message", ("分享发生未知错误，结果返回为空"));
                                map.put("shareResult", writableMap);

                                map.put("code", -10003);
                                map.put("detailErrorCode", -9999);
                                map.put("errorMsg", "result is null");
                                callback.onSuccess(map);
                            }
                        }
                    });

            // A panel id is attached only for panel shares; a direct share goes to the single
            // channel set on the model.
            if (usePanel) {
                dataBuilder.setPanelId(getSharePanelId());
            }

            // shareStrategy is read from the outer params, not from the nested shareContentModel.
            if (RNSafeMapUtils.getString(params, "shareStrategy") != null) {
                dataBuilder.setShareStrategy(RNSafeMapUtils.getString(params, "shareStrategy"));
            }
            TTShareData shareData = dataBuilder.build();
            // The same flag is passed again, so the service decides between showing the panel and
            // sharing directly.
            shareService.shareContent(shareData, usePanel);
        }
        });
    }

    @Override
    public void setName(String s) {
        moduleName = s;
    }

    /**
     * Maps a name to TTShareContentType by exact enum constant name. An empty or null value
     * returns H5. An unmatched name such as "foo" makes valueOf throw, and the catch also returns
     * H5.
     */
    private static TTShareContentType parseContentType(String contentType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{contentType}, null, patchRedirect, true, "db73686cbdcb556a3dd5bc8b03165d2e");
        if (result != null) {
            return (TTShareContentType) result.result;
        }
        if (TextUtils.isEmpty(contentType)) {
            return TTShareContentType.H5;
        }
        try {
            return TTShareContentType.valueOf(contentType);
        } catch (Exception e) {
            return TTShareContentType.H5;
        }
    }

    /**
     * Copies the optional hashtag list and the two app-info maps into a new extend model; any
     * section whose key is absent is left unset.
     */
    private static TTShareDouYinExtendModel parseDouYinExtendModel(HashMap shareModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shareModel}, null, patchRedirect, true, "ad397dbe2c3015f1d4dc8f2371a9551e");
        if (result != null) {
            return (TTShareDouYinExtendModel) result.result;
        }
        TTShareDouYinExtendModel douYinExtendModel = new TTShareDouYinExtendModel();
        // Null entries are dropped and the rest are stringified, so ["a", null, 3] becomes ["a",
        // "3"].
        List hashTag = RNSafeMapUtils.getArray(shareModel, "hashTag");
        if (hashTag != null) {
            ArrayList<String> hashTag2 = new ArrayList<>();
            for (Object tag : hashTag) {
                if (tag != null) {
                    hashTag2.add(tag.toString());
                }
            }
            douYinExtendModel.setHashTag(hashTag2);
        }
        if (null != RNSafeMapUtils.getMap(shareModel, "dyMicroAppInfo")) {
            // Each of the four fields is copied as a string; absent keys reach the setters as
            // whatever RNSafeMapUtils returns.
            HashMap microAppInfomMap = RNSafeMapUtils.getMap(shareModel, "dyMicroAppInfo");
            TTDYMicroAppInfo ttdyMicroAppInfo = new TTDYMicroAppInfo();
            ttdyMicroAppInfo.setAppId(RNSafeMapUtils.getString(microAppInfomMap, "appId"));
            ttdyMicroAppInfo.setAppTitle(RNSafeMapUtils.getString(microAppInfomMap, "appTitle"));
            ttdyMicroAppInfo.setAppUrl(RNSafeMapUtils.getString(microAppInfomMap, "appUrl"));
            ttdyMicroAppInfo.setDescription(RNSafeMapUtils.getString(microAppInfomMap, "description"));
            douYinExtendModel.setDyMicroAppInfo(ttdyMicroAppInfo);
        }
        if (null != RNSafeMapUtils.getMap(shareModel, "dyAnchorAppInfo")) {
            TTDYAnchorAppInfo ttdyAnchorAppInfo = new TTDYAnchorAppInfo();
            HashMap microAppInfomMap = RNSafeMapUtils.getMap(shareModel, "dyAnchorAppInfo");
            // When the map has no "anchorBusinessType" key, the business type defaults to 10.
            ttdyAnchorAppInfo.setAnchorBusinessType(microAppInfomMap.containsKey("anchorBusinessType") ? ((Integer) microAppInfomMap.get("anchorBusinessType")).intValue() : 10);
            // The nested map is wrapped in a JSONObject as-is, without per-field conversion.
            if (RNSafeMapUtils.getMap(microAppInfomMap, "gameExtra") != null) {
                ttdyAnchorAppInfo.setGameExtra(new JSONObject(RNSafeMapUtils.getMap(microAppInfomMap, "gameExtra")));
            }
            douYinExtendModel.setDyAnchorAppInfo(ttdyAnchorAppInfo);
        }
        return douYinExtendModel;
    }

    /**
     * Reads the same "share.panelId" config entry that share looks up inline; it returns null only
     * when the "share" object is missing.
     */
    private static String getSharePanelId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "0c273ab7d81a8b8010ccaa62dc6e1bbb");
        if (result != null) {
            return (String) result.result;
        }
        JSONObject shareObject = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().rawConfig.optJSONObject("share");
        String panelId = null;
        if (shareObject != null) {
            panelId = shareObject.optString("panelId");
        }
        return panelId;
    }

    /**
     * Returns null until setName has run, so log keys would then begin with "null".
     */
    private String getModuleName() {
        return moduleName;
    }
}
