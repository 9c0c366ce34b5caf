/*
 * Public contract of the module, extending IModuleApi. It covers initialization, privacy consent,
 * login and account binding, real-name checks, payment, event reporting, device state queries,
 * host lifecycle forwarding and Douyin authorization. Long-running operations report through typed
 * callbacks such as IAccountCallback, ICallback and IPayCallback, while simple state queries
 * return their value directly. Many account, user-center and real-name methods are marked
 * deprecated in favor of separate services, and each one names its replacement. Activity results,
 * intents and permission results from the host reach the implementation only through the matching
 * forwarding methods.
 */
package com.bytedance.ttgame.rocketapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.library.api_common.annotations.InternalApi;
import com.bytedance.ttgame.main.internal.CoreDataModel;
import com.bytedance.ttgame.rocketapi.account.ChainPermissionResult;
import com.bytedance.ttgame.rocketapi.account.CpUploadInfo;
import com.bytedance.ttgame.rocketapi.account.DyRealNameInfo;
import com.bytedance.ttgame.rocketapi.account.ExchangeTokenResponse;
import com.bytedance.ttgame.rocketapi.account.FriendChainInfoResult;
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
import com.bytedance.ttgame.rocketapi.callback.DeepLinkUrlCallback;
import com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.callback.StateChangedCallback;
import com.bytedance.ttgame.rocketapi.contact.ContactUserResponse;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams;
import com.bytedance.ttgame.rocketapi.pay.RocketGoods;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;
import com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener;
import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

@Keep
public interface IRocketCnApi extends IModuleApi {

    /**
     * GPlus SDK初始化 Api
     */
    void init(
            Context context,
            InitCallback initCallback,
            IModuleApi... nonGsdkModuleData);

    /**
     * GPlus SDK初始化 Api
     */
    void initAfterAttachBaseContext(Context context);

    /**
     * Pairs with initOnHomeDestroyActivity below. Both take only a Context and return nothing, so
     * neither can report a failure to the caller.
     */
    void initOnHomeActivity(Context context);
    void initOnHomeDestroyActivity(Context context);

    /**
     * 判断是否同意了隐私协议
     */
    boolean isAgreedPrivacyProtection();

    /**
     * 判断指定的模块存在不存在
     */
    boolean isAvailable(String moduleName);

    /**
     * 获取 SDK 版本号
     */
    String getGSDKVersion();

    /**
     * 获取 SDK Config
     */
    SdkConfig getSDKConfig();

    /**
     * 获取公共参数
     */
    Map<String, String> getBasicData(Context context);

    /**
     * 获取渠道号
     */
    String getChannel(Context context);

    /**
     * 获取OP号
     */
    String getChannelOp(Context context);

    /**
     * 获取可用的组件
     */
    <T extends IModuleApi> T getComponent(Class<T> clazz);


    /**
     * 设置 SDK Config
     */
    void setSDKConfig(Map<String, Object> configMap);

    /**
     * 检查协议版本
     */
    boolean checkProtocolVersion();

    /**
     * 登出并将 token 置为过期
     */
    void logoutAndSetTokenExpired(IAccountCallback<UserInfoResult> callback);

    /**
     * 是否运行在云游戏环境
     */
    boolean isCloudRuntime();
    /**
     * 发送验证码
     */
    void sendcode(Activity activity, String phoneNum);
    /**
     * 验证码登陆
     */
    void loginPhoneWithCode(Activity activity, String phoneNum, String verifyCode,
            IAccountCallback<UserInfoResult> callback);
    /**
     * 密码登陆
     */
    void loginPhoneWithPassword(Activity activity, String account, String password,
            IAccountCallback<UserInfoResult> callback);

