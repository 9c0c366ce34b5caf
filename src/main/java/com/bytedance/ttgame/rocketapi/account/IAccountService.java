package com.bytedance.ttgame.rocketapi.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

    void loginNoUI(Activity activity, int smsCodeLength, IAccountCallback callback);

    void setLoginCode(String code, IAccountCallback callback);

    boolean isCloudRuntime();

    boolean isFirstLogin();

    void createNewRole(Activity activity, CpUploadInfo roleInfo);

    void init(Context context, IAccountCallback callback);

    void dispatchPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void scanQRCodeLogin(Context context, String code, IQRCodeLoginCallback callback);

    void showFriendChainInfo(int fcmScenario, boolean useUrchinWindow, ICallback callback);

    void hasOpenFriendChainPermission(int fcmScenario, ICallback callback);

    boolean isAvailable(String moduleName);

    int openUserCenter(Activity activity, IAccountCallback mUserCenterCallback);

    int openUserCenter(Activity activity, boolean flag, IAccountCallback mUserCenterCallback);

    void login(Activity activity, IAccountCallback callback);

    void loginDouyin(Activity activity, IAccountCallback callback);

    void loginWithAuthCode(Activity activity, int app, String code, IAccountCallback callback);

    void loginPhoneWithCode(Activity activity, String phon, String code, IAccountCallback callback);

    void loginPhoneWithPassword(Activity activity, String phon, String pwd, IAccountCallback callback);

    void loginVistor(Activity activity, IAccountCallback callback);

    void loginWithToken(Activity activity, int app, String token, IAccountCallback callback);

    void loginToutiao(Activity activity, IAccountCallback callback);

    boolean isLogin();

    void login(Activity activity, IAccountCallback callback, IPanelCallback panelCallback);

    boolean isVerify();

    boolean isCurrentAccountBindPhone();

    boolean isCurrentAccountBindDY();

    boolean isCurrentAccountBindTT();

    void enterGame(Activity activity, CpUploadInfo userInfo);

    void exit(Context context, IExitCallback callback);

    void logout(Activity activity, IAccountCallback callback);

    void logoutAndSetTokenExpired(IAccountCallback callback);

    void roleLevelUp(Activity activity, CpUploadInfo info);

    void roleExit(Activity activity, CpUploadInfo info);

    void sendcodeForChangePwd(Activity activity);

    void realNameVerifyNoUI(String phone, String verifyCode, IAccountCallback callback);

    void realNameVerify(Activity activity, int type, IAccountCallback callback);

    void verifyActivationCodeWithoutUI(String activationCode, IAccountCallback callback);

    void setCurrentPhonePassword(Activity activity, String password, IAccountCallback callback);

    void isVerifyV2(Activity activity, IRealVerifyListener listener);

    void secondRealNameVerify(Activity activity, String idName, String idNumber, IAccountCallback callback);

    void checkPhoneHasPassword(Activity activity, String phon, IAccountCallback callback);

    void resetCurrentPhonePassword(Activity activity, String verifyCode, String password, IAccountCallback callback);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onActivityResultForCurrent(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Activity activity, Intent intent);

    void onRestart(Activity activity);

    void onAccountStatusChangedListener(Activity activity, IAccountStatusChangeListener listener);

    void realNameWithDouyin(Activity activity, String idName, String idCard, ICallback callback);

    void cloudGameLogin(Activity activity, IAccountCallback callback);

    void releaseGuest(ICallback callback);

    LatestUserInfo getLatestUserInfoSync();

    void getLatestUserInfo(Activity activity, ILoginInfoCallback callback);

    String getAwemeSecPlatformUid();

    String getSdkOpenId(Context context);

    BsdkUserInfoContext fetchBsdkUserInfoContext();

    void registerChannelGeneralCallback(ICallback callback);

    void channelGeneralAction(JSONObject jsonObject);

    boolean checkHasBindTapTap();

    boolean checkHasBindHuoShan();

    boolean checkHasBindXiGua();

    int openBindMobilePanel(Activity activity, IAccountCallback callback);

    void initOnHomeActivity(Context context, IAccountCallback accountCallback);

    int openAccountManagementPanel(Activity activity, IAccountCallback callback);

    void canSupportRealNameWithDouyin(Activity activity, ICallback callback);

    IChannelAccount getChannel();

    void checkIsNeedChannelUpgrade(Activity activity, ICallback callback);

    void checkRealNameResult(Activity activity, ICallback callback);

    void autoLoginWithPoorNetwork(Activity activity, IAccountCallback callback);

    void switchLogin(Activity activity, ISwitchCallback callback);

    void switchLogin(Activity activity, ISwitchCallback callback, IPanelCallback panelCallback);
}
