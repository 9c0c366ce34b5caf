/*
 * Declares the account operations a game calls: several login routes, role reports, real-name and
 * binding checks, panels, and hooks that take activity results and intents. Most outcomes arrive
 * asynchronously through IAccountCallback, ICallback or a dedicated listener, while the boolean,
 * String and object getters answer synchronously.
 */
package com.bytedance.ttgame.rocketapi.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import com.bytedance.ttgame.channelapi.IChannelAccount;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext;
import com.bytedance.ttgame.rocketapi.account.CpUploadInfo;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountStatusChangeListener;
import com.bytedance.ttgame.rocketapi.account.IExitCallback;
import com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback;
import com.bytedance.ttgame.rocketapi.account.IPanelCallback;
import com.bytedance.ttgame.rocketapi.account.IQRCodeLoginCallback;
import com.bytedance.ttgame.rocketapi.account.IRealVerifyListener;
import com.bytedance.ttgame.rocketapi.account.ISwitchCallback;
import com.bytedance.ttgame.rocketapi.account.LatestUserInfo;
import org.json.JSONObject;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Implemented by AccountService; ModuleManager hands out its proxy.
 */
public interface IAccountService extends IModuleApi {
    void initOnHomeDestroyActivity(Context context);

    boolean isCanAutoLoginNoUI();

    void initAfterDidReady(Context context, String jsonConfigs);

    void sendcode(Activity activity, String phon);

    void loginNoUI(Activity activity, int smsCodeLength, IAccountCallback<UserInfoResult> callback);

    /**
     * ExchangeTokenResponse declares no members, so only whether onSuccess or onFailed runs tells
     * the caller anything.
     */
    void setLoginCode(String code, IAccountCallback<ExchangeTokenResponse> callback);

    boolean isCloudRuntime();

    boolean isFirstLogin();

    /**
     * Role reports (createNewRole, enterGame, roleLevelUp, roleExit) all take a CpUploadInfo;
     * fields never set on its Builder reach the service as null.
     */
    void createNewRole(Activity activity, CpUploadInfo roleInfo);

    void init(Context context, IAccountCallback<Integer> callback);

    /**
     * Parameters match Activity.onRequestPermissionsResult, so a host activity can pass its
     * arguments straight through.
     */
    void dispatchPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void scanQRCodeLogin(Context context, String code, IQRCodeLoginCallback callback);

    /**
     * These two use the framework ICallback rather than IAccountCallback, with result types that
     * carry a GSDKError field.
     */
    void showFriendChainInfo(int fcmScenario, boolean useUrchinWindow, ICallback<FriendChainInfoResult> callback);

    void hasOpenFriendChainPermission(int fcmScenario, ICallback<ChainPermissionResult> callback);

    boolean isAvailable(String moduleName);

    int openUserCenter(Activity activity, IAccountCallback<UserInfoResult> mUserCenterCallback);

    int openUserCenter(Activity activity, boolean flag, IAccountCallback<UserInfoResult> mUserCenterCallback);

    void login(Activity activity, IAccountCallback<UserInfoResult> callback);

    void loginDouyin(Activity activity, IAccountCallback<UserInfoResult> callback);

    void loginWithAuthCode(Activity activity, int app, String code, IAccountCallback<UserInfoResult> callback);

    void loginPhoneWithCode(Activity activity, String phon, String code, IAccountCallback<UserInfoResult> callback);

    void loginPhoneWithPassword(Activity activity, String phon, String pwd, IAccountCallback<UserInfoResult> callback);

    void loginVistor(Activity activity, IAccountCallback<UserInfoResult> callback);

    void loginWithToken(Activity activity, int app, String token, IAccountCallback<UserInfoResult> callback);

    void loginToutiao(Activity activity, IAccountCallback<UserInfoResult> callback);

    boolean isLogin();

    /**
     * Same as the login above plus an IPanelCallback, which hears about a panel the user closed,
     * apart from the result callback.
     */
    void login(Activity activity, IAccountCallback<UserInfoResult> callback, IPanelCallback panelCallback);

    boolean isVerify();

    boolean isCurrentAccountBindPhone();

    boolean isCurrentAccountBindDY();

    boolean isCurrentAccountBindTT();

    void enterGame(Activity activity, CpUploadInfo userInfo);