    /**
     * 设置登录参数 code
     */
    void setLoginCode(String authCode,
            IAccountCallback<ExchangeTokenResponse> callback);
    /**
     * 修改当前账号密码时获取验证码
     */
    void sendcodeForChangePwd(Activity activity);
    /**
     * 重置密码
     */
    void resetCurrentPhonePassword(Activity activity, String phoneNum, String verifyCode,
            IAccountCallback<Boolean> callback);
    /**
     * 为当前账号设置密码
     */
    void setCurrentPhonePassword(Activity activity, String password, IAccountCallback<Boolean> callback);
    /**
     * 检查手机号是否设置密码
     */
    void checkPhoneHasPassword(Activity activity, String phoneNum,
            IAccountCallback<Boolean>callback);
    /**
     * 抖音登录
     */
    void loginDouyin(Activity activity, IAccountCallback<UserInfoResult> authCallback);

    /**
     * 头条登录
     */
    void loginToutiao(Activity activity, IAccountCallback<UserInfoResult> authCallback);

    /**
     * 第三方授权码登录
     */
    void loginWithAuthCode(Activity activity, int loginType, String authCode, IAccountCallback<UserInfoResult> authCallback);

    /**
     * 游客登录
     */
    void loginVistor(Activity activity, IAccountCallback<UserInfoResult> authCallback);

    /**
     * 释放游客账号
     */
    @kotlin.Deprecated(message = "Please use IUserCenterService")
    void releaseGuest(ICallback<ReleaseResult> callback);

    /**
     * 获取最近登录的账号信息
     */
    void getLatestUserInfo(Activity activity, ILoginInfoCallback callback);

    /**
     * 同步获取最近登录的账号信息
     */
    LatestUserInfo getLatestUserInfoSync();

    /**
     * 弱网自动登录
     */
    void autoLoginWithPoorNetwork(Activity activity, IAccountCallback<PeerNetworkUserInfoResult> accountCallback);

    /**
     * 是否可以无UI自动登录
     */
    boolean isCanAutoLoginNoUI();

    /**
     * 无UI登录
     */
    void loginNoUI(Activity activity, int accountInfo, IAccountCallback<UserInfoResult> callback);

    /**
     * 设置DeepLinkUrl的回调
     */
    void setDeepLinkUrlCallback(DeepLinkUrlCallback callback);

    /**
     * 获取核心数据
     */
    CoreDataModel getCoreData();

    /**
     * 发起实名请求，无UI
     */
    @kotlin.Deprecated(message = "Please use IRealNameService")
    void realNameVerifyNoUI(String name, String identityNo,
            IAccountCallback<UserInfoResult> callback);

    /**
     * 发起二次实名请求
     */
    @kotlin.Deprecated(message = "Please use IRealNameService")
    void secondRealNameVerify(Activity activity, String name, String identityNo,
            IAccountCallback<UserInfoResult> callback);

    /**
     * 检查实名判定是否开启
     */
    @kotlin.Deprecated(message = "Please use IRealNameService")
    boolean isVerify();

    /**
     * 检查实名判定是否开启
     */
    @kotlin.Deprecated(message = "Please use IRealNameService")
    void isVerifyV2(Activity activity, IRealVerifyListener realVerifyListener);

    /**
     * 是否支持抖音实名
     */
    @kotlin.Deprecated(message = "Please use IRealNameService")
    void canSupportRealNameWithDouyin(Activity activity, ICallback<DyRealNameInfo> callback);

    /**
     * 抖音实名
     */
    @kotlin.Deprecated(message = "Please use IRealNameService")
    void realNameWithDouyin(Activity activity, String name, String identityNo,
            ICallback<UserInfoResult> callback);

    /**
     * 获取实名验证结果
     */
    @kotlin.Deprecated(message = "Please use IRealNameService")
    void checkRealNameResult(Activity activity, ICallback<RealNameResult> callback);

    /**
     * 激活码登录,无UI
     */
    void verifyActivationCodeWithoutUI(String activationCode, IAccountCallback<UserInfoResult> callback);

    /**
     * 注册渠道通用回调
     */
    void registerChannelGeneralCallback(ICallback<JSONObject> callback);

    /**
     * 渠道通用调用
     */
    void channelGeneralAction(JSONObject data);

    /**
     * 打开协议面板
     */
    void openProtocolPanel(Activity activity);

