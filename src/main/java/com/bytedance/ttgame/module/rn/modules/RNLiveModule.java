/*
 * Exposes a live-streaming SDK service to React Native JavaScript through one promise-based entry
 * point, call, which checks its arguments and then dispatches on the method string to a private
 * handler per operation. The SDK service is looked up from ModuleManager on every use rather than
 * cached, and each handler rejects when the lookup returns null. setLiveCallback, reached from the
 * initRN and gameLiveInitializeRN methods, registers three callback objects with the service.
 * Through these the SDK's push-state changes, push errors and access-token requests become
 * RCTDeviceEventEmitter events. The SDK's token continuations are kept in fields until JS answers
 * through gameLiveGetAccessTokenRN or gameLiveUpdateAccessTokenRN, so an init method must run
 * before those answers can reach the SDK. onHostDestroy unregisters the callbacks and shuts the
 * SDK down unless a broadcast is running.
 */
package com.bytedance.ttgame.module.rn.modules;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.react.framework.modules.BridgeLogUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.gamelivesdk.api.AuthParam;
import com.bytedance.ttgame.module.gamelivesdk.api.GameLiveRoom;
import com.bytedance.ttgame.module.gamelivesdk.api.GameLiveSDKFeatureCapacity;
import com.bytedance.ttgame.module.gamelivesdk.api.GameLiveSDKInitConfig;
import com.bytedance.ttgame.module.gamelivesdk.api.IGameLiveSdkService;
import com.bytedance.ttgame.module.gamelivesdk.api.IGetGameLiveRoomListCallback;
import com.bytedance.ttgame.module.gamelivesdk.api.ILiveAuthCallback;
import com.bytedance.ttgame.module.gamelivesdk.api.ILivePushCallback;
import com.bytedance.ttgame.module.gamelivesdk.api.ILiveRevokeAuthCallback;
import com.bytedance.ttgame.module.gamelivesdk.api.ScreenOrientation;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.HashMap;
import java.util.List;

import javax.annotation.Nonnull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * The constructor registers the class as a lifecycle listener, so onHostResume, onHostPause and
 * onHostDestroy are called as the host activity changes state, whether or not init was ever called
 * from JS.
 */
public class RNLiveModule extends ReactContextBaseJavaModule implements LifecycleEventListener {

    private static final String TAG = "BDRNGameLiveModule";
    /**
     * getName returns this value, and it is the name JavaScript uses to find the module; it
     * happens to equal TAG, but only this constant is part of the bridge contract.
     */
    private static final String MODULE_NAME = "BDRNGameLiveModule";
    /**
     * JS listeners must subscribe with these exact strings; push-state changes, push errors, token
     * requests and token-update requests are each emitted under their own name below.
     */
    private static final String EVENT_GAME_LIVE_DID_CHANGED = "gameLiveDidChangedEventRN";
    private static final String EVENT_GAME_LIVE_DID_RECEIVE_ERROR = "gameLiveDidReceiveErrorRN";
    private static final String EVENT_GAME_LIVE_GET_VERIFYPARAMS = "gameLiveGetVerifyParamsEventRN";
    private static final String EVENT_GAME_LIVE_GET_ACCESS_TOKEN = "gameLiveGetAccessTokenEventRN";
    private static final String EVENT_GAME_LIVE_UPDATE_ACCESSTOKEN = "gameLiveUpdateAccessTokenEventRN";

    /**
     * Used as both the top-level code and detailErrorInfo.errorCode when a room-list or
     * follow-list query fails, so JS tells failure from success by code, which is 0 on success,
     * rather than by promise rejection.
     */
    private static final int ERROR_LIVE_SDK = -430001;

    /**
     * Set once in the constructor to the application context; the auth callback emits through this
     * field while the push callback re-reads getReactApplicationContext at event time, and both
     * are null-checked before emitting.
     */
    ReactContext mReactContext;


    /**
     * The listener is added before anything else so that teardown in onHostDestroy runs even when
     * JS never called an init method.
     */
    public RNLiveModule(@Nonnull ReactApplicationContext context) {
        super(context);
        Log.d(TAG,"RNLiveModule constractor");
        context.addLifecycleEventListener(this);
        mReactContext = getReactApplicationContext();
    }

    @Nonnull
    @Override
    public String getName() {
        return MODULE_NAME;
    }


    /**
     * Holds the function returned by registerGameLiveRevokeAuthCallback; it stays null until
     * setLiveCallback succeeds, and gameLiveRevokeAccessToken resolves false for as long as it is
     * null.
     */
    private Function1<Activity, Unit> mAuthFunction;
    /**
     * The revoke outcome is only logged; JS receives no event for success or failure, because its
     * promise was already resolved once mAuthFunction had been invoked.
     */
    private ILiveRevokeAuthCallback mILiveRevokeAuthCallback = new ILiveRevokeAuthCallback() {

        @Override
        public void onRevokeAuthSuccess() {
            Log.d(TAG, "onRevokeAuthSuccess");
        }

        @Override
        public void onRevokeAuthFailed(@NotNull Throwable e) {
            Log.d(TAG, "onRevokeAuthFailed " + e.getMessage());
        }
    };
    /**
     * Turns SDK push notifications into JS events; it is registered in setLiveCallback and
     * unregistered in onHostDestroy.
     */
    private ILivePushCallback mILivePushCallback = new ILivePushCallback() {

        @Override
        public void onLivePushStateChange(int state, int code) {
            Log.d(TAG, "onLivePushStateChange state = " + state +", code = " + code);
            // SDK state maps to event and code maps to subEvent; for example state 2 with code 5
            // is emitted as {event: 2, subEvent: 5} under the did-changed event name.
            WritableMap params = Arguments.createMap();
            params.putInt("event", state);
            params.putInt("subEvent", code);
            // When no context is available the event is dropped rather than queued, so JS never
            // sees a state change that arrives without one.
            ReactContext context = getReactApplicationContext();
            if (context != null) {
                context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(EVENT_GAME_LIVE_DID_CHANGED, params);
            }
        }

        @Override
        public void onLivePushError(int errCode, @NotNull String errMsg) {
            Log.d(TAG, "onLivePushError errCode = " + errCode +", errMsg = " + errMsg);
            // Error payload keeps the SDK's own code and message unchanged under errCode and
            // errMsg, separate from the state-change payload shape.
            WritableMap params = Arguments.createMap();
            params.putInt("errCode", errCode);
            params.putString("errMsg", errMsg);
            ReactContext context = getReactApplicationContext();
            if (context != null) {
                context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(EVENT_GAME_LIVE_DID_RECEIVE_ERROR, params);
            }
        }
    };


