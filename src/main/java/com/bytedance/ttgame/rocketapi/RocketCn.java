/*
 * Provides one process-wide entry point through which the game calls the SDK: nearly every public
 * method passes its arguments unchanged to an IRocketCnApi service, looked up once from
 * ModuleManager, and returns that service's result. The only method with real logic is init. When
 * a "compliance" component is registered and the config asks for privacy protection, init first
 * makes sure the user has agreed to the privacy guide, showing the guide on the top activity if
 * needed. Initialization itself always goes through initSdk, which moves the call onto the main
 * thread. The shared state is the lazily created singleton and its cached service reference.
 * setSDKConfig, getSDKConfig, initAfterAttachBaseContext, getComponent and initSdk check that
 * reference for null, and isAgreedPrivacyProtection repeats the lookup; most other methods use it
 * directly.
 */
package com.bytedance.ttgame.rocketapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.Component;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;
import com.bytedance.ttgame.rocketapi.account.ChainPermissionResult;
import com.bytedance.ttgame.rocketapi.account.CpUploadInfo;
import com.bytedance.ttgame.rocketapi.account.DyRealNameInfo;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountStatusChangeListener;
import com.bytedance.ttgame.rocketapi.account.IExitCallback;
import com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback;
import com.bytedance.ttgame.rocketapi.account.IQRCodeLoginCallback;
import com.bytedance.ttgame.rocketapi.account.IRealVerifyListener;
import com.bytedance.ttgame.rocketapi.account.ISwitchCallback;
import com.bytedance.ttgame.rocketapi.account.IndependentAccountResult;
import com.bytedance.ttgame.rocketapi.account.LatestUserInfo;
import com.bytedance.ttgame.rocketapi.account.PeerNetworkUserInfoResult;
import com.bytedance.ttgame.rocketapi.account.RealNameResult;
import com.bytedance.ttgame.rocketapi.account.ReleaseResult;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.callback.StateChangedCallback;
import com.bytedance.ttgame.rocketapi.contact.ContactUserResponse;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams;
import com.bytedance.ttgame.rocketapi.pay.RocketGoods;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;
import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Summary: SDK对外服务的调用入口
 */

public final class RocketCn {

    /**
     * Singleton holder. It is volatile so that a thread reading it outside the lock in getInstance
     * sees a fully built object once another thread has published it.
     */
    private static volatile RocketCn sInstance;

    /**
     * Service that calls are forwarded to. It stays null if the constructor's lookup threw.
     * isAgreedPrivacyProtection is the only other place that assigns it, by repeating the lookup.
     */
    private IRocketCnApi rocketCnApi;

    private RocketCn(){
        try {
            // Any Throwable from the lookup is swallowed, so construction never fails. A failed
            // lookup only leaves rocketCnApi null, and the methods that use it without a check
            // then depend on this lookup having succeeded.
            rocketCnApi = ModuleManager.INSTANCE.getPublicService(IRocketCnApi.class);
        }catch (Throwable e){

        }
    }

    /**
     * Double-checked locking. The unsynchronized first test keeps the common path lock-free, and
     * the second test inside the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static RocketCn getInstance() {
        if (sInstance == null) {
            synchronized (RocketCn.class) {
                if (sInstance == null) {
                    sInstance = new RocketCn();
                }
            }
        }
        return sInstance;
    }

    /**
     * 设置sdk配置
     */
    public final void setSDKConfig(final Map<String, Object> config) {
        // Does nothing when the service is missing, and this class keeps no copy of the config, so
        // a config set at that point is lost.
        if (rocketCnApi != null)
            rocketCnApi.setSDKConfig(config);
    }

    /**
     * 获取当前的sdk配置
     * @return SdkConfig
     */
    public final SdkConfig getSDKConfig() {
        // Returns null rather than throwing when no service is available, so callers must handle a
        // null SdkConfig.
        if (rocketCnApi != null) {
            return rocketCnApi.getSDKConfig();
        }
        return null;
    }