    /**
     * Delivers the ProtocolAddressData through the ICallback instead of returning it, unlike the
     * synchronous protocol checks above.
     */
    void protocolAddress(Activity activity, ICallback<ProtocolAddressData> callback);

    /**
     * 扫码登录
     */
    void scanQRCodeLogin(@NotNull Context context, @NotNull String deviceCode,
            IQRCodeLoginCallback callback);

    /**
     * 登录
     */
    @kotlin.Deprecated(message = "Please use IAccountService")
    void login(Activity activity, IAccountCallback<UserInfoResult> callback);

    /**
     * 登出
     */
    @kotlin.Deprecated(message = "Please use IAccountService")
    void logout(Activity activity, IAccountCallback<UserInfoResult> callback);

    /**
     * 切换登录账号
     */
    @kotlin.Deprecated(message = "Please use IAccountService")
    void switchLogin(Activity activity, ISwitchCallback<UserInfoResult> iSwitchCallback);

    /**
     * 开启用户中心
     */
    @kotlin.Deprecated(message = "Please use IUserCenterService")
    int openUserCenter(Activity activity, IAccountCallback<UserInfoResult> callback);

    /**
     * Overload of openUserCenter that adds the isSgin flag. Like the two-argument form, it returns
     * an int in addition to reporting through the callback, and it is deprecated in favor of
     * IUserCenterService.
     */
    @kotlin.Deprecated(message = "Please use IUserCenterService")
    int openUserCenter(Activity activity, boolean isSgin, IAccountCallback<UserInfoResult> callback);

    /**
     * 开启账户管理面板
     */
    @kotlin.Deprecated(message = "Please use IUserCenterService")
    int openAccountManagementPanel(Activity activity, IAccountCallback<IndependentAccountResult> callback);

    /**
     * 开启绑定手机面包
     */
    @kotlin.Deprecated(message = "Please use IUserCenterService")
    int openBindMobilePanel(Activity activity, IAccountCallback<IndependentAccountResult> callback);

    /**
     * 推荐通讯录好友信息
     */
    void recommendContactUserInfo(Activity activity, IAccountCallback<ContactUserResponse> callback);

    /**
     * 调用支付
     */
    void pay(Activity activity, RocketPayInfo payInfo, IPayCallback<RocketPayResult> iPayCallback);

    /**
     * 查询商品信息
     */
    void queryGoods(Context context, QueryGoodsParams params, IPayCallback<RocketGoods> callback);

    /**
     * 监控事件上报
     */
    void monitorEvent(String log_type,JSONObject metric, JSONObject category, JSONObject extra);

    /**
     * 事件打点
     */
    void onEvent(String event_name, JSONObject params);

    /**
     * 是否首次登录
     */
    boolean isFirstLogin();

    /**
     * 是否已登录
     */
    @kotlin.Deprecated(message = "Please use IAccountService")
    boolean isLogin();

    /**
     * 检测当前账号是否绑定头条
     */
    @kotlin.Deprecated(message = "Please use IUserCenterService")
    boolean isCurrentAccountBindTT();

    /**
     * 检测当前账号是否绑定手机号
     */
    @kotlin.Deprecated(message = "Please use IUserCenterService")
    boolean isCurrentAccountBindPhone();

    /**
     * 检测当前账号是否绑定抖音号
     */
    @kotlin.Deprecated(message = "Please use IUserCenterService")
    boolean isCurrentAccountBindDY();
    /**
     * 检查是否需要渠道升级
     */
    void checkIsNeedChannelUpgrade(Activity activity, ICallback<Boolean> callback);

