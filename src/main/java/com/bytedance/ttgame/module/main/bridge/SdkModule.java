/*
 * Bridges a game-side caller to the mobile SDK. Each @GBridgeMethod is bound to a callName on this
 * module's tunnel and forwards to RocketCn, either directly or through its IRocketCnApi component.
 * Results come back in one of three ways. Sync methods return a value. Async methods answer
 * through the GBridgeContext they receive. Listener methods register an event name on mTunnel and
 * then push each later callback with GBridgeManager.sendEvent. Initialization is the only stateful
 * flow: the first request in the process reads IInitialAbilityProvider's current state and may
 * poll it, while later requests start a new init guarded by a timeout timer kept in
 * mInitCountDownTimers.
 */
package com.bytedance.ttgame.module.main.bridge;

import android.app.Activity;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.gbridge.utils.JsonMapper;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.util.CountDownTimer;
import com.bytedance.ttgame.module.main.bridge.common.IInitialAbilityProvider;
import com.bytedance.ttgame.module.main.bridge.mapper.GMUserInfoMapper;
import com.bytedance.ttgame.module.main.bridge.model.GMUserInfo;
import com.bytedance.ttgame.module.main.bridge.utils.AccountErrorManager;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.bytedance.ttgame.rocketapi.account.IAccountStatusChangeListener;
import com.bytedance.ttgame.rocketapi.account.IExitCallback;
import com.bytedance.ttgame.rocketapi.account.RealNameResult;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.callback.InitResult;
import com.bytedance.ttgame.rocketapi.callback.StateChangedCallback;
import com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the tunnel name, the application provider and the init-state provider. Its mutable state
 * is the init timer map and the latest first-init timer, plus the static first-init flag shared by
 * every instance.
 */
public class SdkModule implements BaseModule {

    /**
     * These are the event names sent on mTunnel through GBridgeManager.sendEvent. Methods that
     * install SDK listeners register the matching name before the listener can fire, so events are
     * sent only under registered names.
     */
    private static final String CHANNEL_CHECK_REALNAME_RESULT = "requestCheckRealNameResult";
    private static final String CHANNEL_EXIST_RESULT = "requestChannelExitResult";
    private static final String CHANNEL_LOGOUT_RESULT = "requestChannelLogoutResult";
    private static final String CHANNEL_SWITCHACCOUNT_RESULT = "requestChannelSwitchAccountResult";
    private static final String GSDK_REQUEST_SHOWPRIVACY_RESULT = "requestShowPrivacyResult";
    private static final String GSDK_REQUEST_PERMISSIONS_RESULT = "requestPermissionsResult";
    private static final String GSDK_PRIVATE_RESULT = "privacyResult";
    private static final String GSDK_BATTERY_REGISTER_RESULT = "batteryRegisterResult";
    private static final String GSDK_HEADSET_REGISTER_RESULT = "headsetRegisterResult";
    private static final String REGISTER_CHANNEL_GENERAL_CALLBACK = "channelGeneralCallbackResult";
    private static final String MANAGEMENT_PANEL_CLOSED_RESULT = "requestManagementPanelClosedResult";
    /**
     * Both init timers use these millisecond values: a 2 000 ms interval and a 59 000 ms total. A
     * caller waiting on init therefore hears a timeout after about 59 seconds if nothing else
     * answers first.
     */
    private static final int CHECK_INIT_INTERVAL = 2 * 1000;
    private static final int MAX_CHECK_INIT_TIME_OUT = 59 * 1000;
    /**
     * Shared by all SdkModule instances because it is static. init clears it at the end of the
     * first call, whichever branch ran, so every later call goes straight to perfromInit.
     */
    private static volatile boolean sIsFirstInit = true;
    /**
     * Set once in the constructor. Every registerEvent and sendEvent in this class, and
     * getBridgeTunnel, use this same name.
     */
    private String mTunnel;

    /**
     * Maps each pending perfromInit request to its timeout timer, keyed by the random uuid made
     * for that request. The init callback answers only while the entry is still here. The timer's
     * onFinish removes the entry after sending a timeout, which silences a late callback.
     */
    private Map<String, CountDownTimer> mInitCountDownTimers = new HashMap<>();
    /**
     * Read on every call, so SDK calls receive whichever Activity is current at that moment rather
     * than one captured at construction.
     */
    private IApplicationProvider mApplication;
    /**
     * Owns the init state and the initSdk entry point. The STATUS_* values read from it are what
     * init and the timers compare getInitResult against.
     */
    private IInitialAbilityProvider mInitialAP;
    /**
     * Holds only the polling timer from the first-ever init request. It is never put in
     * mInitCountDownTimers, so perfromInit's callbacks never touch it.
     */
    private CountDownTimer mFirstInitCountDownTimer;

    /**
     * tunnel names the channel this module answers and sends events on. app supplies the
     * Application and current Activity for SDK calls. initialAP supplies the init state and starts
     * init.
     */
    public SdkModule(String tunnel, IApplicationProvider app, IInitialAbilityProvider initialAP) {
        this.mTunnel = tunnel;
        this.mApplication = app;
        this.mInitialAP = initialAP;
    }