    /**
     * These three fields hold continuation functions the SDK passes in. Each is overwritten by the
     * next request of the same kind, so a JS answer always goes to the most recent request.
     */
    Function1<? super HashMap<String, String>, Unit> mVerifyMapInjectDelegate;
    Function1<? super AuthParam, Unit> mGetAuthFunction;
    Function1<? super AuthParam, Unit> mUpdateAuthFunction;
    /**
     * Auth callback set on the service in setLiveCallback; token requests are forwarded to JS as
     * events, while verification info is answered on the spot.
     */
    private ILiveAuthCallback mILiveAuthCallback = new ILiveAuthCallback() {

        // 注入空的校验参数
        @Override
        public void onGameVerifyInfoInject(@NonNull final Function1<? super HashMap<String, String>, Unit> handler) {
            // The handler is stored and then invoked at once, so the SDK gets its verification map
            // synchronously without a JS round trip; this is why gameLiveGetVerifyParamsRN simply
            // resolves true.
            mVerifyMapInjectDelegate = handler;
            // Both keys are always present, each mapped to an empty string.
            HashMap<String, String> injectVerifyMap = new HashMap<>();
            injectVerifyMap.put("third_user_id", "");
            injectVerifyMap.put("open_cert_token", "");
            if (mVerifyMapInjectDelegate != null) {
                mVerifyMapInjectDelegate.invoke(injectVerifyMap);
            }
        }

        @Override
        public void onGetAuthParam(@NotNull final Function1<? super AuthParam, Unit> function1) {
            Log.d(TAG, "onGetAuthParam");
            // Stored before the event goes out because JS answers by calling
            // gameLiveGetAccessTokenRN, which invokes whatever function this field holds at that
            // moment.
            mGetAuthFunction = function1;
            // Empty payload: the event only signals that a token is wanted and carries no data.
            WritableMap params = Arguments.createMap();
            if (mReactContext != null) {
                mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(EVENT_GAME_LIVE_GET_ACCESS_TOKEN, params);
            }
        }

        @Override
        public void onUpdateAuthParam(@NotNull String authError, @NotNull final Function1<? super AuthParam, Unit>
                function1) {
            Log.d(TAG, "onUpdateAuthParam , code = " + authError);
            // Same handshake as onGetAuthParam, but the SDK's authError text is passed to JS as
            // code so it can see why a new token is needed before answering through
            // gameLiveUpdateAccessTokenRN.
            mUpdateAuthFunction = function1;
            WritableMap params = Arguments.createMap();
            params.putString("code", authError);
            if (mReactContext != null) {
                mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(EVENT_GAME_LIVE_UPDATE_ACCESSTOKEN, params);
            }
        }
    };

    /**
     * Registers auth, push and revoke callbacks in that order inside one try, so if an earlier
     * registration throws, the later ones are skipped and mAuthFunction keeps whatever value it
     * had before.
     */
    private void setLiveCallback() {
        Log.d(TAG, "setLiveCallback");
        // Despite the m prefix this is a local; a null service leaves all three callbacks
        // unregistered and returns silently, so callers report the missing service themselves.
        final IGameLiveSdkService mGameLiveSdkService = ModuleManager.INSTANCE.getService(IGameLiveSdkService.class);
        if (mGameLiveSdkService == null) {
            return;
        }
        try {
            mGameLiveSdkService.setGameLiveAuthCallback(mILiveAuthCallback);
            mGameLiveSdkService.registerPushStateCallback(mILivePushCallback);
            mAuthFunction = mGameLiveSdkService.registerGameLiveRevokeAuthCallback(mILiveRevokeAuthCallback);
        }catch (Exception e) {
            Log.e(TAG, "setLiveCallback " + e.getMessage());
        }
    }


    /**
     * Single bridge entry point. Checks run in a fixed order before any dispatch: non-empty
     * method, non-null promise, non-null map, then a current activity. Even methods that ignore
     * map and activity need both; for example call("gameLiveVersionRN", null, p) rejects with
     * "params is null".
     */
    @ReactMethod
    public void call(String method, ReadableMap map, Promise promise) {
        // 参数中可能含有 accessToken，不写入日志
        Log.d(TAG, "call method = " + method);
        if (TextUtils.isEmpty(method)) {
            promise.reject("-1", "call method is null");
            Log.d(TAG, "reject 1");
            return;
        }

        if(promise == null){
            BridgeLogUtil.reportError(getName()+ "-call ", "", "promise is null");
            return;
        }

        if (map == null) {
            BridgeLogUtil.reportError(getName()+ "-call", "", "params is null");
            Log.d(TAG, "reject 2");
            promise.reject("-1", "params is null");
            return;
        }

        // Checked once for every method; handlers that need the activity re-read it themselves
        // rather than receive it, except gameLiveInitialize.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            Log.d(TAG, "reject 3");
            promise.reject("-1", "current activity null");
            return;
        }