    /**
     * @param context context
     */
    public final void initAfterAttachBaseContext(final Context context) {
        // Skipped when the service is missing, and this class records nothing about the skipped
        // call.
        if (rocketCnApi != null)
            rocketCnApi.initAfterAttachBaseContext(context);
    }

    /**
     * 初始化 SDK；包含个人信息保护指引组件时，需先同意指引
     *
     * @param application
     * @param initCallback
     * @param moduleApi
     */
    public final void init(final Application application, final InitCallback initCallback, final IModuleApi... moduleApi) {
        // The privacy gate applies only when both conditions hold: the "compliance" component has
        // at least one implementation, and the SDK config flag isNeedPrivacyProtection is true.
        // For example, if the component is registered but the flag is false, control goes to the
        // final else branch and initializes at once.
        if(hasComponent("compliance") && isOpenPrivacyProtection()) {
            Log.e("gsdk_init", "init: 当前包含个人信息保护指引组件");
            if(isAgreedPrivacyProtection()) {
                Log.e("gsdk_init", "init: 当前已经同意了个人信息保护指引");
                initSdk(application, initCallback, moduleApi);
            } else {
                WeakReference<Activity> topActivityRef;
                // The guide needs a visible Activity, so the lifecycle service's current top
                // activity is fetched. It comes back as a WeakReference, and either the reference
                // or its target may be null.
                topActivityRef = ModuleManager.INSTANCE.getService(ILifecycleService.class).getTopActivity();
                Activity activity = topActivityRef != null ? topActivityRef.get() : null;
                if (activity != null) {
                    Log.e("gsdk_init", "init: 当前未同意个人信息保护指引，开始获得topactivity + " + activity.toString());
                    //如果没有同意就会进行回调
                    privacyProtection(activity, new ICallback<Boolean>() {
                        // Receives the user's choice. false ends the whole process via
                        // System.exit(0), so initCallback is never called. true runs initSdk with
                        // the application, callback and modules captured from init.
                        @Override
                        public void onSuccess(@Nullable Boolean data) {
                            if (!data) {
                                //点击的拒绝
                                System.exit(0);
                            } else {
                                //点击了同意
                                initSdk(application, initCallback, moduleApi);
                            }
                        }

                        @Override
                        public void onFailed(@Nullable Boolean data) {

                        }
                    });
                } else {

                    // Without a top activity the guide cannot be shown: init fails with this log.
                    Log.e("gsdk_init", "init: 无法根据app获得activity");
                    // With no activity to show the guide on, initialization does not run on this
                    // path. The failure is reported through initCallback with code -909999 and the
                    // app's gsdk_init_error string.
                    initCallback.onFailed(new GSDKError(-909999,
                            application.getString(com.bytedance.ttgame.main.R.string.gsdk_init_error)));
                }
            }
        }else {
            Log.e("gsdk_init", "init: 没有privacy组件，直接初始化");
            // Without the compliance component, or with protection turned off, the agreement state
            // is never checked.
            initSdk(application, initCallback, moduleApi);
        }
    }

    /**
     * True only when ModuleManager knows the id and its component has one or more implementations.
     * For example, a registered "compliance" component with an empty impl list counts as absent,
     * so init skips the privacy gate.
     */
    private boolean hasComponent(String id) {
        final Component component = ModuleManager.INSTANCE.getComponent(id);
        return !(component == null || component.getImpls().size() == 0);
    }

    private boolean isOpenPrivacyProtection() {
        IMainInternalService  mainService = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        // Reads the flag from the main internal service's SdkConfig rather than through
        // rocketCnApi, so the gate can be evaluated even when rocketCnApi is null. It does rely on
        // IMainInternalService and its config being present.
        return mainService.getSdkConfig().isNeedPrivacyProtection;
    }