    /**
     * On the first call in the process, does not start init blindly, because init may already be
     * running or finished. It branches on the provider's state: start init, poll until it changes,
     * or answer at once. Every later call starts a fresh init through perfromInit.
     */
    @GBridgeMethod(callName = "requestSDKInit")
    public void init(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.v("SdkInteraction", "init, firstInit: %s", sIsFirstInit);
        if (sIsFirstInit) {
            Pair<Integer, String> initResult = mInitialAP.getInitResult();
            // The states are compared by reference, so a branch matches only when getInitResult
            // returns that same Pair object. Any other Pair falls to the final else and is sent as
            // a finished result.
            if (initResult == mInitialAP.STATUS_UNINIT) {
                SdkLog.v("SdkInteraction", "init result: STATUS_UNINIT, retry init.");
                // Nothing has started yet, so this request is handled like any later one.
                perfromInit(bridgeContext);
            } else if (initResult == mInitialAP.STATUS_INITING) {
                // sdk is initing, you need to continue check Timer.
                mFirstInitCountDownTimer = new FirstInitCountDownTimer(bridgeContext);
                mFirstInitCountDownTimer.start();
            } else {
                // init has finished and received initialization result event.
                // you don't need to start Timer to check, when receive external
                // init request, you directly notify the caller in original
                // channel that external has already inited success or fail.
                SdkLog.v("SdkInteraction",
                        "sdk internal has inited finished, it doesn't need start CounDowntimer to check.");
                // A finished state Pair(c, m) is sent as {"code": c, "message": m}. Unlike
                // perfromInit, no extraError or additionalInfo fields are added here.
                JSONObject params = new JSONObject();
                BaseModule.add(params, "code", initResult.first);
                BaseModule.add(params, "message", initResult.second);
                bridgeContext.callBackResult(params);
            }
            // Cleared after the polling branch too. A second request that arrives while the first
            // is still polling therefore starts perfromInit instead of a second poller.
            sIsFirstInit = false;
        } else {
            perfromInit(bridgeContext);
        }
    }

    /**
     * Copies only the top-level keys of config into a HashMap for setSDKConfig. Nested values stay
     * as the org.json objects that config.get returns. For example, {"a":1,"b":{"c":2}} becomes a
     * -> 1 and b -> the inner JSONObject.
     */
    @GBridgeMethod(callName = "setConfigurationDictionary")
    public void setConfigurationDictionary(
            @GBridgeParam("config") JSONObject config) {
        SdkLog.v("SdkInteraction", "setConfigurationDictionary, config: %s",
                config);
        // A null config, or an empty one (org.json's names() returns null when there are no keys),
        // is only logged, and setSDKConfig is not called.
        if (config != null && config.names() != null && config.names().length() > 0) {
            // A JSONException aborts the whole copy before setSDKConfig, so the SDK never receives
            // a partial map.
            try {
                HashMap map = new HashMap<String, Object>();
                for (int i = 0; i < config.names().length(); i++) {
                    String key = config.names().getString(i);
                    map.put(key, config.get(key));
                }
                RocketCn.getInstance().getComponent(IRocketCnApi.class).setSDKConfig(map);
            } catch (JSONException e) {
                e.printStackTrace();
                SdkLog.e("SdkInteraction",
                        "setConfigurationDictionary, meet JSONException: " + Arrays
                                .toString(e.getStackTrace()));
            }
        } else {
            SdkLog.v("SdkInteraction", "setConfigurationDictionary, config is empty");
        }
    }

    /**
     * Starts one SDK init for one bridge request and pairs it with a timeout timer under a fresh
     * key. Overlapping requests each get their own answer, which is either the init result or a
     * timeout, whichever comes first.
     */
    private void perfromInit(GBridgeContext bridgeContext) {
        // A random UUID with its dashes removed. For example, 123e4567-e89b-12d3-a456-426614174000
        // becomes 123e4567e89b12d3a456426614174000, 32 hex characters. This string links the
        // callback below to its timer.
        final String uuId = UUID.randomUUID().toString().replace("-", "");
        InitCallback initcallback = new InitCallback() {
            @Override
            public void onSuccess(InitResult initResult) {
                // The InitResult itself is not read. Success is reported with the provider's
                // STATUS_INIT_SUCCESS code and message, so it uses the same code set as the
                // first-init path.
                Pair<Integer, String> initResult7Beta =
                        mInitialAP.STATUS_INIT_SUCCESS;
                GSDKError gsdkError =
                        new GSDKError(initResult7Beta.first, initResult7Beta.second);
                initFinish(gsdkError);
            }

            @Override
            public void onFailed(GSDKError gsdkError) {
                // A null error is replaced with code -909999 and a fixed message, so initFinish
                // can always read the error's fields.
                initFinish(gsdkError == null ? new GSDKError(-909999,
                        "gsdkError is null.") : gsdkError);
            }

            // Builds the full error payload, including the extra fields, and answers only if the
            // timer has not already timed out this request.
            private void initFinish(GSDKError gsdkError) {
                JSONObject params = new JSONObject();
                BaseModule.add(params, "code", gsdkError.getCode());
                BaseModule.add(params, "message", gsdkError.getMessage());
                BaseModule.add(params, "extraErrorCode", gsdkError.getExtraErrorCode());
                BaseModule.add(params, "extraErrorMessage",
                        gsdkError.getExtraErrorMessage());
                BaseModule.add(params, "additionalInfo", gsdkError.getAdditionalInfo());
                // A null lookup means this timer's onFinish has already run and removed the entry.
                // The caller has then already been answered with a timeout, so nothing is sent.
                CountDownTimer countDownTimer = mInitCountDownTimers.remove(uuId);
                if (countDownTimer == null) {
                    return;
                }
                bridgeContext.callBackResult(params);
                // Cancelled after answering, so the timer is not left running to send a second,
                // timeout answer.
                countDownTimer.cancel();
            }
        };
        // after external invoke initSdk, we’ll add Timer to check sdk is inited or not.
        // you need to transmit init result to external when check sdk inited successfully,
        // and uuid is random string which can distinguish all Timers and init callback.
        CountDownTimer initCountDownTimer = new InitCountDownTimer(uuId, bridgeContext);
        initCountDownTimer.start();
        // The entry is stored before initSdk runs. If the SDK calls back synchronously inside
        // initSdk, initFinish must already find the entry. Otherwise the real result would be
        // dropped and the caller would get only the later timeout.
        mInitCountDownTimers.put(uuId, initCountDownTimer);
        mInitialAP.initSdk(initcallback);
    }