    /**
     * onActivityResult回调
     */
    void onActivityResultForCurrent(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * handleIntent回调
     */
    void handleIntent(Intent intent);

    /**
     * onNewIntent回调
     */
    void onNewIntent(Activity activity, Intent data);

    /**
     * onRestart回调
     */
    void onRestart(Activity activity);

    /**
     * onActivityResult回调
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
    /**
     * 设置调试模式
     */
    void setDebug(Context context, boolean isDebug);

    /**
     * 判断是否为debug包
     */
    boolean isDebugEnable();

    /**
     * 设置RN debug面板是否开启
     */
    void setRNDebugEnable(Context context, boolean isDebug);
    /**
     * 获取RN debug面板是否开启
     */
    boolean isRNDebugEnable(Context context);
    /**
     * 设置沙盒
     */
    void setSandbox(Context context, boolean isSandbox);

    /**
     * 判断是否开启了沙盒
     */
    boolean isSandboxEnable(Context context);

    /**
     * 设置patch版本号
     */
    void setGMPatchVersion(Context context, String version);

    /**
     * 设置BOE
     */
    void setBoe(Context context, boolean isBoe, String boeClientBufStr);

    /**
     * 是否开启了BOE
     */
    boolean isBOEEnable(Context context);

    /**
     * 判断是否需要隐私协议
     */
    boolean isNeedPrivateVerify();

    /**
     * 上报启动事件
     */
    void onLaunchEvent(Activity activity);

    /**
     * 设置游戏信息
     */
    void setGameInfo(Context context, JSONObject data);

    /**
     * 获取安装ID
     */
    String getInstallID(Context context);

    /**
     * 获取设备ID
     */
    String getDeviceID(Context context);

    /**
     * 安全风控
     */
    int isAnomalous(Activity ac);

    /**
     * 注册电池状态变化广播
     */
    void batteryRegisterReceiver(Context context, StateChangedCallback callback);

    /**
     * Counterpart of batteryRegisterReceiver. It takes no callback, so it cannot select one
     * registered StateChangedCallback among several.
     */
    void batteryUnregisterReceiver(Context context);

    /**
     * 返回当前电池百分比
     */
    double getBatteryLevel(Context context);

    /**
     * Reports through IEmulatorCallback<Boolean> instead of returning a boolean, unlike the
     * synchronous isCloudRuntime and isCharging queries.
     */
    void isEmulator(IEmulatorCallback<Boolean> callback);

    /**
     * 退出游戏
     */
    public void exit(Context context, IExitCallback iExitCallback);

    /**
     * Uses the same StateChangedCallback type as batteryRegisterReceiver, so one implementation
     * can be passed to both registrations.
     */
    void headsetRegisterReceiver(Context context, StateChangedCallback callback);

    /**
     * Context-only counterpart of headsetRegisterReceiver, mirroring the battery pair above.
     */
    void headsetUnregisterReceiver(Context context);

    /**
     * Answers synchronously from a Context, beside getBatteryLevel, which returns a double
     * percentage.
     */
    boolean isCharging(Context context);

    /**
     * Like getSdkOpenId below, it needs a Context and returns a plain String rather than using a
     * callback.
     */
    String getAppId(Context context);

    String getSdkOpenId(Context context);

    /**
     * Looks up a version by component name, while getGSDKVersion returns the version of the SDK as
     * a whole.
     */
    String getComponentVersion (String componentName);

    /**
     * 获取当前屏幕亮度
     */
    float getScreenBrightness(Activity activity);

    /**
     * 设置屏幕亮度
     */
    void setScreenBrightness(Activity activity, float brightness);

    /**
     * 隐私协议确认
     */
    void privacyProtection(Activity activity, ICallback<Boolean> callback);

    /**
     * 隐私协议触发
     */
    void privacyProtection(Activity activity, String scene, ICallback<Boolean> callback);

    /**
     * 获取当前网络状态
     */
    public int getCurrentNetState(Context context);

    /**
     * 创建角色
     */
    public void createNewRole(Activity activity, CpUploadInfo uploadInfo);

    /**
     * 角色登入
     */
    public void enterGame(Activity activity, CpUploadInfo uploadInfo);
    /**
     * 角色信息更新
     */
    public void roleLevelUp(Activity activity, CpUploadInfo uploadInfo);

    /**
     * 角色退出
     */
    public void roleExit(Activity activity, CpUploadInfo uploadInfo);

    /**
     * Takes no arguments and returns nothing; isUnderTrimSubProcess below is the matching boolean
     * query.
     */
    public void enableSubProcessTrim();
    public boolean isUnderTrimSubProcess();

    /**
     * 查询好友关系链开通状态
     */
    void hasOpenFriendChainPermission(int hasOpenFriendChainPermissionRequest, ICallback<ChainPermissionResult> callback);

    /**
     * 获取好友关系链信息
     */
    void showFriendChainInfo(int getFriendChainInfoRequest, boolean isReload, ICallback<FriendChainInfoResult> callback);

    /**
     * Reports through IPermissionReqListener. dispatchPermissionResult below takes the same
     * requestCode, permissions and grantResults arguments that Android passes to
     * Activity.onRequestPermissionsResult.
     */
    void requestPermission(Activity activity, String[] permissionList, IPermissionReqListener listener);

    /**
     * 权限结果分发
     */
    void dispatchPermissionResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    /**
     * Synchronous query placed beside the headset receiver registration methods.
     */
    public boolean isHeadsetPlugged(Context context);

    /**
     * Takes an activity and an IAccountStatusChangeListener and returns nothing, so status changes
     * reach the caller only through the listener.
     */
    void onAccountStatusChangedListener(Activity activity, IAccountStatusChangeListener listener);

    /**
     * Deprecated like the other real-name methods. Unlike realNameVerifyNoUI, it takes an Activity
     * and an int type instead of a name and identity number.
     */
    @kotlin.Deprecated(message = "Please use IRealNameService")
    void realNameVerify(Activity activity, int type, IAccountCallback<UserInfoResult> authCallback);

    /**
     * Named-event reporting with a single JSONObject payload, the same shape as onEvent.
     */
    void requestTrackSDKEvent(String eventName, JSONObject jsonObject);

    /**
     * The argument order differs from monitorEvent: here metric is last, while monitorEvent takes
     * it second, so arguments cannot be passed across in the same order.
     */
    void sdkMonitorEvent(String eventName, JSONObject extra, JSONObject extraMapping, JSONObject metric);

    /**
     * 发起抖音授权请求
     */
    void openDouyinAuthRequest(Activity activity, ICallback<DouyinAuthResult> callback);

    /**
     * Overload that adds autoChecks as plain scope strings and optionalScopes as
     * DouYinAuthOptionalScope entries, each with a default-checked flag. The callback comes before
     * the two lists, and the outcome arrives as a DouyinAuthResult carrying the granted scopes.
     */
    void openDouyinAuthRequest(Activity activity, ICallback<DouyinAuthResult> callback, List<String> autoChecks, List<DouYinAuthOptionalScope> optionalScopes);

    /**
     * Takes the same Activity and IAccountCallback<UserInfoResult> pair as loginDouyin and
     * loginToutiao.
     */
    void cloudGameLogin(Activity activity, IAccountCallback<UserInfoResult> authCallback);

    @InternalApi
    Authorization.Request getAllDouyinAuthScope();

    /**
     * 判断绑定火山
     */
    boolean checkHasBindHuoShan();

    /**
     * 判断绑定TapTap
     */
    boolean checkHasBindTapTap();

    /**
     * 判断绑定西瓜
     */
    boolean checkHasBindXiGua();


    /**
     * 获取当前帐号关联的抖音号的密文ID
     * @return 抖音号的密文ID
     */
    String getAwemeSecPlatformUid();


    /**
     * 获取当前帐号关联的抖音号的授权状态
     * @return 0: 未授权 -1: 授权失败 2: 授权成功 1: 首次授权成功
     */
    int getDouyinAuthStatus();

    /**
     * Maps each Integer permission id to an on or off Boolean.
     */
    Map<Integer,Boolean> getAllPermissionsStates(Context context);

    /**
     * Writes the state of one permission id. The id has the same Integer type used as keys by
     * getAllPermissionsStates, and being boxed it admits null.
     */
    void changePermissionState(Context context, Integer permissionId,boolean isOpen);


}