    /**
     * The single route into rocketCnApi.init from every branch of init. If the service is missing
     * it does nothing, and initCallback is not called.
     */
    private void initSdk(final Application application, final InitCallback initCallback, final IModuleApi... moduleApi){
        if(rocketCnApi != null) {
            //在主线程上执行init
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                // When called off the main thread, for example from a callback on a worker thread,
                // init is posted to the main looper and runs after this method returns. On the
                // main thread it runs synchronously, before initSdk returns.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        rocketCnApi.init(application, initCallback, moduleApi);
                    }
                });
            } else {
                rocketCnApi.init(application, initCallback, moduleApi);
            }
        }
    }

    /**
     * Like most methods below, this forwards straight to rocketCnApi without a null check, so it
     * relies on the service lookup having succeeded.
     */
    public final String getDeviceID(final Context context) {
        return rocketCnApi.getDeviceID(context);
    }

    public final String getInstallID(final Context context) {
        return rocketCnApi.getInstallID(context);
    }

    public final String getSdkOpenId(final Context context) {
        return rocketCnApi.getSdkOpenId(context);
    }

    public final void initOnHomeActivity(final Context context) {
        rocketCnApi.initOnHomeActivity(context);
    }

    /**
     * Login outcome is delivered only through the callback; this wrapper returns nothing and keeps
     * no state.
     */
    public final void login(final Activity activity, final IAccountCallback<UserInfoResult> callback) {
        rocketCnApi.login(activity, callback);
    }

    public final void cloudGameLogin(final Activity activity, final IAccountCallback<UserInfoResult> callback) {
        rocketCnApi.cloudGameLogin(activity, callback);
    }

    public final void logout(final Activity activity, final IAccountCallback<UserInfoResult> callback) {
        rocketCnApi.logout(activity, callback);
    }

    public final void switchLogin(final Activity activity, final ISwitchCallback<UserInfoResult> callback) {
        rocketCnApi.switchLogin(activity, callback);
    }

    public final boolean isCloudRuntime() {
        return rocketCnApi.isCloudRuntime();
    }

    public final boolean isLogin() {
        return rocketCnApi.isLogin();
    }

    public final void pay(final Activity activity, final RocketPayInfo rocketPayInfo, final IPayCallback<RocketPayResult> callback) {
        rocketCnApi.pay(activity, rocketPayInfo, callback);
    }

    /**
     * 查询商品信息
     * @param context
     * @param params
     * @param callback
     */
    public final void queryGoods(Context context, QueryGoodsParams params, IPayCallback<RocketGoods> callback) {
        rocketCnApi.queryGoods(context, params, callback);
    }

    /**
     * Forwards only the codes and intent. onActivityResultForCurrent below passes the receiving
     * activity as well.
     */
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        rocketCnApi.onActivityResult(requestCode, resultCode, data);
    }

    public final void onActivityResultForCurrent(final Activity activity,
                                                 final int requestCode, final int resultCode, final Intent data) {
        rocketCnApi.onActivityResultForCurrent(activity, requestCode, resultCode, data);
    }

    /**
     * Returns null when the service is missing; otherwise returns whatever the service gives for
     * the requested module class.
     */
    public final <T extends IModuleApi> T getComponent(Class<T> clazz) {
        T t = null;
        if (rocketCnApi != null) {
            t = rocketCnApi.getComponent(clazz);
        }
        return t;
    }

    public final void exit(final Context context, final IExitCallback callback) {
        rocketCnApi.exit(context, callback);
    }

    /**
     * Activity生命周期有关
     * @param activity
     * @param intent
     */
    public final void onNewIntent(final Activity activity, final Intent intent) {
        rocketCnApi.onNewIntent(activity, intent);
    }

    /**
     * Activity生命周期有关
     * @param activity
     */
    public final void onRestart(final Activity activity) {
        rocketCnApi.onRestart(activity);
    }

    /**
     * Activity生命周期有关
     */
    public final void onDestroy() {
        // Does not use rocketCnApi; release is handed to the BootManager singleton, so it still
        // works when the service lookup failed.
        BootManager.getInstance().onRelease();
    }

    /**
     * 账号状态监听
     * @param activity
     * @param listener
     */
    public final void onAccountStatusChangedListener(final Activity activity,
                                                     final IAccountStatusChangeListener listener) {
        rocketCnApi.onAccountStatusChangedListener(activity, listener);
    }


    // 获取一些统计的basic信息

    public final Map<String, String> getBasicData(final Context context) {
        // Returns the service's map as is; this class neither copies nor changes it.
        return rocketCnApi.getBasicData(context);
    }

    /**
     * The answer arrives asynchronously through the callback, not as a return value.
     */
    public final void isEmulator(final IEmulatorCallback<Boolean> callback) {
        rocketCnApi.isEmulator(callback);
    }

    // 登陆相关

    /**
     * 头条登录
     * @param activity
     * @param callback
     */
    @Deprecated
    public final void loginToutiao(final Activity activity, final IAccountCallback<UserInfoResult> callback) {
        rocketCnApi.loginToutiao(activity, callback);
    }

    /**
     * 抖音登录
     * @param activity
     * @param callback
     */
    @Deprecated
    public final void loginDouyin(final Activity activity, final IAccountCallback<UserInfoResult> callback) {
        rocketCnApi.loginDouyin(activity, callback);
    }

    /**
     * 游客登录
     *
     * @param activity
     * @param callback
     */
    public final void loginVistor(final Activity activity, final IAccountCallback<UserInfoResult> callback) {
        rocketCnApi.loginVistor(activity, callback);
    }

    /**
     * 获取短信验证码
     *
     * @param activity
     * @param phoneNumber 手机号码
     */
    public final void sendcode(final Activity activity, final String phoneNumber) {
        rocketCnApi.sendcode(activity, phoneNumber);
    }

    /**
     * 短信登录
     *
     * @param activity
     * @param phoneNumber 手机号码
     * @param code        验证码
     * @param callback
     */
    public final void loginPhoneWithCode(final Activity activity, final String phoneNumber, final String code,
                                         final IAccountCallback<UserInfoResult> callback) {
        rocketCnApi.loginPhoneWithCode(activity, phoneNumber, code, callback);
    }

    /**
     * sdk: 登录验证，授权码登录
     *
     * @param type     登录类型
     * @param authCode 授权码
     * @param callback
     */
    public final void loginWithAuthCode(final Activity activity, final int type, final String authCode,
                                        final IAccountCallback<UserInfoResult> callback) {
        rocketCnApi.loginWithAuthCode(activity, type, authCode, callback);
    }

    /**
     * 检查是否绑定密码
     *
     * @param activity
     * @param phoneNumber
     * @param callback
     */
    public final void checkPhoneHasPassword(final Activity activity,
                                            final String phoneNumber,
                                            final IAccountCallback<Boolean> callback) {
        rocketCnApi.checkPhoneHasPassword(activity, phoneNumber, callback);
    }

    /**
     * 设置密码
     *
     * @param activity
     * @param password
     * @param callback
     */
    public final void setCurrentPhonePassword(final Activity activity,
                                              final String password,
                                              final IAccountCallback<Boolean> callback) {
        rocketCnApi.setCurrentPhonePassword(activity, password, callback);
    }

    /**
     * 发送验证码：
     *
     * @param activity
     */
    public final void sendcodeForChangePwd(final Activity activity) {
        rocketCnApi.sendcodeForChangePwd(activity);
    }

    /**
     * 更改密码
     *
     * @param activity
     * @param code     验证码
     * @param password 密码
     * @param callback
     */
    public final void resetCurrentPhonePassword(final Activity activity,
                                                final String code,
                                                final String password,
                                                final IAccountCallback<Boolean> callback) {
        rocketCnApi.resetCurrentPhonePassword(activity, code, password, callback);
    }

    /**
     * 手机号登录
     *
     * @param activity
     * @param phoneNumber
     * @param password
     * @param callback
     */
    public final void loginPhoneWithPassword(final Activity activity,
                                             final String phoneNumber,
                                             final String password,
                                             final IAccountCallback<UserInfoResult> callback) {
        rocketCnApi.loginPhoneWithPassword(activity, phoneNumber, password, callback);
    }

    /**
     * 上报 enterGame:进入游戏信息
     *
     * @param activity
     * @param cpUploadInfo
     */
    public final void enterGame(final Activity activity, final CpUploadInfo cpUploadInfo) {
        rocketCnApi.enterGame(activity, cpUploadInfo);
    }

    /**
     * 检查接口是否可用
     */
    public final boolean isAvailable(String from) {
        // The from string is passed through unchanged; the result is whatever the service decides.
        return rocketCnApi.isAvailable(from);
    }

    /**
     * 创建角色
     *
     * @param activity
     * @param cpUploadInfo
     */
    public final void createNewRole(final Activity activity, final CpUploadInfo cpUploadInfo) {
        rocketCnApi.createNewRole(activity, cpUploadInfo);
    }

    /**
     * 角色升级
     *
     * @param activity
     * @param cpUploadInfo
     */
    public final void roleLevelUp(final Activity activity, final CpUploadInfo cpUploadInfo) {
        rocketCnApi.roleLevelUp(activity, cpUploadInfo);
    }

    /**
     * 上报Exit
     *
     * @param activity
     * @param cpUploadInfo
     */
    public final void roleExit(final Activity activity, final CpUploadInfo cpUploadInfo) {
        rocketCnApi.roleExit(activity, cpUploadInfo);
    }

    /**
     * 授权登录方式，无UI界面；
     *
     * @param activity
     * @param type     登录类型
     * @param callback
     */
    public final void authLogin(final Activity activity, final int type, final IAccountCallback<UserInfoResult> callback) {
        // authLogin and the deprecated loginNoUI below call the same service method with the same
        // arguments, so they behave identically.
        rocketCnApi.loginNoUI(activity, type, callback);
    }

    /**
     * 无UI登录
     */
    @Deprecated
    public final void loginNoUI(final Activity activity, final int type, final IAccountCallback<UserInfoResult> callback) {
        rocketCnApi.loginNoUI(activity, type, callback);
    }

    /**
     * 检查是否可以无UI登录
     */
    public final boolean isCanAutoLoginNoUI() {
        return rocketCnApi.isCanAutoLoginNoUI();
    }

    /**
     * 判断是否第一次登录
     */
    public final boolean isFirstLogin() {
        return rocketCnApi.isFirstLogin();
    }

    public final void setPatchVersion(final Context context, String versionName) {
        // The public name differs from the service method: the version string goes to
        // setGMPatchVersion.
        rocketCnApi.setGMPatchVersion(context, versionName);
    }

    /**
     * 打开协议面板
     *
     * @param activity
     */
    public final void openProtocolPanel(final Activity activity) {
        rocketCnApi.openProtocolPanel(activity);
    }

    /**
     * 是否同意了合规界面
     * @return true 同意，false没有同意
     */
    public final boolean isAgreedPrivacyProtection() {
        // The only place besides the constructor that looks up the service. init calls this during
        // the privacy gate, so a lookup that failed in the constructor gets a second try here.
        // Unlike the constructor, this lookup is not wrapped in a try, and its result is used
        // directly.
        if (rocketCnApi == null) rocketCnApi  = ModuleManager.INSTANCE.getPublicService(IRocketCnApi.class) ;
        return rocketCnApi.isAgreedPrivacyProtection();
    }

    /**
     * 展示隐私保护指引对话框
     *
     * @param activity 当前上下文
     * @param callback 回调
     */
    public final void privacyProtection(final Activity activity, final ICallback<Boolean> callback) {
        // init uses this overload to show the guide. init treats a false result as refusal and
        // exits the process, and a true result as agreement and continues initialization.
        rocketCnApi.privacyProtection(activity, callback);
    }

    /**
     * Same dialog request with an extra source string passed through unchanged. init does not use
     * this overload.
     */
    public final void privacyProtection(final Activity activity,final String source,
                                        final ICallback<Boolean> callback) {
        rocketCnApi.privacyProtection(activity,source,callback);
    }

    /**
     * Sdk 通用消息回调
     *
     * @param callback
     */
    public final void registerChannelGeneralCallback(ICallback<JSONObject> callback) {
        // Registration is handed to the service; this class does not hold the callback, so it
        // keeps no registration of its own.
        rocketCnApi.registerChannelGeneralCallback(callback);
    }

    /**
     * Sdk 通用消息执行
     *
     * @param content
     */
    public final void channelGeneralAction(JSONObject content) {
        // The JSON content is passed on as is; nothing is checked or copied here.
        rocketCnApi.channelGeneralAction(content);
    }

    /**
     * 弱网自动登录
     * @param activity
     * @param callback
     */
    public final void autoLoginWithPoorNetwork(final Activity activity, final IAccountCallback<PeerNetworkUserInfoResult> callback) {
        rocketCnApi.autoLoginWithPoorNetwork(activity, callback);
    }

    public final void recommendContactUserInfo(final Activity activity, final IAccountCallback<ContactUserResponse> callback) {
        rocketCnApi.recommendContactUserInfo(activity, callback);
    }

    /**
     * 激活码进行激活码登录
     * @param activationCode 字符串格式的激活码
     * @param callback
     */
    public final void verifyActivationCodeWithoutUI(final String activationCode,
                                                    final IAccountCallback<UserInfoResult> callback) {
        rocketCnApi.verifyActivationCodeWithoutUI(activationCode,callback);
    }

    /**
     * 判断好友链权限
     * @param friendChainType
     * @param iCallback
     */
    public final void hasOpenFriendChainPermission(int friendChainType, ICallback<ChainPermissionResult> iCallback) {
        rocketCnApi.hasOpenFriendChainPermission(friendChainType, iCallback);
    }

    /**
     * 查询协议地址
     * @param activity
     * @param callback
     */
    public final void protocolAddress(Activity activity, ICallback<ProtocolAddressData> callback) {
        rocketCnApi.protocolAddress(activity, callback);
    }

    // 耳机相关的

    public final boolean isHeadsetPlugged(final Context context) {
        return rocketCnApi.isHeadsetPlugged(context);
    }

    public final void headsetRegisterReceiver(final Context context, final StateChangedCallback callback) {
        rocketCnApi.headsetRegisterReceiver(context, callback);
    }

    public final void headsetUnregisterReceiver(final Context context) {
        rocketCnApi.headsetUnregisterReceiver(context);
    }

    // 电池相关的

    public final boolean isCharging(final Context context) {
        return rocketCnApi.isCharging(context);
    }

    public final void batteryRegisterReceiver(final Context context, final StateChangedCallback callback) {
        rocketCnApi.batteryRegisterReceiver(context, callback);
    }

    public final void batteryUnregisterReceiver(final Context context) {
        rocketCnApi.batteryUnregisterReceiver(context);
    }

    /**
     * Returns the service's double unchanged; this class does not scale or round it.
     */
    public final double getBatteryLevel(final Context context) {
        return rocketCnApi.getBatteryLevel(context);
    }

    // 调试环境相关的

    public final void setDebug(final Context context, boolean enable) {
        rocketCnApi.setDebug(context, enable);
    }

    public final void setBOEEnable(final Context context, boolean enable, String boeValue) {
        // The public name differs from the service method: this forwards to setBoe, passing the
        // flag and the boeValue string unchanged.
        rocketCnApi.setBoe(context, enable, boeValue);
    }

    public final void setSandboxEnable(final Context context, boolean enable) {
        // Forwards to setSandbox; the isSandboxEnable query below reads back through the service,
        // not from any field here.
        rocketCnApi.setSandbox(context, enable);
    }

    public final void setRNDebugEnable(final Context context, final boolean enable) {
        rocketCnApi.setRNDebugEnable(context, enable);
    }

    public final boolean isDebugEnable() {
        return rocketCnApi.isDebugEnable();
    }

    public final boolean isBOEEnable(final Context context) {
        return rocketCnApi.isBOEEnable(context);
    }

    public final boolean isSandboxEnable(final Context context) {
        return rocketCnApi.isSandboxEnable(context);
    }

    public final boolean isRNDebugEnable(final Context context) {
        return rocketCnApi.isRNDebugEnable(context);
    }

    //获取当前的屏幕亮度
    public final float getScreenBrightness(final Activity activity) {
        return rocketCnApi.getScreenBrightness(activity);
    }

    //设置当前的屏幕亮度
    public final void setScreenBrightness(final Activity activity, float value) {
        // The brightness value goes to the service as given; no range check happens in this
        // wrapper.
        rocketCnApi.setScreenBrightness(activity, value);
    }

    public final void getLatestUserInfo(final Activity activity, final ILoginInfoCallback callback) {
        rocketCnApi.getLatestUserInfo(activity, callback);
    }

    /**
     * Synchronous counterpart of getLatestUserInfo above, which delivers the same kind of data
     * through ILoginInfoCallback instead.
     */
    public final LatestUserInfo getLatestUserInfoSync() {
        return rocketCnApi.getLatestUserInfoSync();
    }

    public final boolean checkProtocolVersion() {
        IMainInternalService mainService = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        // An interface-usage statistic named "checkProtocolVersion", with null extra data, is sent
        // before delegating. Because it is sent first, the call is recorded even if the following
        // delegation throws.
        mainService.sendItfStatistics("checkProtocolVersion", null);
        return rocketCnApi.checkProtocolVersion();
    }

    public final void authQRCodeLogin(final Context context, final String url, final IQRCodeLoginCallback callback) {
        // The public name authQRCodeLogin maps to the service's scanQRCodeLogin; the URL is passed
        // through as given.
        rocketCnApi.scanQRCodeLogin(context, url, callback);
    }

    // 实名认证相关

    public final void realNameVerify(final Activity activity, final int timeout,
                                     final IAccountCallback<UserInfoResult> callback) {
        // The timeout int is passed on unchanged; this wrapper does not interpret its unit.
        rocketCnApi.realNameVerify(activity, timeout, callback);
    }

    public final void secondRealNameVerify(final Activity activity, final String name,
                                           String IdCard,
                                           final IAccountCallback<UserInfoResult> callback) {
        rocketCnApi.secondRealNameVerify(activity, name, IdCard, callback);
    }

    public final void realNameVerifyNoUI(final String name, final String idNumber,
                                         final IAccountCallback<UserInfoResult> callback) {
        rocketCnApi.realNameVerifyNoUI(name, idNumber, callback);
    }

    public final boolean isVerify() {
        return rocketCnApi.isVerify();
    }

    /**
     * Unlike isVerify, which returns a boolean at once, this reports the verification state
     * through the listener.
     */
    public final void isVerifyV2(final Activity activity, final IRealVerifyListener listener) {
        rocketCnApi.isVerifyV2(activity, listener);
    }

    public final void checkRealNameResult(final Activity activity, final ICallback<RealNameResult> callback){
        rocketCnApi.checkRealNameResult(activity,callback);
    }

    public final void canSupportRealNameWithDouyin(final Activity activity, final ICallback<DyRealNameInfo> callback) {
        rocketCnApi.canSupportRealNameWithDouyin(activity, callback);
    }

    public final void realNameWithDouyin(final Activity activity, final String name,
                                         final String idNumber, final ICallback<UserInfoResult> callback) {
        rocketCnApi.realNameWithDouyin(activity, name, idNumber, callback);
    }

    /**
     * 打开用户中心
     *
     * @param activity 上下文
     * @param callback 回调
     */
    public final int openUserCenter(final Activity activity, final IAccountCallback<UserInfoResult> callback) {
        // Returns the service's int result unchanged; this class gives the value no meaning of its
        // own.
        return rocketCnApi.openUserCenter(activity, callback);
    }

    /**
     * Overload that also passes isShowSwitchAccount to the service; it returns the service's int
     * in the same way.
     */
    public final int openUserCenter(final Activity activity, final boolean isShowSwitchAccount,
                                    final IAccountCallback<UserInfoResult> callback) {
        return rocketCnApi.openUserCenter(activity, isShowSwitchAccount, callback);
    }

    /**
     * 打开账号管理面板
     *
     * @param activity 上下文
     * @param callback 回调
     */
    public final int openAccountManagementPanel(final Activity activity, final IAccountCallback<IndependentAccountResult> callback) {
        return rocketCnApi.openAccountManagementPanel(activity, callback);
    }

    /**
     * 打开绑定手机面板
     *
     * @param activity 上下文
     * @param callback 回调
     */
    public final int openBindMobilePanel(final Activity activity, final IAccountCallback<IndependentAccountResult> callback) {
        return rocketCnApi.openBindMobilePanel(activity, callback);
    }

    /**
     * Each bind check below is a direct synchronous query of the service for the current account;
     * nothing is cached here.
     */
    public final boolean isCurrentAccountBindPhone () {
        return rocketCnApi.isCurrentAccountBindPhone();
    }

    public final boolean isCurrentAccountBindTT () {
        return rocketCnApi.isCurrentAccountBindTT();
    }

    public final boolean isCurrentAccountBindDY () {
        return rocketCnApi.isCurrentAccountBindDY();
    }

    public final boolean checkHasBindHuoShan () {
        return rocketCnApi.checkHasBindHuoShan();
    }

    public final boolean checkHasBindXiGua() {
        return rocketCnApi.checkHasBindXiGua();
    }

    public final boolean checkHasBindTapTap() {
        return rocketCnApi.checkHasBindTapTap();
    }
    /**
     * The result arrives only through the callback; nothing is returned or stored.
     */
    public final void releaseGuest(final ICallback<ReleaseResult> callback) {
        rocketCnApi.releaseGuest(callback);
    }

    /**
     * 单独授权
     *
     * @param activity activity
     * @param callback 回调
     */
    public final void openDouyinAuthRequest(Activity activity, ICallback<DouyinAuthResult> callback) {
        rocketCnApi.openDouyinAuthRequest(activity, callback);
    }

    /**
     * 单独授权
     *
     * @param activity activity
     * @param callback 回调
     * @param authLists 授权权限列表
     * @param optionalAuthLists 可选授权权限列表
     */
    public final void openDouyinAuthRequest(Activity activity, ICallback<DouyinAuthResult> callback,
                                            List<String> authLists, List<DouYinAuthOptionalScope> optionalAuthLists) {
        // Overload passing the required and optional scope lists straight through; this class
        // neither copies nor validates them.
        rocketCnApi.openDouyinAuthRequest(activity, callback, authLists, optionalAuthLists);
    }

    /**
     * 判断授权状态
     */
    public final int getDouyinAuthStatus() {
        // The int status comes straight from the service; this class defines no constants for its
        // values.
        return rocketCnApi.getDouyinAuthStatus();
    }

    /**
     * 注销并且设置Token失效
     * @param callback 回调
     */
    public final void logoutAndSetTokenExpired(IAccountCallback<UserInfoResult> callback) {
        // This class keeps no login or token state, so nothing here is reset; the whole effect is
        // up to the service.
        rocketCnApi.logoutAndSetTokenExpired(callback);
    }

    public final void enableSubProcessTrim() {
        // enableSubProcessTrim and isUnderTrimSubProcess both forward to the service, and this
        // class stores no flag of its own, so the query reflects only the service's state.
        rocketCnApi.enableSubProcessTrim();
    }

    public final boolean isUnderTrimSubProcess() {
        return rocketCnApi.isUnderTrimSubProcess();
    }
}