    /**
     * Never answers through bridgeContext. Permission outcomes arrive as requestPermissionsResult
     * events and the privacy check as privacyResult events, which is why both names are registered
     * before the SDK request is made.
     */
    @GBridgeMethod(callName = "requestPermission")
    public void requestPermission(
            @GBridgeParam GBridgeContext bridgeContext,
            @GBridgeParam("permissions") List<String> permissions) {
        SdkLog.i("SdkInteraction", "start to call requestPermission");
        Activity activity = mApplication.getCurrentActivity();
        // A null permissions list throws NullPointerException here, before any event name is
        // registered or the SDK is called.
        String[] permissionsStr = permissions.toArray(new String[permissions.size()]);
        GBridgeManager.registerEvent(mTunnel, GSDK_REQUEST_PERMISSIONS_RESULT);
        GBridgeManager.registerEvent(mTunnel, GSDK_PRIVATE_RESULT);
        RocketCn.getInstance().getComponent(IRocketCnApi.class).
                requestPermission(activity, permissionsStr, new IPermissionReqListener() {
                    @Override
                    public void onPermissionRequest(boolean isAllGranted,
                            @NonNull String[] permissions, int[] grantedResults) {
                        // code is 0 on this callback. The permission and result arrays are passed
                        // in the order received, and grantedResults is boxed by toObject first so
                        // JsonMapper gets an object array.
                        JSONObject params = new JSONObject();
                        BaseModule.add(params, "code", 0);
                        BaseModule.add(params, "message", "onPermissionRequest");
                        BaseModule.add(params, "isAllGranted", isAllGranted);
                        BaseModule.add(params, "permissions",
                                JsonMapper.toJson(permissions));
                        BaseModule.add(params, "grantResults",
                                JsonMapper.toJson(toObject(grantedResults)));
                        GBridgeManager.sendEvent(mTunnel,
                                GSDK_REQUEST_PERMISSIONS_RESULT, params);
                        SdkLog.i("SdkInteraction",
                                "requestPermission onPermissionRequest callback");
                    }

                    @Override
                    public void onPrivacyResult(boolean needDialog, boolean success) {
                        // needDialog is sent as isNeedVerify and success as verifyResult. code is
                        // 0 here too, so the outcome is carried only by these two booleans.
                        JSONObject params = new JSONObject();
                        BaseModule.add(params, "code", 0);
                        BaseModule.add(params, "message", "onPrivacyResult");
                        BaseModule.add(params, "isNeedVerify", needDialog);
                        BaseModule.add(params, "verifyResult", success);
                        GBridgeManager.sendEvent(mTunnel, GSDK_PRIVATE_RESULT, params);
                        SdkLog.i("SdkInteraction",
                                "requestPermission onPrivacyResult callback");

                    }
                });
    }

    /**
     * Boxes each element in order. For example, {0, -1} becomes Integer[]{0, -1}, and an empty
     * array gives an empty result. A null array throws at array.length.
     */
    private Integer[] toObject(int[] array) {
        Integer[] result = new Integer[array.length];
        for (int i = 0; i < array.length; i++) {
            result[i] = array[i];
        }
        return result;
    }

    /**
     * Sync bridge methods such as this one return their value straight to the caller, with no
     * GBridgeContext and no event.
     */
    @GBridgeMethod(
            callName = "requestAppId",
            sync = true)
    public String getAppId() {
        SdkLog.i("SdkInteraction", "getAppId");
        return RocketCn.getInstance().getComponent(IRocketCnApi.class)
                .getAppId(mApplication.getApplication());
    }

    @GBridgeMethod(
            callName = "requestDeviceId",
            sync = true)
    public String getDeviceId() {
        SdkLog.i("SdkInteraction", "getDeviceId");
        return RocketCn.getInstance().getDeviceID(mApplication.getApplication());
    }

    @GBridgeMethod(
            callName = "requestSdkOpenId",
            sync = true)
    public String getSdkOpenId() {
        SdkLog.i("SdkInteraction", "getSdkOpenId");
        return RocketCn.getInstance().getSdkOpenId(mApplication.getApplication());
    }

    @GBridgeMethod(
            callName = "requestInstallId",
            sync = true)
    public String getInstallId() {
        SdkLog.v("SdkInteraction", "getInstallId");
        return RocketCn.getInstance().getInstallID(mApplication.getApplication());
    }