        // Dispatch uses exact, case-sensitive string matches; any other name, such as
        // "gameLiveVersion" without the RN suffix, falls through to the final rejection, which
        // echoes the name.
        if ("initRN".equals(method)) {
            init(promise);
        } else if ("gameLiveInitializeRN".equals(method)) {
            gameLiveInitialize(activity, map, promise);
        } else if ("gameLiveGetAccessTokenRN".equals(method)) {
            gameLiveGetAccessToken(map, promise);
        } else if ("gameLiveUpdateAccessTokenRN".equals(method)) {
            gameLiveUpdateAccessToken(map, promise);
        } else if ("gameLiveIsAvailableRN".equals(method)) {
            gameLiveIsAvailable(map, promise);
        } else if ("gameLiveIsHardwareSupportRN".equals(method)) {
            gameLiveIsHardwareSupport(map, promise);
        } else if ("gameLiveGetVerifyParamsRN".equals(method)) {
            // Resolves true without touching the SDK, because onGameVerifyInfoInject already
            // answered the SDK's verification request with empty values.
            promise.resolve(true);
        } else if ("gameLiveGetRoomListRN".equals(method)) {
            gameLiveGetRoomList(map, promise);
        } else if ("gameLiveGetFollowListRN".equals(method)) {
            gameLiveGetFollowList(promise);
        } else if ("gameLiveEnterVideoRoomRN".equals(method)) {
            gameLiveEnterVideoRoom(map, promise);
        } else if ("gameLiveLaunchRN".equals(method)) {
            gameLiveLaunch(promise);
        } else if ("gameLiveStartLiveRN".equals(method)) {
            gameLiveStartLive(promise);
        } else if ("gameLiveIsBroadcastingRN".equals(method)) {
            gameLiveIsBroadcasting(promise);
        } else if ("gameLiveRevokeAccessTokenRN".equals(method)) {
            gameLiveRevokeAccessToken(map, promise);
        } else if ("gameLiveShutdownRN".equals(method)) {
            gameLiveShutdown(promise);
        } else if ("gameLiveVersionRN".equals(method)) {
            gameLiveSDKVersion(promise);
        } else {
            Log.d(TAG, "reject 4");
            promise.reject("-1", "no such method " + method);
        }
    }


    /**
     * Registers the SDK callbacks and resolves true; it must run, or gameLiveInitialize must
     * succeed, before the token methods, otherwise mGetAuthFunction and mUpdateAuthFunction stay
     * null and those methods resolve false.
     */
    private void init(Promise promise) {
        IGameLiveSdkService mGameLiveSdkService = ModuleManager.INSTANCE.getService(IGameLiveSdkService.class);
        if (mGameLiveSdkService != null) {
            Log.d(TAG, "mGameLiveSdkService = " + mGameLiveSdkService);
            setLiveCallback();
            if (promise != null) {
                promise.resolve(true);
            }
        } else {
            if (promise != null) {
                Log.d(TAG, "reject 5");
                promise.reject("-1", "IGameLiveSdkService not found");
            }
        }
    }

    /**
     * Parses the config map with defaults, rejecting when appId or webcastId is empty, then
     * queries whether the SDK is initialized and registers the callbacks. It resolves with a text
     * string rather than a boolean.
     */
    private void gameLiveInitialize(final Activity activity, final ReadableMap params, final Promise promise) {
        // config 配置结构体: orientation 0-横屏 1-竖屏, appId 与 webcastId 必填, 其余可选
        if (!params.hasKey("config")) {
            Log.d(TAG, "reject 6");
            promise.reject("-1", "gameLiveInitialize 参数缺失");
            return;
        }
        ReadableMap config = params.getMap("config");
        if (config == null) {
            Log.d(TAG, "reject 7");
            promise.reject("-1", "gameLiveInitialize 参数缺失");
            return;
        }

        // Only 1 selects portrait; any other value, including 0, 2 or a missing key, leaves the
        // landscape default. For example orientation 2 gives OrientationLandscape.
        int orientationInt = 0;
        if (config.hasKey("orientation")) {
            orientationInt = config.getInt("orientation");
        }
        ScreenOrientation orientation = ScreenOrientation.OrientationLandscape;
        // 默认为横屏方向
        if (orientationInt == 1) {
            // 竖屏
            orientation = ScreenOrientation.OrientationPortrait;
        }
        // Every boolean option defaults to false when its key is absent.
        boolean androidUseUrpOrOtherSpecialPipeline = false;
        if (config.hasKey("androidUseUrpOrOtherSpecialPipeline")) {
            androidUseUrpOrOtherSpecialPipeline = config.getBoolean("androidUseUrpOrOtherSpecialPipeline");
        }
        // A missing key and an empty string are both rejected, and because TextUtils.isEmpty is
        // true for null, a JS null value is rejected too.
        String appId = "";
        if (config.hasKey("appId")) {
            appId = config.getString("appId");
        }
        if (TextUtils.isEmpty(appId)) {
            Log.d(TAG, "reject 8");
            promise.reject("-1", "gameLiveInitialize appId不能为空");
            return;
        }
        String webcastId = "";
        if (config.hasKey("webcastId")) {
            webcastId = config.getString("webcastId");
        }
        if (TextUtils.isEmpty(webcastId)) {
            Log.d(TAG, "reject 9");
            promise.reject("-1", "gameLiveInitialize webcastID不能为空");
            return;
        }

        // Optional string options default to an empty string when absent.
        String msSDKCertContent = "";
        if (config.hasKey("msSDKCertContent")) {
            msSDKCertContent = config.getString("msSDKCertContent");
        }
        String ttSdkId = "";
        if (config.hasKey("ttSdkId")) {
            ttSdkId = config.getString("ttSdkId");
        }

        String ttSdkLicenseFilePath = "";
        if (config.hasKey("ttSdkLicenseFilePath")) {
            ttSdkLicenseFilePath = config.getString("ttSdkLicenseFilePath");
        }

        boolean showToggleWindow = false;
        if (config.hasKey("showToggleWindow")) {
            showToggleWindow = config.getBoolean("showToggleWindow");
        }
        boolean showIntroduceTip = false;
        if (config.hasKey("showIntroduceTip")) {
            showIntroduceTip = config.getBoolean("showIntroduceTip");
        }
        // Used as-is when the key is absent; a supplied value is not range-checked.
        int maxExpandedHeightDp = 178;
        if (config.hasKey("maxExpandedHeightDp")) {
            maxExpandedHeightDp = config.getInt("maxExpandedHeightDp");
        }

        // Arguments follow the constructor's positional order, so reordering them would silently
        // swap options of the same type, such as the three optional strings or the two booleans.
        GameLiveSDKInitConfig configInit = new GameLiveSDKInitConfig(orientation, androidUseUrpOrOtherSpecialPipeline,
                appId, webcastId, msSDKCertContent, ttSdkId, ttSdkLicenseFilePath, showToggleWindow, showIntroduceTip, maxExpandedHeightDp);
        Log.d(TAG, "gameLiveSDKInitConfig " + configInit.toString());

        IGameLiveSdkService mGameLiveSdkService = ModuleManager.INSTANCE.getService(IGameLiveSdkService.class);
        Log.d(TAG, "mGameLiveSdkService = " + mGameLiveSdkService);
        if (mGameLiveSdkService != null) {
            // The resolved value is text ending in the boolean from isGameLiveSdkInitialized, so
            // JS must parse it; for example a true result resolves with the prefix followed by
            // "true".
            boolean Initialized = false;
            try {
                Initialized = mGameLiveSdkService.isGameLiveSdkInitialized();
                setLiveCallback();
                final String result = "直播sdk初始化是否完成: "+ Initialized;
                promise.resolve(result);
            } catch (Exception e) {
                // Only an exception from isGameLiveSdkInitialized or resolve lands here, because
                // setLiveCallback catches its own; in the first case the callbacks are not
                // registered and Initialized is still false. Either way the promise still resolves
                // with fixed text instead of rejecting.
                Log.e(TAG, "Initialized " + Initialized);
                promise.resolve("直播sdk初始化未完成");
            }
        } else {
            Log.d(TAG, "reject 10");
            promise.reject("-1", "mGameLiveSdkService null");
        }
    }


    /**
     * Answers the SDK's onGetAuthParam request. Missing keys become empty strings, so JS that
     * omits openID still sends an AuthParam whose openID is empty.
     */
    private void gameLiveGetAccessToken(final ReadableMap map, final Promise promise) {
        String accessToken = "";
        if (map.hasKey("accessToken")) {
            accessToken = map.getString("accessToken");
        }
        String openID = "";
        if (map.hasKey("openID")) {
            openID = map.getString("openID");
        }
        final Activity activity = this.getCurrentActivity();
        if (activity == null) {
            if (promise != null) {
                Log.d(TAG, "reject 13");
                promise.reject("-1", "activity 为空");
            }
            return;
        }
        // The third AuthParam field is always passed as an empty string here.
        AuthParam mAuthParam = new AuthParam(accessToken, openID, "");
        if (mGetAuthFunction != null) {
            try {
                mGetAuthFunction.invoke(mAuthParam);
            } catch (Exception e) {
                Log.e(TAG, "gameLiveGetAccessToken error " + e.getMessage());
            }
        }
        // Resolves with whether a pending SDK function existed, not whether the SDK accepted the
        // token. An exception from invoke is only logged, so the result can be true even then;
        // with no prior token request it is false.
        promise.resolve(mGetAuthFunction != null);
    }

    /**
     * Mirror of gameLiveGetAccessToken for onUpdateAuthParam, answering through
     * mUpdateAuthFunction and resolving false when the SDK has not asked for an update.
     */
    private void gameLiveUpdateAccessToken(final ReadableMap map, final Promise promise) {
        String accessToken = "";
        if (map.hasKey("accessToken")) {
            accessToken = map.getString("accessToken");
        }
        String openID = "";
        if (map.hasKey("openID")) {
            openID = map.getString("openID");
        }
        final Activity activity = this.getCurrentActivity();
        if (activity == null) {
            if (promise != null) {
                Log.d(TAG, "reject 16");
                promise.reject("-1", "activity 为空");
            }
            return;
        }
        AuthParam mAuthParam = new AuthParam(accessToken, openID, "");
        if (mUpdateAuthFunction != null) {
            try {
                mUpdateAuthFunction.invoke(mAuthParam);
            } catch (Exception e) {
                Log.e(TAG, "gameLiveUpdateAccessToken error " + e.getMessage());
            }
        }
        promise.resolve(mUpdateAuthFunction != null);
    }

    /**
     * Maps capacity 0 to the anchor feature and 1 to the audience feature; any other number is
     * rejected before the SDK is called. For example capacity 2 rejects, while 1 resolves with the
     * SDK's boolean.
     */
    private void gameLiveIsAvailable(final ReadableMap map, final Promise promise) {
        if (promise == null) {
            return;
        }
        // The key must be present; its value is then read as an int with no default.
        if (!map.hasKey("capacity")) {
            Log.d(TAG, "reject 17");
            promise.reject("-1", "capacity 不能为空");
            return;
        }
        int capacity = map.getInt("capacity");

        IGameLiveSdkService mGameLiveSdkService = ModuleManager.INSTANCE.getService(IGameLiveSdkService.class);
        if (mGameLiveSdkService != null) {
            GameLiveSDKFeatureCapacity mCapacity = null;
            if (capacity == 0) {
                mCapacity = GameLiveSDKFeatureCapacity.AnchorFeatureCapacity;
            } else if (capacity == 1) {
                mCapacity = GameLiveSDKFeatureCapacity.AudienceFeatureCapacity;
            } else {
                Log.d(TAG, "reject 19");
                promise.reject("-1", "capacity: 0：开播, 1：看播");
                return;
            }
            try {
                // SDK exceptions become rejections here, unlike gameLiveIsBroadcasting, which
                // swallows them.
                boolean fea = mGameLiveSdkService.isFeatureAvailable(mCapacity);
                promise.resolve(fea);
            }catch (Exception e) {
                Log.e(TAG, "gameLiveIsAvailable error " + e.getMessage());
                promise.reject("-1", "gameLiveIsAvailable error " + e.getMessage());
            }
        } else {
            Log.d(TAG, "reject 18");
            promise.reject("-1", "native call gameLive failed");
        }
    }

    /**
     * Same capacity mapping and validation as gameLiveIsAvailable, but it asks the SDK about
     * hardware support instead of feature availability.
     */
    private void gameLiveIsHardwareSupport(final ReadableMap map, final Promise promise) {
        if (promise == null) {
            return;
        }
        if (!map.hasKey("capacity")) {
            Log.d(TAG, "reject 20");
            promise.reject("-1", "capacity 不能为空");
            return;
        }
        int capacity = map.getInt("capacity");

        IGameLiveSdkService mGameLiveSdkService = ModuleManager.INSTANCE.getService(IGameLiveSdkService.class);
        if (mGameLiveSdkService != null) {
            GameLiveSDKFeatureCapacity mCapacity = null;
            if (capacity == 0) {
                mCapacity = GameLiveSDKFeatureCapacity.AnchorFeatureCapacity;
            } else if (capacity == 1) {
                mCapacity = GameLiveSDKFeatureCapacity.AudienceFeatureCapacity;
            } else {
                Log.d(TAG, "reject 22");
                promise.reject("-1", "capacity: 0：开播, 1：看播");
                return;
            }
            try {
                boolean fea = mGameLiveSdkService.isFeatureHardwareSupport(mCapacity);
                promise.resolve(fea);
            }catch (Exception e) {
                Log.e(TAG, "gameLiveIsHardwareSupport error " + e.getMessage());
                promise.reject("-1", "gameLiveIsHardwareSupport error " + e.getMessage());
            }
        } else {
            Log.d(TAG, "reject 21");
            promise.reject("-1", "native call gameLive failed");
        }
    }

    // 获取推荐直播间列表
    private void gameLiveGetRoomList(final ReadableMap params, final Promise promise) {
        // Logs the whole params map, which carries only room-list paging fields, unlike the token
        // methods whose maps are not logged.
        Log.d(TAG, "==============gameLiveGetRoomList start " + params + ", promise " + promise);
        // getGameLiveRoomListParams: scene 默认为 normal, isRefresh 默认为 false, pageCount 默认为 10
        if (!params.hasKey("getGameLiveRoomListParams")) {
            Log.d(TAG, "reject 23");
            promise.reject("-1", "gameLiveGetRoomList 参数缺失");
            return;
        }
        ReadableMap getGameLiveRoomListParams = params.getMap("getGameLiveRoomListParams");
        if (getGameLiveRoomListParams == null) {
            Log.d(TAG, "reject 24");
            promise.reject("-1", "getGameLiveRoomListParams 参数缺失");
            return;
        }

        final Activity activity = this.getCurrentActivity();
        if (activity == null) {
            Log.d(TAG, "reject 25");
            promise.reject("-1", "activity为null");
            return;
        }

        IGameLiveSdkService mGameLiveSdkService = ModuleManager.INSTANCE.getService(IGameLiveSdkService.class);
        if (mGameLiveSdkService == null) {
            Log.d(TAG, "reject 26");
            promise.reject("-1", "native call gameLive failed");
            return;
        }
        // Defaults apply per key: scene "normal", isRefresh false, pageCount 10; the scene string
        // is passed through unchecked.
        String sceneStr = "normal";
        if (getGameLiveRoomListParams.hasKey("scene")) {
            sceneStr = getGameLiveRoomListParams.getString("scene");
        }
        boolean isRefresh = false;
        if (getGameLiveRoomListParams.hasKey("isRefresh")) {
            isRefresh = getGameLiveRoomListParams.getBoolean("isRefresh");
        }
        int pageCount = 10;
        if (getGameLiveRoomListParams.hasKey("pageCount")) {
            pageCount = getGameLiveRoomListParams.getInt("pageCount");
        }

        try {
            // Both callback outcomes resolve the promise, with code 0 for success and
            // ERROR_LIVE_SDK for failure; only a synchronous throw from getGameLiveRoomList
            // rejects.
            mGameLiveSdkService.getGameLiveRoomList(activity, sceneStr, isRefresh, pageCount, new IGetGameLiveRoomListCallback() {
                @Override
                public void onSuccess(boolean hasMore, @NotNull List<GameLiveRoom> roomList) {
                    Log.d(TAG, "hasMore = " + hasMore);
                    WritableMap params = Arguments.createMap();
                    params.putInt("code", 0);
                    params.putString("message", "success");

                    WritableMap roomListInfo = Arguments.createMap();
                    // Room-list keys are capitalized, unlike the top-level code and message keys,
                    // and JS must read them with the same case.
                    roomListInfo.putBoolean("HasMore", hasMore);
                    WritableArray roomArray = Arguments.createArray();
                    // Null rooms are skipped, so RoomList can be shorter than the SDK list; for
                    // example three rooms with one null yield two entries while HasMore is passed
                    // through unchanged.
                    for (GameLiveRoom room : roomList) {
                        if(room != null){
                            WritableMap roomInfo = Arguments.createMap();
                            roomInfo.putString("RoomID", room.getRoomID());
                            roomInfo.putString("CoverURL", room.getCoverURL());
                            roomInfo.putString("Title", room.getTitle());
                            roomInfo.putString("NickName", room.getNickName());
                            roomInfo.putString("Avatar", room.getAvatar());
                            roomInfo.putInt("OnlineNumber", room.getOnlineNumber());
                            roomArray.pushMap(roomInfo);
                        }
                    }
                    roomListInfo.putArray("RoomList", roomArray);
                    params.putMap("RoomListInfo", roomListInfo);
                    if (promise != null) {
                        Log.d(TAG, "getGameLiveRoomList resolve , promise " + promise);
                        promise.resolve(params);
                    } else {
                        Log.d(TAG, "getGameLiveRoomList not resolve");
                    }
                }

                @Override
                public void onFailure(@NotNull Throwable e) {
                    Log.d(TAG, "getGameLiveRoomList onFailure, " + e.getMessage());
                    WritableMap params = Arguments.createMap();
                    // The top-level message is fixed text, while the exception's message is
                    // exposed only as detailErrorInfo.errorMsg.
                    params.putInt("code", ERROR_LIVE_SDK);
                    params.putString("message", "直播SDK相关错误");
                    WritableMap errmap = Arguments.createMap();
                    errmap.putInt("errorCode", ERROR_LIVE_SDK);
                    errmap.putString("errorMsg", e.getMessage());
                    params.putMap("detailErrorInfo", errmap);
                    if (promise != null) {
                        Log.d(TAG, "getGameLiveRoomList resolve fail");
                        Log.d(TAG, "getGameLiveRoomList promose 1" + promise);
                        promise.resolve(params);
                    } else {
                        Log.d(TAG, "getGameLiveRoomList not resolve fail");
                    }
                }
            }
            );
        }catch (Exception e) {
            // Reached only when the SDK call throws synchronously, before either callback runs.
            Log.e(TAG, "gameLiveGetRoomList error " + e.getMessage());
            promise.reject("-1", "gameLiveGetRoomList error " + e.getMessage());
        }
    }

    // 关注房间列表
    private void gameLiveGetFollowList(final Promise promise) {
        final Activity activity = this.getCurrentActivity();
        if (activity == null) {
            Log.d(TAG, "reject 27");
            promise.reject("-1", "activity为null");
            return;
        }

        IGameLiveSdkService mGameLiveSdkService = ModuleManager.INSTANCE.getService(IGameLiveSdkService.class);
        if (mGameLiveSdkService == null) {
            Log.d(TAG, "reject 28");
            promise.reject("-1", "native call gameLiveGetFollowList failed");
            return;
        }
        Log.d(TAG, "gameLiveGetFollowList promose " + promise);

        try {
            mGameLiveSdkService.getGameLiveFollowList(activity, new IGetGameLiveRoomListCallback() {
                @Override
                public void onSuccess(boolean hasMore, @NotNull List<GameLiveRoom> roomList) {
                    Log.d(TAG, "gameLiveGetFollowList hasMore = " + hasMore + ", roomList " + roomList);

                    WritableMap params = Arguments.createMap();
                    params.putInt("code", 0);
                    params.putString("message", "success");

                    WritableMap roomListInfo = Arguments.createMap();
                    roomListInfo.putBoolean("HasMore", hasMore);
                    WritableArray roomArray = Arguments.createArray();
                    for (GameLiveRoom room : roomList) {
                        if (room != null) {
                            WritableMap roomInfo = Arguments.createMap();
                            roomInfo.putString("RoomID", room.getRoomID());
                            roomInfo.putString("CoverURL", room.getCoverURL());
                            roomInfo.putString("Title", room.getTitle());
                            roomInfo.putString("NickName", room.getNickName());
                            roomInfo.putString("Avatar", room.getAvatar());
                            roomInfo.putInt("OnlineNumber", room.getOnlineNumber());
                            roomArray.pushMap(roomInfo);
                        }
                    }
                    roomListInfo.putArray("RoomList", roomArray);
                    params.putMap("RoomListInfo", roomListInfo);
                    if (promise != null) {
                        Log.d(TAG, "getGameLiveFollowList resolve success " + promise);
                        promise.resolve(params);
                    } else {
                        Log.d(TAG, "getGameLiveFollowList not resolve success");
                    }
                }

                @Override
                public void onFailure(@NotNull Throwable e) {
                    Log.d(TAG, "gameLiveGetFollowList onFailure " + e.getMessage());
                    WritableMap params = Arguments.createMap();
                    params.putInt("code", ERROR_LIVE_SDK);
                    // Unlike the room-list failure, the top-level message here is the exception's
                    // own message rather than fixed text.
                    params.putString("message", e.getMessage());
                    WritableMap errmap = Arguments.createMap();
                    errmap.putInt("errorCode", ERROR_LIVE_SDK);
                    errmap.putString("errorMsg", e.getMessage());
                    params.putMap("detailErrorInfo", errmap);
                    if (promise != null) {
                        promise.resolve(params);
                        Log.d(TAG, "getGameLiveFollowList resolve fail");
                    } else {
                        Log.d(TAG, "getGameLiveFollowList not resolve fail");
                    }
                }
            }
            );
        }catch (Exception e) {
            Log.e(TAG, "gameLiveGetFollowList error " + e.getMessage());
            promise.reject("-1", "gameLiveGetFollowList error " + e.getMessage());
        }
    }

    // 进入视频直播间
    private void gameLiveEnterVideoRoom(final ReadableMap params, final Promise promise) {
        final Activity activity = this.getCurrentActivity();
        if (activity == null) {
            Log.d(TAG, "reject 29");
            promise.reject("-1", "activity为null");
            return;
        }

        IGameLiveSdkService mGameLiveSdkService = ModuleManager.INSTANCE.getService(IGameLiveSdkService.class);
        if (mGameLiveSdkService == null) {
            Log.d(TAG, "reject 30");
            promise.reject("-1", "native call gameLive failed");
            return;
        }
        if (!params.hasKey("enterVideoRoomParams")) {
            Log.d(TAG, "reject 31");
            promise.reject("-1", "gameLiveEnterVideoRoom 参数缺失");
            return;
        }
        ReadableMap enterVideoRoomParams = params.getMap("enterVideoRoomParams");
        if (enterVideoRoomParams == null) {
            Log.d(TAG, "reject 32");
            promise.reject("-1", "enterVideoRoomParams 参数缺失");
            return;
        }

        if (!enterVideoRoomParams.hasKey("roomId")) {
            Log.d(TAG, "reject 33");
            promise.reject("-1", "roomId 不可为空");
            return;
        }

        String roomId = enterVideoRoomParams.getString("roomId");

        if (TextUtils.isEmpty(roomId)) {
            Log.d(TAG, "reject 34");
            promise.reject("-1", "roomId 不可为空");
            return;
        }

        // Collects extra entries as strings. For example {source: "home", count: 3} yields only
        // source, because reading count as a string throws and that key is skipped.
        HashMap<String, String> extra_map = new HashMap<>();
        if (enterVideoRoomParams.hasKey("extra")) {
            ReadableMap extra = enterVideoRoomParams.getMap("extra");
            if(extra != null){
                ReadableMapKeySetIterator iterator = extra.keySetIterator();
                while (iterator.hasNextKey()) {
                    String key = iterator.nextKey();
                    try{
                        extra_map.put(key, extra.getString(key));
                    }catch (Exception e){
                        // 忽略无法按字符串读取的值
                    }
                }
            }
        }
        try {
            // Resolves true as soon as enterGameLiveRoom returns, with no callback to confirm the
            // room actually opened.
            mGameLiveSdkService.enterGameLiveRoom(activity, roomId, extra_map);
            promise.resolve(true);
        }catch (Exception e) {
            Log.e(TAG, "gameLiveEnterVideoRoom error " + e.getMessage());
            promise.reject("-1", "gameLiveEnterVideoRoom error " + e.getMessage());
        }
    }


    // 开播按钮加载
    private void gameLiveLaunch(final Promise promise) {
        IGameLiveSdkService mGameLiveSdkService = ModuleManager.INSTANCE.getService(IGameLiveSdkService.class);
        if (mGameLiveSdkService == null) {
            Log.d(TAG, "reject 35");
            promise.reject("-1", "native call gameLiveLaunch failed");
            return;
        }
        final Activity activity = this.getCurrentActivity();
        if (activity == null) {
            Log.d(TAG, "reject 36");
            promise.reject("-1", "native call gameLiveLaunch failed");
            return;
         }
        try {
            mGameLiveSdkService.launchGameLiveSdk(activity);
            promise.resolve(true);
        }catch (Exception e) {
            Log.e(TAG, "gameLiveLaunch " + e.getMessage());
            promise.reject("-1", "gameLiveLaunch " + e.getMessage());
        }
    }


    // 手动开播
    private void gameLiveStartLive(final Promise promise) {
        IGameLiveSdkService mGameLiveSdkService = ModuleManager.INSTANCE.getService(IGameLiveSdkService.class);
        if (mGameLiveSdkService == null) {
            Log.d(TAG, "reject 37");
            promise.reject("-1", "native call gameLiveLaunch failed mGameLiveSdkService null");
            return;
        }
        final Activity activity = this.getCurrentActivity();
        if (activity == null) {
            Log.d(TAG, "reject 38");
            promise.reject("-1", "native call gameLiveLaunch failed activity null");
            return;
        }
        try {
            mGameLiveSdkService.startLive(activity);
            promise.resolve(true);
        }catch (Exception e) {
            Log.e(TAG, "gameLiveStartLive error " + e.getMessage());
            promise.reject("-1", "gameLiveStartLive error " + e.getMessage());
        }
    }


    // 是否正在开播
    private void gameLiveIsBroadcasting(final Promise promise) {
        IGameLiveSdkService mGameLiveSdkService = ModuleManager.INSTANCE.getService(IGameLiveSdkService.class);
        if (mGameLiveSdkService == null) {
            Log.d(TAG, "reject 39");
            promise.reject("-1", "native call gameLive failed");
            return;
        }
        boolean isBroadcasting = false;
        try {
             isBroadcasting = mGameLiveSdkService.isBroadcasting();
        }catch (Exception e) {
            Log.e(TAG, "gameLiveIsBroadcasting error " + e.getMessage());
        }
        if (promise != null) {
            promise.resolve(isBroadcasting);
        }
    }


    // 解除授权
    private void gameLiveRevokeAccessToken(final ReadableMap params, final Promise promise) {
        IGameLiveSdkService mGameLiveSdkService = ModuleManager.INSTANCE.getService(IGameLiveSdkService.class);
        if (mGameLiveSdkService == null) {
            Log.d(TAG, "reject 40");
            promise.reject("-1", "native call gameLiveRevokeAccessToken failed");
            return;
        }
        final Activity activity = this.getCurrentActivity();
        if (activity == null) {
            Log.d(TAG, "reject 41");
            promise.reject("-1", "native call gameLiveRevokeAccessToken failed");
            return;
        }
        if (mGameLiveSdkService.isBroadcasting()) {
            // 正在开播中，无法解除授权
            Log.d(TAG, "reject 42");
            promise.reject("-1", "正在开播中，无法解除授权");
            return;
        }
        // The function receives the current activity; its outcome is reported only to
        // mILiveRevokeAuthCallback, which logs it.
        if (mAuthFunction != null) {
            try {
                mAuthFunction.invoke(activity);
            } catch (Exception e) {
                Log.e(TAG, "gameLiveRevokeAccessToken error " + e.getMessage());
            }
        }
        promise.resolve(mAuthFunction != null);
    }


    // 结束直播
    private void gameLiveShutdown(final Promise promise) {
        final Activity activity = this.getCurrentActivity();
        if (activity == null) {
            Log.d(TAG, "reject 43");
            promise.reject("-1", "native call gameLiveShutdown failed");
            return;
        }
        IGameLiveSdkService mGameLiveSdkService = ModuleManager.INSTANCE.getService(IGameLiveSdkService.class);
        if (mGameLiveSdkService == null) {
            Log.d(TAG, "reject 44");
            promise.reject("-1", "native call gameLiveRevokeAccessToken failed");
            return;
        }
        try {
            mGameLiveSdkService.stopLive(activity);
        }catch (Exception e) {
            Log.e(TAG, "gameLiveShutdown error " + e.getMessage());
        }

        if (promise != null) {
            promise.resolve(true);
        }
    }


    /**
     * Resolves with the SDK's version string, or with an empty string when the SDK throws.
     */
    private void gameLiveSDKVersion(final Promise promise) {
        IGameLiveSdkService mGameLiveSdkService = ModuleManager.INSTANCE.getService(IGameLiveSdkService.class);
        if (mGameLiveSdkService == null) {
            Log.d(TAG, "reject 45");
            promise.reject("-1", "native call gameLiveSDKVersion failed");
            return;
        }

        String version = "";

        try {
            version = mGameLiveSdkService.getGameLiveSdkVersion();
        }catch (Exception e) {
            Log.e(TAG, "gameLiveSDKVersion error " + e.getMessage());
        }

        if (promise != null) {
            promise.resolve(version);
        }
    }


    /**
     * Resume and pause only log; no SDK state changes with them.
     */
    @Override
    public void onHostResume() {
        Log.d(TAG, "onHostResume");
    }

    @Override
    public void onHostPause() {
        Log.d(TAG, "onHostPause");
    }

    /**
     * Clears the auth callback by passing null and unregisters the push and revoke callbacks. The
     * SDK is shut down only when nothing is broadcasting and an activity is still available, so a
     * running broadcast continues past this teardown.
     */
    @Override
    public void onHostDestroy() {
        Log.d(TAG, "onHostDestroy");
        IGameLiveSdkService mGameLiveSdkService = ModuleManager.INSTANCE.getService(IGameLiveSdkService.class);
        if (mGameLiveSdkService != null) {
            try {
                mGameLiveSdkService.setGameLiveAuthCallback(null);
                if (mILivePushCallback != null) {
                    mGameLiveSdkService.unRegisterPushStateCallback(mILivePushCallback);
                    // The fields are kept so that a later init can register the same callbacks again.
                }
                if (mILiveRevokeAuthCallback != null) {
                    mGameLiveSdkService.unRegisterGameLiveRevokeAuthCallback(mILiveRevokeAuthCallback);
                }
                // Read after unregistering, so a missing activity skips the shutdown while the
                // callbacks stay removed.
                final Activity activity = this.getCurrentActivity();
                if (!mGameLiveSdkService.isBroadcasting() && activity != null) {
                    mGameLiveSdkService.shutdownGameLiveSdk(activity);
                }
            }catch (Exception e) {
                Log.e(TAG, "onHostDestroy error " + e.getMessage());
            }
        }
    }
}