    void exit(Context context, IExitCallback callback);

    void logout(Activity activity, IAccountCallback<UserInfoResult> callback);

    void logoutAndSetTokenExpired(IAccountCallback<UserInfoResult> callback);

    void roleLevelUp(Activity activity, CpUploadInfo info);

    void roleExit(Activity activity, CpUploadInfo info);

    void sendcodeForChangePwd(Activity activity);

    void realNameVerifyNoUI(String phone, String verifyCode, IAccountCallback<UserInfoResult> callback);

    void realNameVerify(Activity activity, int type, IAccountCallback<UserInfoResult> callback);

    /**
     * Answers with UserInfoResult, not AccountCodeResult, even though it checks an activation
     * code.
     */
    void verifyActivationCodeWithoutUI(String activationCode, IAccountCallback<UserInfoResult> callback);

    void setCurrentPhonePassword(Activity activity, String password, IAccountCallback<Boolean> callback);

    void isVerifyV2(Activity activity, IRealVerifyListener listener);

    void secondRealNameVerify(Activity activity, String idName, String idNumber, IAccountCallback<UserInfoResult> callback);

    void checkPhoneHasPassword(Activity activity, String phon, IAccountCallback<Boolean> callback);

    void resetCurrentPhonePassword(Activity activity, String verifyCode, String password, IAccountCallback<Boolean> callback);

    /**
     * Parameters match Activity.onActivityResult; the next overload also takes the current
     * Activity.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onActivityResultForCurrent(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Activity activity, Intent intent);

    void onRestart(Activity activity);

    void onAccountStatusChangedListener(Activity activity, IAccountStatusChangeListener listener);

    void realNameWithDouyin(Activity activity, String idName, String idCard, ICallback<UserInfoResult> callback);

    void cloudGameLogin(Activity activity, IAccountCallback<UserInfoResult> callback);

    void releaseGuest(ICallback<ReleaseResult> callback);

    /**
     * Synchronous counterpart of getLatestUserInfo below, which delivers its LatestUserInfo
     * through an ILoginInfoCallback instead.
     */
    LatestUserInfo getLatestUserInfoSync();

    void getLatestUserInfo(Activity activity, ILoginInfoCallback callback);

    String getAwemeSecPlatformUid();

    String getSdkOpenId(Context context);

    /**
     * Returns the same type that IWebViewService.setUserInfoContext accepts, so the result can be
     * handed on to the web view layer.
     */
    BsdkUserInfoContext fetchBsdkUserInfoContext();

    /**
     * Both channel-general methods exchange raw JSONObject values; these signatures fix no schema.
     */
    void registerChannelGeneralCallback(ICallback<JSONObject> callback);

    void channelGeneralAction(JSONObject jsonObject);

    boolean checkHasBindTapTap();

    boolean checkHasBindHuoShan();

    boolean checkHasBindXiGua();

    /**
     * The two panel openers report through IndependentAccountResult rather than UserInfoResult,
     * and they also return an int.
     */
    int openBindMobilePanel(Activity activity, IAccountCallback<IndependentAccountResult> callback);

    /**
     * The callback result is a Pair of an Integer and a String, unlike init, whose callback gets a
     * single Integer.
     */
    void initOnHomeActivity(Context context, IAccountCallback<Pair<Integer, String>> accountCallback);

    int openAccountManagementPanel(Activity activity, IAccountCallback<IndependentAccountResult> callback);

    void canSupportRealNameWithDouyin(Activity activity, ICallback<DyRealNameInfo> callback);

    IChannelAccount getChannel();

    void checkIsNeedChannelUpgrade(Activity activity, ICallback<Boolean> callback);

    void checkRealNameResult(Activity activity, ICallback<RealNameResult> callback);

    /**
     * Delivers PeerNetworkUserInfoResult instead of the UserInfoResult used by the other login
     * calls.
     */
    void autoLoginWithPoorNetwork(Activity activity, IAccountCallback<PeerNetworkUserInfoResult> callback);

    /**
     * ISwitchCallback declares no methods; the second overload adds an IPanelCallback, as login
     * does.
     */
    void switchLogin(Activity activity, ISwitchCallback<UserInfoResult> callback);

    void switchLogin(Activity activity, ISwitchCallback<UserInfoResult> callback, IPanelCallback panelCallback);
}