    /**
     * Forwards the name and parameter object unchanged to the IRocketCnApi component. Nothing is
     * sent back to the caller.
     */
    @GBridgeMethod(callName = "requestTrackEvent")
    public void onEvent(@GBridgeParam("eventName") String eventName,
            @GBridgeParam("eventParams") JSONObject params) {
        SdkLog.v("SdkInteraction",
                "onEvent, eventName:" + eventName + "， params:" + params);
        RocketCn.getInstance().getComponent(IRocketCnApi.class).onEvent(eventName, params);
    }

    /**
     * Unpacks one data object. event comes from "event" and is an empty string if absent. metric,
     * category and extra come from "metric", "category" and "extraValue", each null if absent or
     * not an object. A null data throws at the first opt call.
     */
    @GBridgeMethod(callName = "requestGMLogEvent")
    public void monitorEvent(@GBridgeParam("data") JSONObject data) {
        SdkLog.v("SdkInteraction", "requestGMLogEvent:" + data);
        String event = data.optString("event");
        JSONObject metric = data.optJSONObject("metric");
        JSONObject category = data.optJSONObject("category");
        JSONObject extra = data.optJSONObject("extraValue");
        RocketCn.getInstance().getComponent(IRocketCnApi.class)
                .monitorEvent(event, metric, category, extra);
    }

    /**
     * Unpacks data the same way as monitorEvent, except the extra object comes from "extra"
     * instead of "extraValue". The SDK call also takes category before metric.
     */
    @GBridgeMethod(callName = "requestSdkMonitorEvent")
    public void sdkMonitorEvent(@GBridgeParam("data") JSONObject data) {
        SdkLog.v("SdkInteraction", "requestSdkMonitorEvent:" + data);
        String event = data.optString("event");
        JSONObject category = data.optJSONObject("category");
        JSONObject metric = data.optJSONObject("metric");
        JSONObject extra = data.optJSONObject("extra");
        RocketCn.getInstance().getComponent(IRocketCnApi.class)
                .sdkMonitorEvent(event, category, metric, extra);
    }

