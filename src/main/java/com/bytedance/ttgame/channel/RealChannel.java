/*
 * Adapts the MiCommplatform game SDK to the IChannelAccount interface. init parses gsdk_json with
 * Gson, builds the MiAppInfo and starts the SDK. It also creates the monitor and data loggers that
 * every other method uses, so init must run before any of them. login runs the SDK's permission
 * and consent calls and then miLogin, and on success turns the result into a JSON string with the
 * uid and session. The three role methods share one path that maps a role JSON string onto
 * RoleData and submits it, and exit hands control to the SDK's exit flow and ends the process once
 * it confirms.
 */
package com.bytedance.ttgame.channel;

import android.app.Activity;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.bytedance.ttgame.channel.commondep.DataLoggerFactory;
import com.bytedance.ttgame.channel.commondep.DataLoggerHelper;
import com.bytedance.ttgame.channel.commondep.IDataLogger;
import com.bytedance.ttgame.channel.commondep.IMonitorLogger;
import com.bytedance.ttgame.channel.commondep.MonitorLoggerFactory;
import com.bytedance.ttgame.channel.commondep.MonitorLoggerHelper;
import com.bytedance.ttgame.channelapi.ChannelRealNameVerifyInfo;
import com.bytedance.ttgame.channelapi.IChannelAccount;
import com.bytedance.ttgame.channelapi.IChannelCallback;
import com.google.gson.Gson;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.RoleData;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RealChannel implements IChannelAccount {


    /**
     * Built in init from the parsed config and null until init runs.
     */
    public MiAppInfo appInfo ;
    /**
     * Both loggers are created in init. The other methods pass them to the helper classes, so they
     * are still null if those methods run first.
     */
    private IMonitorLogger monitorLogger;
    private IDataLogger dataLogger;

    /**
     * Reports 0 through s right after MiCommplatform.Init is called and does not wait for
     * finishInitProcess, so a success here does not mean the SDK has finished its init; only the
     * listener logs init_on_home.
     */
    @Override
    public void init(Context context, boolean debug, String  gsdk_json, IChannelCallback<String> s) {
        monitorLogger = MonitorLoggerFactory.INSTANCE.newMonitorLogger(1);
        dataLogger = DataLoggerFactory.INSTANCE.newDataLogger(1);

        monitorLogger.log("init", -1, null , null);

        Gson gson = new Gson();
        // The app id and key given to the SDK come only from this parsed config.
        mXiaomiSdkConfig = gson.fromJson(gsdk_json, XiaomiSdkConfig.class);


        appInfo = new MiAppInfo();
        appInfo.setAppId(mXiaomiSdkConfig.getAppId());
        appInfo.setAppKey(mXiaomiSdkConfig.getAppkey());

        MiCommplatform.Init(context, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> uidList, int adultFlag) {
                Log.d("gsdk_xiaomi", "xiaomi init success");
                MonitorLoggerHelper.monitorLog(monitorLogger, "init_on_home", 0);
            }

            @Override
            public void onMiSplashEnd() {

            }

        });


        s.onResult(0, "");
        monitorLogger.log("init", 0, null , null);
    }


    private XiaomiSdkConfig mXiaomiSdkConfig;


    /**
     * Does not ask the SDK: it always reports code 0 with isVerify set to true.
     */
    @Override
    public void isVerifyV2(Activity activity, IChannelCallback<ChannelRealNameVerifyInfo> channelCallback) {
        MonitorLoggerHelper.monitorLog(monitorLogger, "is_verify", -1);

        ChannelRealNameVerifyInfo channelRealNameVerifyInfo = new ChannelRealNameVerifyInfo();
        channelRealNameVerifyInfo.isVerify = true;
        channelCallback.onResult(0, channelRealNameVerifyInfo);
        MonitorLoggerHelper.monitorLog(monitorLogger, "is_verify", 0);
    }

    /**
     * createNewRole, enterGame and roleLevelUp differ only in the event name logged around the
     * same uploadRoleInfo call, with -1 before it and 0 after it.
     */
    @Override
    public void createNewRole(Activity activity, String roleInfo) {
        MonitorLoggerHelper.monitorLog(monitorLogger, "create_new_role", -1);
        uploadRoleInfo(activity,roleInfo);
        MonitorLoggerHelper.monitorLog(monitorLogger, "create_new_role", 0);
    }

    @Override
    public void enterGame(Activity activity, String roleInfo) {
        MonitorLoggerHelper.monitorLog(monitorLogger, "enter_game", -1);
        uploadRoleInfo(activity,roleInfo);
        MonitorLoggerHelper.monitorLog(monitorLogger, "enter_game", 0);
    }

    @Override
    public void roleLevelUp(Activity activity, String roleInfo) {
        MonitorLoggerHelper.monitorLog(monitorLogger, "role_level_up", -1);
        uploadRoleInfo(activity,roleInfo);
        MonitorLoggerHelper.monitorLog(monitorLogger, "role_level_up", 0);
    }

    /**
     * Keys use mixed casing, for example roleid and zoneid but serverId and serverName, and any
     * missing key becomes an empty string. Invalid JSON or any exception from the SDK is printed
     * and swallowed, so the caller sees no error and nothing is submitted.
     */
    private void uploadRoleInfo(Activity activity,String roleInfo) {
        {
            JSONObject jo;
            try {
                jo = new JSONObject(roleInfo);
                RoleData gameRoleInfo = new RoleData();
                gameRoleInfo.setLevel(jo.optString("rolelevel",""));
                gameRoleInfo.setRoleId(jo.optString("roleid",""));
                gameRoleInfo.setRoleName(jo.optString("rolename",""));
                gameRoleInfo.setServerId(jo.optString("serverId",""));
                gameRoleInfo.setServerName(jo.optString("serverName",""));
                gameRoleInfo.setZoneId(jo.optString("zoneid",""));
                gameRoleInfo.setZoneName(jo.optString("zonename",""));
                MiCommplatform.getInstance().submitRoleData(activity, gameRoleInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Each call runs requestPermission and onUserAgreed before miLogin. The result arrives later
     * in finishLoginProcess, and s gets code 1 for every non-zero SDK code.
     */
    @Override
    public void login(Activity activity,String extra, IChannelCallback<String> s) {
        MonitorLoggerHelper.monitorLog(monitorLogger, "login", -1);
        MiCommplatform.getInstance().requestPermission(activity);
        MiCommplatform.getInstance().onUserAgreed(activity);
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
                Log.d("gsdk_xiaomi", "xiaomi login result:" + code);
                // Every non-zero code is logged with its value to both loggers before the switch
                // picks the message.
                if (code != 0) {
                    MonitorLoggerHelper.monitorLog(monitorLogger, "login", 1, code);
                    DataLoggerHelper.dataLog(dataLogger, "mgame_login_channel_adapter_fail", code);
                }
                switch (code) {
                    // Only -102 carries a localized message; -18006, -12 and any other non-zero
                    // code give code 1 with an empty string.
                    case -102:
                        s.onResult(1, activity.getString(R.string.xiaomi_login_fail));
                        break;
                    case -18006:
                        s.onResult(1, "");
                        break;
                    case -12:
                        s.onResult(1, "");
                        break;
                    case 0:
                        MonitorLoggerHelper.monitorLog(monitorLogger, "login", 0);
                        String uid = miAccountInfo.getUid();
                        String session = "";
                        try {
                            // getSessionId is looked up reflectively on the account info
                            Method method = miAccountInfo.getClass().getDeclaredMethod("getSessionId");
                            session = (String) method.invoke(miAccountInfo);

                            // On success s receives JSON such as {"uid":"123","session":"abc"}. A
                            // JSONException while building it is only printed, so the string can
                            // lack fields.
                            JSONObject json = new JSONObject();

                            try {
                                json.put("uid", uid);
                                json.put("session", session);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            String result = json.toString();
                            s.onResult(0, result);
                            DataLoggerHelper.dataLog(dataLogger, "mgame_login_channel_adapter_success");
                        } catch (Exception e) {
                            // A failure in the reflective lookup or invoke is wrapped and rethrown
                            // from the listener, and s is not called in that case.
                            throw new RuntimeException(e);
                        }
                        break;
                    default:
                        s.onResult(1, "");
                        break;
                }
            }
        });
    }

    /**
     * context is cast to Activity, so callers must pass an Activity.
     */
    @Override
    public void exit(Context context, IChannelCallback<String> s) {
        MonitorLoggerHelper.monitorLog(monitorLogger, "exit", -1);
        MiCommplatform.getInstance().miAppExit((Activity) context, code -> {
            // Only code 10001 counts as a confirmed exit: s gets 0, then the process is killed and
            // System.exit(0) follows. Any other code is logged, reported as 1, and the app keeps
            // running.
            if (code != 10001) {
                MonitorLoggerHelper.monitorLog(monitorLogger, "exit", 1, code);
                s.onResult(1, "");
            } else {
                MonitorLoggerHelper.monitorLog(monitorLogger, "exit", 0);
                s.onResult(0, "");
                Process.killProcess(Process.myPid());
                System.exit(0);
            }
        });
    }
}