    /**
     * Replies once per SDK callback. Success carries isEmulator and the brand string under
     * emulatorBrand. Failure carries the error payload with code and message and no isEmulator
     * key, so the caller can tell the two apart by the keys present.
     */
    @GBridgeMethod(
            callName = "requestIsEmulator"
    )
    public void isEmulator(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "start to call isEmulator");
        RocketCn.getInstance().isEmulator(
                new IEmulatorCallback<java.lang.Boolean>() {
                    @Override
                    public void onSuccess(java.lang.Boolean isEmulator, String result) {
                        JSONObject params = new JSONObject();
                        BaseModule.add(params, "isEmulator", isEmulator);
                        BaseModule.add(params, "emulatorBrand", result);
                        bridgeContext.callBackResult(params);
                        SdkLog.i("SdkInteraction", "isEmulator onSuccess callback");
                    }

                    @Override
                    public void onFailed(GSDKError error) {
                        JSONObject params = new JSONObject();
                        BaseModule.add(params, "code", error.getCode());
                        BaseModule.add(params, "message", error.getMessage());
                        BaseModule.add(params, "extraErrorCode", error.getExtraErrorCode());
                        BaseModule.add(params, "extraErrorMessage",
                                error.getExtraErrorMessage());
                        BaseModule.add(params, "additionalInfo", error.getAdditionalInfo());
                        bridgeContext.callBackResult(params);
                        SdkLog.i("SdkInteraction", "isEmulator onFailed callback");

                    }
                }
        );
    }

    /**
     * Registers all three account event names first, then installs one listener whose callbacks
     * each push an event. Logout, account-switch and exit results therefore reach the caller as
     * events. The bridge call itself gets no reply.
     */
    @GBridgeMethod(
            callName = "requestRegisterAccountStatusChangedListener"
    )
    public void registerAccountStatusChangedListener() {
        SdkLog.i("SdkInteraction", "registerAccountStatusChangedListener");
        GBridgeManager.registerEvent(mTunnel, CHANNEL_LOGOUT_RESULT);
        GBridgeManager.registerEvent(mTunnel, CHANNEL_SWITCHACCOUNT_RESULT);
        GBridgeManager.registerEvent(mTunnel, CHANNEL_EXIST_RESULT);
        // The SDK receives the Activity that is current when the listener is registered.
        Activity currentActivity = mApplication.getCurrentActivity();
        RocketCn.getInstance().onAccountStatusChangedListener(currentActivity,
                new IAccountStatusChangeListener() {
                    @Override
                    public void onLogout() {
                        JSONObject params = new JSONObject();
                        BaseModule.add(params, "code", 0);
                        BaseModule.add(params, "message", "logout success");
                        GBridgeManager.sendEvent(mTunnel, CHANNEL_LOGOUT_RESULT, params);
                    }

                    @Override
                    public void onSwitchAccount(UserInfoResult userInfoResult) {
                        JSONObject params = new JSONObject();
                        BaseModule.add(params, "code", 0);
                        BaseModule.add(params, "message", "switch account success");
                        if (userInfoResult == null) {
                            SdkLog.i("SdkInteraction",
                                    "switch account success, UserInfoResult = null");
                        } else {
                            SdkLog.i("SdkInteraction",
                                    "switch account success," + AccountErrorManager.
                                            gsdkErrorToStr(userInfoResult.gsdkError));
                            if (userInfoResult.data != null) {
                                if (userInfoResult.data.getToken() != null) {
                                    BaseModule
                                            .add(params, "token",
                                                    userInfoResult.data.getToken());
                                }
                                GMUserInfo gmUserInfo = null;
                                if (userInfoResult.data.getExtraData() != null) {
                                    // transform may yield null, which is treated the same as
                                    // missing extra data: no userInfo key is added.
                                    gmUserInfo = GMUserInfoMapper
                                            .transform(userInfoResult.data.getExtraData());
                                }
                                if (gmUserInfo != null) {
                                    BaseModule
                                            .add(params, "userInfo",
                                                    JsonMapper.toJson(gmUserInfo));
                                }
                            }
                        }
                        GBridgeManager.sendEvent(mTunnel, CHANNEL_SWITCHACCOUNT_RESULT, params);
                    }

                    @Override
                    public void onExitGame(boolean confirm) {
                        JSONObject params = new JSONObject();
                        BaseModule.add(params, "code", 0);
                        BaseModule.add(params, "message", "onExit success");
                        BaseModule.add(params, "isExit", confirm);
                        GBridgeManager.sendEvent(mTunnel, CHANNEL_EXIST_RESULT, params);
                    }
                }
        );
    }

    @GBridgeMethod(
            callName = "requestOnExit"
    )
    public void onExit(@GBridgeParam GBridgeContext bridgeContext) {
        SdkLog.i("SdkInteraction", "start to call onExit");
        Activity activity = mApplication.getCurrentActivity();
        RocketCn.getInstance().exit(activity, new IExitCallback() {
            @Override
            public void onExit() {
                JSONObject params = new JSONObject();
                BaseModule.add(params, "hasDialog", true);
                bridgeContext.callBackResult(params);
                SdkLog.i("SdkInteraction", "onExit has dialog callback");
            }

            @Override
            public void noExitDialog() {
                JSONObject params = new JSONObject();
                BaseModule.add(params, "hasDialog", false);
                bridgeContext.callBackResult(params);
                SdkLog.i("SdkInteraction", "onExit has not dialog callback");
            }
        });
    }

    @GBridgeMethod(
            callName = "requestiIsAvailable",
            sync = true)
    public boolean isAvailable(@GBridgeParam("apiName") String apiName) {
        SdkLog.i("SdkInteraction", "apiName = " + apiName);
        return RocketCn.getInstance().isAvailable(apiName);
    }

    @GBridgeMethod(
            callName = "requestCurrentNetState",
            sync = true)
    public int acquireCurrentNetState() {
        SdkLog.v("SdkInteraction", "NetState requestCurrentNetState");
        int currentState = RocketCn.getInstance().getComponent(IRocketCnApi.class)
                .getCurrentNetState(mApplication.getApplication());
        return currentState;
    }

    @GBridgeMethod(callName = "setGMPatchVersion")
    public void setGMPatchVersion(
            @GBridgeParam("version") String version) {
        SdkLog.v("SdkInteraction", "setGMPatchVersion----version=" + version);
        RocketCn.getInstance().setPatchVersion(mApplication.getApplication(), version);
    }

    /**
     * Sends the outcome as the requestCheckRealNameResult event, not as a reply. Success carries
     * code 0 with hasRealName and age. Failure carries only code -1 and "fail", and the
     * RealNameResult passed to onFailed is not read.
     */
    @GBridgeMethod(callName = "checkRealNameResult")
    public void checkRealNameResult() {
        SdkLog.v("SdkInteraction", "start to checkRealNameResult");
        GBridgeManager.registerEvent(mTunnel, CHANNEL_CHECK_REALNAME_RESULT);
        Activity activity = mApplication.getCurrentActivity();
        RocketCn.getInstance().checkRealNameResult(activity, new ICallback<RealNameResult>() {

            @Override
            public void onSuccess(@Nullable RealNameResult realNameResult) {
                SdkLog.v("SdkInteraction", "end to checkRealNameResult success");
                JSONObject params = new JSONObject();
                BaseModule.add(params, "code", 0);
                BaseModule.add(params, "message", "success");
                BaseModule.add(params, "hasRealName", realNameResult.hasRealName);
                BaseModule.add(params, "age", realNameResult.age);
                GBridgeManager.sendEvent(mTunnel, CHANNEL_CHECK_REALNAME_RESULT, params);
            }

            @Override
            public void onFailed(@Nullable RealNameResult realNameResult) {
                SdkLog.v("SdkInteraction", "end to checkRealNameResult fail");
                JSONObject params = new JSONObject();
                BaseModule.add(params, "code", -1);
                BaseModule.add(params, "message", "fail");
                GBridgeManager.sendEvent(mTunnel, CHANNEL_CHECK_REALNAME_RESULT, params);
            }
        });
    }

    /**
     * Both outcomes send the same event with the SDK's JSONObject under extraData. Only code (0 or
     * -1) and message distinguish success from failure.
     */
    @GBridgeMethod(callName = "registerChannelGeneralCallback")
    public void registerChannelGeneralCallback() {
        SdkLog.i("SdkInteraction", "registerChannelGeneralCallback");
        GBridgeManager.registerEvent(mTunnel, REGISTER_CHANNEL_GENERAL_CALLBACK);
        RocketCn.getInstance().registerChannelGeneralCallback(new ICallback<JSONObject>() {
            @Override
            public void onSuccess(@Nullable JSONObject jsonObject) {
                Log.e("SdkInteraction", "registerChannelGeneralCallback success");
                JSONObject params = new JSONObject();
                BaseModule.add(params, "code", 0);
                BaseModule.add(params, "message", "success");
                BaseModule.add(params, "extraData", jsonObject);
                GBridgeManager.sendEvent(mTunnel, REGISTER_CHANNEL_GENERAL_CALLBACK, params);
            }

            @Override
            public void onFailed(@Nullable JSONObject jsonObject) {
                Log.e("SdkInteraction", "registerChannelGeneralCallback fail");
                JSONObject params = new JSONObject();
                BaseModule.add(params, "code", -1);
                BaseModule.add(params, "message", "fail");
                BaseModule.add(params, "extraData", jsonObject);
                GBridgeManager.sendEvent(mTunnel, REGISTER_CHANNEL_GENERAL_CALLBACK, params);
            }
        });
    }

    /**
     * The generalData object is forwarded unchanged, with no reply. Any response from the SDK
     * arrives through the callback set up by registerChannelGeneralCallback.
     */
    @GBridgeMethod(callName = "channelGeneralAction")
    public void channelGeneralAction(@GBridgeParam("generalData") JSONObject data) {
        SdkLog.i("SdkInteraction", "channelGeneralAction:" + data);
        RocketCn.getInstance().channelGeneralAction(data);
    }

    @GBridgeMethod(
            callName = "getChannel",
            sync = true)
    public String getChannel() {
        SdkLog.i("SdkInteraction", "getChannel");
        return RocketCn.getInstance().getComponent(IRocketCnApi.class)
                .getChannel(mApplication.getApplication());
    }

    @GBridgeMethod(
            callName = "getChannelOp",
            sync = true)
    public String getChannelOp() {
        SdkLog.i("SdkInteraction", "getChannelOp");
        return RocketCn.getInstance().getComponent(IRocketCnApi.class)
                .getChannelOp(mApplication.getApplication());
    }

    @GBridgeMethod(callName = "getGSDKVersion", sync = true)
    public String getGSDKVersion() {
        SdkLog.i("SdkInteraction", "getGSDKVersion");
        return RocketCn.getInstance().getComponent(IRocketCnApi.class).getGSDKVersion();
    }

    @GBridgeMethod(callName = "setGameInfo")
    public void setGameInfo(@GBridgeParam("gameInfo") JSONObject jsonObject) {
        SdkLog.i("SdkInteraction", "setGameInfo");
        RocketCn.getInstance().getComponent(IRocketCnApi.class)
                .setGameInfo(mApplication.getApplication(), jsonObject);
    }

    @GBridgeMethod(callName = "requestLaunchEvent")
    public void requestLaunchEvent() {
        SdkLog.i("SdkInteraction", "requestLaunchEvent");
        RocketCn.getInstance().getComponent(IRocketCnApi.class)
                .onLaunchEvent(mApplication.getCurrentActivity());
    }

    /**
     * Returns the tunnel given at construction, the same name used by every registerEvent and
     * sendEvent in this class.
     */
    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }

    /**
     * Registers the battery event name, then gives the SDK a callback that sends each reported
     * state as {"status": true} or {"status": false}. batteryUnregisterReciver below passes the
     * same Application to the matching unregister call.
     */
    @GBridgeMethod(
            callName = "batteryRegisterReceiver"
    )
    public void batteryRegisterReceiver() {
        SdkLog.i("SdkInteraction", "batteryRegisterReceiver");
        GBridgeManager.registerEvent(mTunnel, GSDK_BATTERY_REGISTER_RESULT);
        RocketCn.getInstance().batteryRegisterReceiver(mApplication.getApplication(),
                new StateChangedCallback() {
                    @Override
                    public void stateChanged(boolean status) {
                        JSONObject params = new JSONObject();
                        BaseModule.add(params, "status", status);
                        GBridgeManager.sendEvent(mTunnel, GSDK_BATTERY_REGISTER_RESULT, params);
                        SdkLog.v("SdkInteraction",
                                "start to send battery status changed:" + status);
                    }
                });
    }

    @GBridgeMethod(
            callName = "batteryUnregisterReciver"
    )
    public void batteryUnregisterReciver() {
        SdkLog.i("SdkInteraction", "batteryUnregisterReciver");
        RocketCn.getInstance().batteryUnregisterReceiver(mApplication.getApplication());
    }

    @GBridgeMethod(
            callName = "isCharging",
            sync = true
    )
    public boolean isCharging() {
        SdkLog.i("SdkInteraction", "isCharging");
        return RocketCn.getInstance().isCharging(mApplication.getApplication());
    }

    @GBridgeMethod(
            callName = "getBatteryLevel",
            sync = true
    )
    public double getBatteryLevel() {
        SdkLog.i("SdkInteraction", "getBatteryLevel");
        return RocketCn.getInstance().getBatteryLevel(mApplication.getApplication());
    }

    /**
     * Same pattern as the battery receiver, under the headsetRegisterResult event name.
     * headsetUnregisterReciver below is its counterpart.
     */
    @GBridgeMethod(
            callName = "headsetRegisterReceiver"
    )
    public void headsetRegisterReceiver() {
        SdkLog.i("SdkInteraction", "headsetRegisterReceiver");
        GBridgeManager.registerEvent(mTunnel, GSDK_HEADSET_REGISTER_RESULT);
        RocketCn.getInstance().headsetRegisterReceiver(mApplication.getApplication(),
                new StateChangedCallback() {
                    @Override
                    public void stateChanged(boolean status) {
                        JSONObject params = new JSONObject();
                        BaseModule.add(params, "status", status);
                        GBridgeManager.sendEvent(mTunnel, GSDK_HEADSET_REGISTER_RESULT, params);
                        SdkLog.v("SdkInteraction",
                                "start to send headset status changed:" + status);
                    }
                });
    }

    @GBridgeMethod(
            callName = "headsetUnregisterReciver"
    )
    public void headsetUnregisterReciver() {
        SdkLog.i("SdkInteraction", "headsetUnregisterReciver");
        RocketCn.getInstance().headsetUnregisterReceiver(mApplication.getApplication());
    }

    @GBridgeMethod(
            callName = "isHeadsetPlugged",
            sync = true
    )
    public boolean isHeadsetPlugged() {
        SdkLog.i("SdkInteraction", "isHeadsetPlugged");
        return RocketCn.getInstance().isHeadsetPlugged(mApplication.getApplication());
    }

    @GBridgeMethod(
            callName = "getScreenBrightness",
            sync = true
    )
    public float getScreenBrightness() {
        SdkLog.i("SdkInteraction", "getScreenBrightness");
        return RocketCn.getInstance()
                .getScreenBrightness(mApplication.getCurrentActivity());
    }

    /**
     * The bridge supplies a double, which is narrowed to float for the SDK. For example, 0.5 stays
     * exactly 0.5, while 0.1 becomes the nearest float value.
     */
    @GBridgeMethod(
            callName = "setScreenBrightness"
    )
    public void setScreenBrightness(@GBridgeParam("brightness") double brightness) {
        SdkLog.i("SdkInteraction", "setScreenBrightness" + brightness);
        RocketCn.getInstance().setScreenBrightness(mApplication.getCurrentActivity(),
                (float) brightness);
    }

    @GBridgeMethod(
            callName = "setDebug"
    )
    public void setDebug(@GBridgeParam("enable") boolean enable) {
        SdkLog.i("SdkInteraction", "setDebug");
        RocketCn.getInstance().setDebug(mApplication.getApplication(), enable);
    }

    /**
     * The flag and boeHeader are both passed unchanged along with the Application.
     */
    @GBridgeMethod(
            callName = "setBOEEnable"
    )
    public void setBOEEnable(@GBridgeParam("enable") boolean enable,
            @GBridgeParam("boeHeader") String boeHeader) {
        SdkLog.i("SdkInteraction", "setBOEEnable");
        RocketCn.getInstance().setBOEEnable(mApplication.getApplication(),
                enable, boeHeader);
    }

    @GBridgeMethod(callName = "setSandboxEnable")
    public void setSandboxEnable(@GBridgeParam("enable") boolean enable) {
        SdkLog.i("SdkInteraction", "setSandboxEnable");
        RocketCn.getInstance().setSandboxEnable(mApplication.getApplication(), enable);
    }

    @GBridgeMethod(callName = "setRNDebugEnable")
    public void setRNDebugEnable(@GBridgeParam("enable") boolean enable) { // 开启关闭RN调试模式
        SdkLog.i("SdkInteraction", "setRNDebugEnable");
        RocketCn.getInstance().setRNDebugEnable(mApplication.getApplication(), enable);
    }

    @GBridgeMethod(
            callName = "SdkIsDebugEnable",
            sync = true
    )
    public boolean isDebugEnable() {
        SdkLog.i("SdkInteraction", "isDebugEnable");
        return RocketCn.getInstance().isDebugEnable();
    }

    @GBridgeMethod(
            callName = "SdkIsRNDebugEnable",
            sync = true
    )
    public boolean isRNDebugEnable() { // RN调试模式是否开启
        SdkLog.i("SdkInteraction", "isRNDebugEnable");
        return RocketCn.getInstance().isRNDebugEnable(mApplication.getApplication());
    }

    @GBridgeMethod(
            callName = "SdkIsBOEEnable",
            sync = true
    )
    public boolean isBOEEnable() {
        SdkLog.i("SdkInteraction", "isBOEEnable");
        return RocketCn.getInstance().isBOEEnable(mApplication.getApplication());
    }

    @GBridgeMethod(
            callName = "SdkIsSandboxEnable",
            sync = true
    )
    public boolean isSandboxEnable() {
        SdkLog.i("SdkInteraction", "isSandboxEnable");
        return RocketCn.getInstance().isSandboxEnable(mApplication.getApplication());
    }

    /**
     * Forwards the name and parameters the same way onEvent does, but to requestTrackSDKEvent on
     * the component.
     */
    @GBridgeMethod(
            callName = "requestTrackSDKEvent"
    )
    public void requestTrackSDKEvent(@GBridgeParam("eventName") String eventName,
            @GBridgeParam("eventParams") JSONObject params) {
        SdkLog.v("SdkInteraction",
                "requestTrackSDKEvent, eventName:" + eventName + "， params:" + params);
        RocketCn.getInstance().getComponent(IRocketCnApi.class)
                .requestTrackSDKEvent(eventName, params);
    }

    /**
     * Returns the SDK's int for the current Activity as is.
     */
    @GBridgeMethod(
            callName = "getScreenIsAnomalous",
            sync = true
    )
    public int getScreenIsAnomalous() {
        SdkLog.v("SdkInteraction", "getScreenIsAnomalous");
        return RocketCn.getInstance().getComponent(IRocketCnApi.class)
                .isAnomalous(mApplication.getCurrentActivity());
    }

    /**
     * Turns the Integer-keyed map into a JSONObject with string keys. For example, {3=true,
     * 5=false} becomes {"3":true,"5":false}. A null or empty map gives {}.
     */
    @GBridgeMethod(
            callName = "getAllPermissionsStates",
            sync = true
    )
    public JSONObject getAllPermissionsStates() {
        SdkLog.v("SdkInteraction", "getAllPermissionsStates");
        Map<Integer, java.lang.Boolean> result = RocketCn.getInstance().getComponent(IRocketCnApi.class)
                .getAllPermissionsStates(mApplication.getApplication());
        JSONObject params = new JSONObject();
        if (result != null && !result.isEmpty()) {
            Iterator<Map.Entry<Integer, java.lang.Boolean>> iterator = result.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, java.lang.Boolean> entry = iterator.next();
                try {
                    // A null key throws at toString and is caught below like a JSON error. Only
                    // that entry is skipped; the remaining entries are still added.
                    params.put(entry.getKey().toString(), entry.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                    SdkLog.v("SdkInteraction",
                            "getAllPermissionsStates JSONObject fail");
                }
            }
        }
        return params;
    }

    @GBridgeMethod(
            callName = "changePermissionState"
    )
    public void changePermissionState(@GBridgeParam("permission") int permission,
            @GBridgeParam("newState") boolean newState) {
        SdkLog.v("SdkInteraction",
                "changePermissionState: permission: " + permission + "newState: " + newState);
        RocketCn.getInstance().getComponent(IRocketCnApi.class)
                .changePermissionState(mApplication.getApplication(), permission, newState);
    }

    /**
     * Serves only the first-ever init request while init is already running. It polls the provider
     * on each tick and answers with the finished state, or with STATUS_INIT_TIMEOUT if the state
     * is still STATUS_INITING when time runs out.
     */
    private class FirstInitCountDownTimer extends CountDownTimer {
        GBridgeContext mBridgeContext;

        public FirstInitCountDownTimer(GBridgeContext bridgeContext) {
            super(MAX_CHECK_INIT_TIME_OUT, CHECK_INIT_INTERVAL);
            this.mBridgeContext = bridgeContext;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Pair<Integer, String> initResult = mInitialAP.getInitResult();
            // Any state other than the STATUS_INITING object ends the poll, and that state's code
            // and message are sent.
            if (initResult == mInitialAP.STATUS_INITING) {
                // sdk is initing, you need to continue check Timer.
                SdkLog.v("SdkInteraction", "sdk is initing.");
            } else {
                JSONObject params = new JSONObject();
                SdkLog.v("SdkInteraction",
                        "sdk internal has inited finished, it doesn't need to continue to check.");
                BaseModule.add(params, "code", initResult.first);
                BaseModule.add(params, "message", initResult.second);
                mBridgeContext.callBackResult(params);
                // Cancelled right after answering, so polling stops.
                cancel();
            }
        }

        @Override
        public void onFinish() {
            // check Timer is finish while sdk was still initing,
            // notify the caller of the init timeout.
            SdkLog.v("SdkInteraction", "start FirstInitCounDowntimer"
                    + " to check is finish.");
            JSONObject params = new JSONObject();
            BaseModule.add(params, "code", mInitialAP.STATUS_INIT_TIMEOUT.first);
            BaseModule.add(params, "message", mInitialAP.STATUS_INIT_TIMEOUT.second);
            mBridgeContext.callBackResult(params);
        }
    }

    /**
     * Only a deadline. onTick does nothing, and onFinish answers with STATUS_INIT_TIMEOUT. The
     * real result comes from perfromInit's callback, which cancels this timer when it wins.
     */
    public class InitCountDownTimer extends CountDownTimer {
        GBridgeContext mBridgeContext;
        /**
         * This request's key in mInitCountDownTimers, shared with the matching init callback.
         */
        String mUuid;

        public InitCountDownTimer(String uuid, GBridgeContext bridgeContext) {
            super(MAX_CHECK_INIT_TIME_OUT, CHECK_INIT_INTERVAL);
            this.mUuid = uuid;
            this.mBridgeContext = bridgeContext;
        }

        /**
         * Ticks are ignored because this timer only marks the deadline.
         */
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // check Timer is finish before init callback arrived,
            // notify the caller of the init timeout and drop this Timer.
            SdkLog.v("SdkInteraction", "start InitCounDowntimer"
                    + " to check is finish, notify init timeout.");
            JSONObject params = new JSONObject();
            BaseModule.add(params, "code", mInitialAP.STATUS_INIT_TIMEOUT.first);
            BaseModule.add(params, "message", mInitialAP.STATUS_INIT_TIMEOUT.second);
            // The timeout reply is sent before the entry is removed. A callback arriving after
            // this point finds no entry and sends nothing.
            mBridgeContext.callBackResult(params);
            // Dropping the entry makes a later initFinish send nothing for this uuid.
            mInitCountDownTimers.remove(mUuid);
        }
    }
}
