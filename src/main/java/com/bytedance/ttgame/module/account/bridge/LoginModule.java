/*
 * Exposes the account SDK reached through RocketCn to a bridge tunnel: login and logout flows,
 * real-name verification, binding checks, account panels, friend-chain and contact queries, and
 * authorisation requests. Each GBridgeMethod answers in one of three ways. It returns a value at
 * once (sync = true), replies to a single call through GBridgeContext.callBackResult, or registers
 * an event name on mTunnel and later sends a JSON payload for it with GBridgeManager.sendEvent
 * from the SDK callback. Three sync methods do both: they return an int at once and report
 * outcomes as events. Payloads are JSON objects filled with BaseModule.add, usually with code and
 * message, and failure payloads are mostly built by AccountErrorManager. The only instance state
 * is the tunnel name and application provider set in the constructor, and each event is registered
 * before the SDK call whose callback sends it.
 */
package com.bytedance.ttgame.module.account.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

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
import com.bytedance.ttgame.module.account.bridge.mapper.GMUserInfoMapper;
import com.bytedance.ttgame.module.main.bridge.utils.AccountErrorManager;
import com.bytedance.ttgame.rocketapi.DouYinAuthOptionalScope;
import com.bytedance.ttgame.rocketapi.DouyinAuthResult;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.bytedance.ttgame.rocketapi.account.ChainPermissionResult;
import com.bytedance.ttgame.rocketapi.account.DyRealNameInfo;
import com.bytedance.ttgame.rocketapi.account.FriendChainInfoResult;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback;
import com.bytedance.ttgame.rocketapi.account.IQRCodeLoginCallback;
import com.bytedance.ttgame.rocketapi.account.IRealVerifyListener;
import com.bytedance.ttgame.rocketapi.account.IndependentAccountResult;
import com.bytedance.ttgame.rocketapi.account.LatestUserInfo;
import com.bytedance.ttgame.rocketapi.account.PeerNetworkUserInfoResult;
import com.bytedance.ttgame.rocketapi.account.RealVerifyInfo;
import com.bytedance.ttgame.rocketapi.account.ReleaseResult;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.contact.ContactUserResponse;
import com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements BaseModule for getBridgeTunnel and uses its static add helper for every reply field.
 * Each bridge method carries its name on the bridge in callName, which often differs from the Java
 * name; for example, sanQRCodeLogin is requestScanQRCodeLogin.
 */
public class LoginModule implements BaseModule {
    /**
     * Read by the PatchProxy.proxy guards in the module's own methods and in the two panel-closed
     * lambdas. Each anonymous callback class declares its own field of this name, which hides this
     * one inside that class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Operation codes compared with result.operationType in openUserCenter to choose which event a
     * user-center result is routed to. The value 19 is also compared with result.type in
     * independentOpenAccountManagement.
     */
    public static final int REALNAME_RESULT_TYPE = 7;
    public static final int PANEL_CLOSED_TYPE = 19;

    /**
     * Operation code for a logout done inside the user center. It routes the result to
     * LOGOUT_RESULT and, on success, clears the stored login flag.
     */
    public static final int LOGOUT_RESULT_TYPE = 8;

    /**
     * Error code that the failure path of isVerifyV2 compares against. When the error carries it,
     * the verification flags are left out of the reply.
     */
    private static final int NOT_LOGIN = -109800;

    /**
     * Event names sent over mTunnel. Each is registered with GBridgeManager.registerEvent by the
     * method that later sends it, so changing a value changes the event name carried on the tunnel
     * for both steps.
     */
    private static final String LOGIN_RESULT = "requestLoginResult";

    private static final String AUTH_LOGIN_RESULT = "authLoginInterfaceResult";

    private static final String LOGOUT_RESULT = "requestLogoutResult";

    private static final String REAL_NAME_RESULT = "requestRealNameResult";

    private static final String BIND_INUSERCENTER_RESULT = "bindInUserCenterResult";

    private static final String LOGIN_PANEL_CLOSED_RESULT = "requestLoginPanelClosedResult";

    private static final String MANAGEMENT_PANEL_CLOSED_RESULT = "requestManagementPanelClosedResult";

    /**
     * This value equals the callName of independentOpenAccountManagement, which sends it for
     * account-management panel results that are not a panel close.
     */
    private static final String OPEN_ACCOUNT_MANAGEMENT_RESULT = "requestBindAuthResult";

    private static final String OPEN_BIND_PHONE_RESULT = "requestindependentBindPhoneResult";

    private static final String GSDK_CONTACT_USER_RESULT = "requestContactUserResult";

    private static final String IS_VERIFY_V2 = "requestIsVerifyV2";

    private static final String RELEASE_GUEST = "requestReleaseGuest";

    private static final String REALNAME_WITH_DOUYIN_RESULT = "realNameWithDouyinResult";

    private static final String SCAN_QRCODE_LOGIN_RESULT = "scanQRCodeLoginResult";
    private static final String DOUYIN_AUTH_REQUEST_RESULT = "DouyinAuthRequestResult";

    /**
     * Tunnel name given to every registerEvent and sendEvent call here and returned by
     * getBridgeTunnel. It is assigned only in the constructor.
     */
    private String mTunnel;
    /**
     * Supplies the current Activity for the SDK calls and the Application for the
     * SharedPreferences write in openUserCenter. Most methods call it without a null check, so it
     * must be non-null.
     */
    private IApplicationProvider mApplication;

    public LoginModule(String tunnel, IApplicationProvider application) {
        mTunnel = tunnel;
        mApplication = application;
    }


    /**
     * 登录
     */
    @GBridgeMethod(callName = "requestLogin")
    public void login() {
        // When PatchProxy.proxy returns a non-null result, the body below is skipped. The same
        // guard, each with its own key string, opens every bridge method and callback in the
        // module.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "b32d457888fa8099f574917007956f3d") != null) {
            return;
        }
        SdkLog.i("SdkInteraction", "login");
        // Both events are registered before login starts, because the callbacks below can report
        // either a login result or a closed login panel.
        GBridgeManager.registerEvent(mTunnel, LOGIN_RESULT);
        GBridgeManager.registerEvent(mTunnel, LOGIN_PANEL_CLOSED_RESULT);
        // The Activity may be null here and is passed on unchecked. Only the two
        // openDouyinAuthRequest methods stop early on a null Activity.
        Activity curActivity = mApplication.getCurrentActivity();

        // The account service takes a result callback and, as a third argument, a lambda that runs
        // when the login panel is closed.
        RocketCn.getInstance().getComponent(IAccountService.class).login(curActivity, new IAccountCallback<UserInfoResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailed(UserInfoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "802698d93ce988cd4763aaceacad5e79") != null) {
                    return;
                }
                // The failure payload comes from AccountErrorManager. The second argument names
                // the null-result case, matching the text that guestLogin logs when its result is
                // null.
                GBridgeManager.sendEvent(mTunnel, LOGIN_RESULT, AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null"));
            }

            @Override
            public void onSuccess(UserInfoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "f38b546f97cf79d012ce2ba3bbe913f8") != null) {
                    return;
                }
                // Success always reports code 0 whatever gsdkError holds; gsdkError is only
                // logged. For a null result the event carries just code 0 and the login-success
                // message. Token and userInfo are added only when result.data is present.
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "login success");
                if (result == null) {
                    SdkLog.i("SdkInteraction", "login success, UserInfoResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "login success," + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "token", result.data.getToken());
                        // userInfo is the account's extra data mapped by GMUserInfoMapper and
                        // serialised by JsonMapper, then stored as one field.
                        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                    }
                }
                GBridgeManager.sendEvent(mTunnel, LOGIN_RESULT, jsonObject);
            }
        }, () -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c44faefcdea8a63a270b191acb3587dc") != null) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            GBridgeManager.sendEvent(mTunnel, LOGIN_PANEL_CLOSED_RESULT, jsonObject);
        });
    }

    /**
     * 云游戏登录
     */
    @GBridgeMethod(callName = "requestCloudGameLogin")
    public void cloudGameLogin() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "dae4b4a26fc59733296b8bc2d344a1f6") != null) {
            return;
        }
        SdkLog.i("SdkInteraction", "cloudGameLogin");
        // Works like login, except only LOGIN_RESULT is registered and no panel-closed handler is
        // passed. Both login paths therefore deliver to the same event name with the same payload
        // shape.
        GBridgeManager.registerEvent(mTunnel, LOGIN_RESULT);
        Activity curActivity = mApplication.getCurrentActivity();

        // The cloud entry point is called on RocketCn directly rather than through the
        // IAccountService component that login uses.
        RocketCn.getInstance().cloudGameLogin(curActivity, new IAccountCallback<UserInfoResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailed(UserInfoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "f88c8423ecbdda0b563742556c45409a") != null) {
                    return;
                }
                GBridgeManager.sendEvent(mTunnel, LOGIN_RESULT, AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null"));
            }

            @Override
            public void onSuccess(UserInfoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "f7e65f21f66f4063c349915dc8a77a54") != null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "login success");
                if (result == null) {
                    SdkLog.i("SdkInteraction", "login success, UserInfoResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "login success," + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "token", result.data.getToken());
                        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                    }
                }
                GBridgeManager.sendEvent(mTunnel, LOGIN_RESULT, jsonObject);
            }
        });
    }

    /**
     * 是否登录
     *
     * @return 是否登录
     */
    @GBridgeMethod(callName = "requestLoginState", sync = true)
    public boolean isLogin() {
        // For value-returning methods the redirected result is cast to the return type, so a
        // redirect must supply a Boolean here or the cast throws.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a15bcf73f5caaf1be83ba2b247a0d0e5");
        if (proxy != null) {
            return (boolean) proxy.result;
        }
        SdkLog.i("SdkInteraction", "isLogin");
        // Answered synchronously from RocketCn, with no event registered and no Activity read.
        return RocketCn.getInstance().isLogin();
    }

    /**
     * 是否是云游戏
     *
     * @return true代表是云游戏
     */
    @GBridgeMethod(callName = "isCloudRuntime", sync = true)
    public boolean isCloudRuntime() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8018a965f50bb79cf2c506062337cc0e");
        if (proxy != null) {
            return (boolean) proxy.result;
        }
        SdkLog.i("SdkInteraction", "isCloudRuntime");
        // Same pattern as isLogin; the answer comes straight from RocketCn.isCloudRuntime.
        return RocketCn.getInstance().isCloudRuntime();
    }

    /**
     * 注销
     */
    @GBridgeMethod(callName = "requestLogout")
    public void logout(@GBridgeParam GBridgeContext context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "cb3a886366873cd6da1f18223b41aea3") != null) {
            return;
        }

        // Logout replies through the caller's GBridgeContext, so no event is registered. Success
        // always reports code 0, and this path writes nothing to SharedPreferences, unlike the
        // logout branch of openUserCenter.
        SdkLog.i("SdkInteraction", "logout");
        Activity curActivity = mApplication.getCurrentActivity();
        RocketCn.getInstance().logout(curActivity, new IAccountCallback<UserInfoResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@Nullable UserInfoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "0cb03d42fda1715c5c9a4568f04c79c8") != null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "logout success");
                context.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(@Nullable UserInfoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "17bc47bd9a67f921482cd0d3b514a0dd") != null) {
                    return;
                }
                // Failure uses the same AccountErrorManager conversion as login, with result =
                // null as the null-case text.
                context.callBackResult(AccountErrorManager.convertFailInfoToJson(result, "result = null"));
            }
        });
    }

    /**
     * 注销更改token状态
     */
    @GBridgeMethod(callName = "logoutAndSetTokenExpired")
    public void logoutAndSetTokenExpired(@GBridgeParam GBridgeContext context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "458083df92b528d7471d77788a7eef0c") != null) {
            return;
        }
        SdkLog.i("SdkInteraction", "logoutAndSetTokenExpired");
        // Unlike logout, this call takes no Activity. The success and failure reply shapes match
        // logout exactly.
        RocketCn.getInstance().logoutAndSetTokenExpired(new IAccountCallback<UserInfoResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@Nullable UserInfoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "64d6a657a0d3a8df231e683797edf00f") != null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "logout success");
                context.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(@Nullable UserInfoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "4a953eb12f92d41c5a1e14a0cc09424a") != null) {
                    return;
                }
                context.callBackResult(AccountErrorManager.convertFailInfoToJson(result, "result = null"));
            }
        });
    }

    /**
     * 实名认证（自带UI）
     */
    @GBridgeMethod(callName = "requestRealNameAuth")
    public void realNameVerify(@GBridgeParam("type") int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, "e87276eded073853ff6aa155daf74fcb") != null) {
            return;
        }
        SdkLog.i("SdkInteraction", "realNameVerify");
        // The outcome is reported as REAL_NAME_RESULT, the same event the real-name branch of
        // openUserCenter sends.
        GBridgeManager.registerEvent(mTunnel, REAL_NAME_RESULT);
        Activity curActivity = mApplication.getCurrentActivity();

        RocketCn.getInstance().realNameVerify(curActivity, type, new IAccountCallback<UserInfoResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@Nullable UserInfoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "3f56231cb2b37c64119da140108b3412") != null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "real name verify success");
                // Extra fields need result, result.data and its extra data all present; if any is
                // missing, only code and message go out. authLevel echoes the requested type
                // unless it is 0, in which case the verified identity type is reported. For
                // example, type 2 yields authLevel 2, and type 0 with identity type 1 yields 1.
                if (result != null && result.data != null && result.data.getExtraData() != null) {
                    if (type == 0) {
                        BaseModule.add(jsonObject, "authLevel", result.data.getExtraData().getIdentityType());
                    } else {
                        BaseModule.add(jsonObject, "authLevel", type);
                    }
                    BaseModule.add(jsonObject, "age", result.data.getExtraData().getAge());
                    BaseModule.add(jsonObject, "anti_addiction_tips", result.data.getExtraData().getAnti_addiction_tips());
                }

                GBridgeManager.sendEvent(mTunnel, REAL_NAME_RESULT, jsonObject);
            }

            @Override
            public void onFailed(@Nullable UserInfoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "b3ebbafe2283521d97fc602201173aa7") != null) {
                    return;
                }
                // On failure a nonzero type is echoed as authLevel even when result is null. Type
                // 0 adds authLevel only when the identity type can be read. Age and
                // anti_addiction_tips are never added on failure.
                JSONObject jsonObject = AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null");
                if (type == 0) {
                    if (result != null && result.data != null && result.data.getExtraData() != null) {
                        BaseModule.add(jsonObject, "authLevel", result.data.getExtraData().getIdentityType());
                    }
                } else {
                    BaseModule.add(jsonObject, "authLevel", type);
                }
                GBridgeManager.sendEvent(mTunnel, REAL_NAME_RESULT, jsonObject);
            }
        });
    }

    /**
     * 是否已经完成实名认证
     *
     * @return true代表已经完成
     */
    @GBridgeMethod(callName = "requestIsVerified", sync = true)
    public boolean isVerify() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "236316499d424da5ab5efa6cd1eccc32");
        if (proxy != null) {
            return (boolean) proxy.result;
        }
        SdkLog.i("SdkInteraction", "isVerify");
        // Returns the SDK's verification flag directly; isVerifyV2 gives the fuller asynchronous
        // answer.
        return RocketCn.getInstance().isVerify();
    }

    /**
     * 查询用户实名状态
     */
    @GBridgeMethod(callName = "requestIsVerifyV2")
    public void isVerifyV2(@GBridgeParam GBridgeContext context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "40d877fb9787f06735ccff7c07f7b76a") != null) {
            return;
        }
        SdkLog.i("SdkInteraction", "start to call isVerifyV2");
        // Replies through the context with the verification flags plus the real name and identity
        // number.
        Activity curActivity = mApplication.getCurrentActivity();
        RocketCn.getInstance().isVerifyV2(curActivity, new IRealVerifyListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(RealVerifyInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, "6b01f9237f555ab5b094740cb0f1daab") != null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                // info is read without a null check, so the SDK must pass a non-null
                // RealVerifyInfo to this callback.
                BaseModule.add(jsonObject, "isVerified", info.isVerify());
                BaseModule.add(jsonObject, "realName", info.getRealName());
                BaseModule.add(jsonObject, "identityNumber", info.getIdentityNumber());
                BaseModule.add(jsonObject, "needParentVerify", info.isNeedParentVerify());
                // code and message come from the attached error. With no error object the reply
                // reports GSDK_ACCOUNT_CLIENT_OTHER and gsdkError is null, so code 0 appears only
                // when the SDK supplies an error object holding 0.
                if (info.getGsdkError() != null) {
                    BaseModule.add(jsonObject, "code", info.getGsdkError().getCode());
                    BaseModule.add(jsonObject, "message", info.getGsdkError().getMessage());
                } else {
                    BaseModule.add(jsonObject, "code", AccountErrorManager.GSDK_ACCOUNT_CLIENT_OTHER);
                    BaseModule.add(jsonObject, "message", "gsdkError is null");
                }
                context.callBackResult(jsonObject);
                SdkLog.i("SdkInteraction", "isVerifyV2 onSuccess callback");
            }

            @Override
            public void onFail(RealVerifyInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, "138d95c3e73c1d222f18f00d5d5e7685") != null) {
                    return;
                }
                JSONObject jsonObject = AccountErrorManager.convertFailInfoToJson(info, "");
                // The flags are added only for an error other than NOT_LOGIN. With code -109800,
                // or with no error object, the reply holds just the converted failure fields.
                if (info.getGsdkError() != null && info.getGsdkError().getCode() != NOT_LOGIN) {
                    BaseModule.add(jsonObject, "isVerified", info.isVerify());
                    BaseModule.add(jsonObject, "needParentVerify", info.isNeedParentVerify());
                }
                context.callBackResult(jsonObject);
                SdkLog.i("SdkInteraction", "isVerifyV2 onFailed callback");
            }
        });
    }

    /**
     * 实名认证（无UI）
     */
    @GBridgeMethod(callName = "requestRealNameAuthWithoutUI")
    public void secondRealNameVerify(@GBridgeParam("name") String name,
                                     @GBridgeParam("idCardNum") String idCardNum,
                                     @GBridgeParam GBridgeContext context) {
        if (PatchProxy.proxy(new Object[]{name, idCardNum, context}, this, changeQuickRedirect, false, "34b84b0280a962ec516548499da623e4") != null) {
            return;
        }
        SdkLog.i("SdkInteraction", "secondRealNameVerify");
        // Passes the current Activity along with the name and ID number. Success reports code 0,
        // plus the identity type as authLevel when the extra data is present.
        Activity curActivity = mApplication.getCurrentActivity();

        RocketCn.getInstance().secondRealNameVerify(curActivity, name, idCardNum, new IAccountCallback<UserInfoResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@Nullable UserInfoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "05653bc729c4d04f77c9a07b3f274a34") != null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "real name verify success");
                if (result != null && result.data != null && result.data.getExtraData() != null) {
                    BaseModule.add(jsonObject, "authLevel", result.data.getExtraData().getIdentityType());
                }
                context.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(@Nullable UserInfoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "f4e08a4380588776f904a1146c3bec5a") != null) {
                    return;
                }
                context.callBackResult(AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null"));
            }
        });
    }

    /**
     * 实名认证(无UI)
     */
    @GBridgeMethod(callName = "requestRealNameVerifyNoUI")
    public void realNameVerifyNoUI(@GBridgeParam("name") String name,
                                   @GBridgeParam("idCardNum") String idCardNum,
                                   @GBridgeParam GBridgeContext context) {
        if (PatchProxy.proxy(new Object[]{name, idCardNum, context}, this, changeQuickRedirect, false, "114093265f29ca36bd5e0ec9d0a7eb68") != null) {
            return;
        }
        SdkLog.i("SdkInteraction", "realNameVerifyNoUI");

        // Unlike secondRealNameVerify, no Activity is passed to the SDK.
        RocketCn.getInstance().realNameVerifyNoUI(name, idCardNum, new IAccountCallback<UserInfoResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@Nullable UserInfoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "9f1c457594ffa39d480dcf6038874d59") != null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                // Every field here depends on result, data and extra data all being present; if
                // any is missing, the callback receives an empty object with no code. Otherwise
                // code comes from gsdkError rather than being fixed at 0, falling back to
                // GSDK_ACCOUNT_CLIENT_OTHER when there is no error object.
                if (result != null && result.data != null && result.data.getExtraData() != null) {
                    if (result.gsdkError != null) {
                        BaseModule.add(jsonObject, "code", result.gsdkError.getCode());
                        BaseModule.add(jsonObject, "message", result.gsdkError.getMessage());
                    } else {
                        BaseModule.add(jsonObject, "code", AccountErrorManager.GSDK_ACCOUNT_CLIENT_OTHER);
                        BaseModule.add(jsonObject, "message", "gsdkError is null");
                    }
                    BaseModule.add(jsonObject, "age", result.data.getExtraData().getAge());
                    BaseModule.add(jsonObject, "anti_addiction_tips", result.data.getExtraData().getAnti_addiction_tips());
                }
                context.callBackResult(jsonObject);
            }

            @Override
            public void onFailed(@Nullable UserInfoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "f3d4a404e68019043b7a0e6ff8c7d742") != null) {
                    return;
                }
                // Failure passes an empty null-case text, unlike the other real-name methods.
                context.callBackResult(AccountErrorManager.convertFailInfoToJson(result, ""));
            }
        });
    }

    /**
     * 打开用户中心
     */
    @GBridgeMethod(callName = "requestShowUserCenter", sync = true)
    public int openUserCenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "cc838634ef2db15fbd963f1b0224174a");
        if (proxy != null) {
            return (int) proxy.result;
        }
        SdkLog.i("SdkInteraction", "openUserCenter");
        // All four user-center events are registered before the panel opens, because one callback
        // pair below routes real-name, logout, binding and panel-close results to them.
        GBridgeManager.registerEvent(mTunnel, LOGOUT_RESULT);
        GBridgeManager.registerEvent(mTunnel, REAL_NAME_RESULT);
        GBridgeManager.registerEvent(mTunnel, BIND_INUSERCENTER_RESULT);
        GBridgeManager.registerEvent(mTunnel, MANAGEMENT_PANEL_CLOSED_RESULT);

        Activity curActivity = mApplication.getCurrentActivity();
        IUserCenterService userCenterService = RocketCn.getInstance().getComponent(IUserCenterService.class);
        // The int returned by showUserCenter goes straight back to the caller. Outcomes arrive
        // later as events.
        return userCenterService.showUserCenter(curActivity, true, new IAccountCallback<UserInfoResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@Nullable UserInfoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "cf3814e0f26314d78f00eb346df9fe95") != null) {
                    return;
                }
                // A null result counts as operation type 0, which falls to the default branch and
                // is sent as a binding result with type 0.
                int operationType = result != null ? result.operationType : 0;
                SdkLog.i("SdkInteraction", "openUserCenter onSuccess:" + operationType);
                JSONObject jsonObject = new JSONObject();

                // code and message default to GSDK_ACCOUNT_CLIENT_OTHER and fail, and take the
                // error's values when an error object is present. An empty message with code 0 is
                // then replaced by 成功.
                int code = AccountErrorManager.GSDK_ACCOUNT_CLIENT_OTHER;
                String message = "fail";
                if (result != null && result.gsdkError != null) {
                    code = result.gsdkError.getCode();
                    message = result.gsdkError.getMessage();
                }
                if (TextUtils.isEmpty(message) && code == 0) {
                    message = "成功";
                }
                BaseModule.add(jsonObject, "code", code);
                BaseModule.add(jsonObject, "message", message);
                // The operation type picks the event. Type 7 sends REAL_NAME_RESULT with
                // authLevel, age and tips when the extra data exists, 8 sends LOGOUT_RESULT, and
                // 19 sends MANAGEMENT_PANEL_CLOSED_RESULT. Any other value, for example 3, goes to
                // BIND_INUSERCENTER_RESULT with a type field of 3.
                switch (operationType) {
                    case REALNAME_RESULT_TYPE:
                        if (result != null && result.data != null && result.data.getExtraData() != null) {
                            BaseModule.add(jsonObject, "authLevel", result.data.getExtraData().getIdentityType());

                            BaseModule.add(jsonObject, "age", result.data.getExtraData().getAge());
                            BaseModule.add(jsonObject, "anti_addiction_tips", result.data.getExtraData().getAnti_addiction_tips());
                        }
                        GBridgeManager.sendEvent(mTunnel, REAL_NAME_RESULT, jsonObject);
                        break;
                    case LOGOUT_RESULT_TYPE:
                        // The event is sent before the stored flag is cleared.
                        GBridgeManager.sendEvent(mTunnel, LOGOUT_RESULT, jsonObject);
                        if (mApplication != null) {
                            // Stores false under key_gsdk_account_is_login in the private tt_game
                            // preferences. apply updates the in-memory copy at once and writes to
                            // disk asynchronously.
                            SharedPreferences sp = mApplication.getApplication().getSharedPreferences("tt_game", Context.MODE_PRIVATE);
                            sp.edit().putBoolean("key_gsdk_account_is_login", false).apply();
                        }
                        break;
                    case PANEL_CLOSED_TYPE:
                        GBridgeManager.sendEvent(mTunnel, MANAGEMENT_PANEL_CLOSED_RESULT, jsonObject);
                        break;
                    default:
                        BaseModule.add(jsonObject, "type", operationType);
                        GBridgeManager.sendEvent(mTunnel, BIND_INUSERCENTER_RESULT, jsonObject);
                        break;
                }
            }

            @Override
            public void onFailed(@Nullable UserInfoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "1c8233c0040f7bb44727c89baf347856") != null) {
                    return;
                }
                int operationType = result != null ? result.operationType : 0;
                SdkLog.i("SdkInteraction", "openUserCenter onFailed:" + operationType);
                JSONObject jsonObject = AccountErrorManager.convertFailInfoToJson(result, "fail");
                // The failure switch has no case for 19, so a failed result of type 19 goes to
                // BIND_INUSERCENTER_RESULT with type 19. A failed logout leaves the stored flag
                // untouched.
                switch (operationType) {
                    case REALNAME_RESULT_TYPE:
                        GBridgeManager.sendEvent(mTunnel, REAL_NAME_RESULT, jsonObject);
                        break;
                    case LOGOUT_RESULT_TYPE:
                        GBridgeManager.sendEvent(mTunnel, LOGOUT_RESULT, jsonObject);
                        break;
                    default:
                        BaseModule.add(jsonObject, "type", operationType);
                        GBridgeManager.sendEvent(mTunnel, BIND_INUSERCENTER_RESULT, jsonObject);
                        break;
                }
            }
        });
    }

    /**
     * 游客登录
     */
    @GBridgeMethod(callName = "guestLoginDomesticInterface")
    public void guestLogin(@GBridgeParam GBridgeContext context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "44e816f56bab6efa72995aa8c91997d6") != null) {
            return;
        }
        SdkLog.i("SdkInteraction", "guestLogin.");
        Activity curActivity = mApplication.getCurrentActivity();

        // Guest login calls loginNoUI with a fixed int argument of 1 and replies through the
        // context instead of an event.
        RocketCn.getInstance().loginNoUI(curActivity, 1, new IAccountCallback<UserInfoResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailed(@Nullable UserInfoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "48dcac4a443ff8a5915e8be0d6454b9f") != null) {
                    return;
                }
                // For a null result this log line spells out the text by hand, while the reply
                // itself still comes from convertFailInfoToJson.
                SdkLog.i("SdkInteraction", "guest login no ui fail," + (result == null ? "code:-105999,message:UserInfoResult == null" : AccountErrorManager.gsdkErrorToStr(result.gsdkError)));
                context.callBackResult(AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null"));
            }

            @Override
            public void onSuccess(@Nullable UserInfoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "85da33d769c41bd4f0a6e47cf7c2d5cd") != null) {
                    return;
                }
                // The success reply has the same shape as login's: code 0, a fixed message, and
                // token plus userInfo only when result.data exists.
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "login success");
                if (result == null) {
                    SdkLog.i("SdkInteraction", "guest login no ui success, UserInfoResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "guest login no ui success," + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "token", result.data.getToken());
                        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                    }
                }

                context.callBackResult(jsonObject);
            }
        });
    }

    /**
     * 是否是首次登陆游戏
     *
     * @return true代表是首次登录
     */
    @GBridgeMethod(callName = "isFirstLogin", sync = true)
    public boolean isFirstLogin() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "faeec0edc0effa3e649339247f4cb32e");
        if (proxy != null) {
            return (boolean) proxy.result;
        }
        SdkLog.i("SdkInteraction", "isFirstLogin");
        // Returns the SDK's first-login flag unchanged.
        return RocketCn.getInstance().isFirstLogin();
    }

    /**
     * 是否绑定手机
     *
     * @return true代表已经绑定手机号
     */
    @GBridgeMethod(callName = "requestCheckHasBindPhone", sync = true)
    public boolean isBindPhone() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "00e8b0c014b773752c3f27618d7964ff");
        if (proxy != null) {
            return (boolean) proxy.result;
        }
        SdkLog.i("SdkInteraction", "isBindPhone");
        // Each binding check delegates to one RocketCn query and returns its boolean unchanged.
        // None of them read the Activity or register events.
        return RocketCn.getInstance().isCurrentAccountBindPhone();
    }

    /**
     * 是否绑定头条
     *
     * @return true代表已经绑定头条
     */
    @GBridgeMethod(callName = "requestCheckHasBindToutiao", sync = true)
    public boolean isBindTT() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "864a2ec061156fae7e3acd8052413543");
        if (proxy != null) {
            return (boolean) proxy.result;
        }
        SdkLog.i("SdkInteraction", "isBindTT");
        return RocketCn.getInstance().isCurrentAccountBindTT();
    }

    /**
     * 是否绑定抖音
     *
     * @return true代表已经绑定抖音
     */
    @GBridgeMethod(callName = "requestCheckHasBindDouYin", sync = true)
    public boolean isBindDY() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "fc304503733ecfe35acf10579b01d91f");
        if (proxy != null) {
            return (boolean) proxy.result;
        }
        SdkLog.i("SdkInteraction", "isBindDY");
        return RocketCn.getInstance().isCurrentAccountBindDY();
    }

    /**
     * 是否绑定火山
     *
     * @return true代表已经绑定火山
     */
    @GBridgeMethod(callName = "requestCheckHasBindHuoShan", sync = true)
    public boolean isBindHuoShan() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "78d4a4431105f82c74b944391ecb728f");
        if (proxy != null) {
            return (boolean) proxy.result;
        }
        SdkLog.i("SdkInteraction", "isBindHuoShan");
        // This check and the two after it call RocketCn's checkHasBind methods, while the three
        // before call isCurrentAccountBind methods.
        return RocketCn.getInstance().checkHasBindHuoShan();
    }

    /**
     * 是否绑定西瓜
     *
     * @return true代表已经绑定西瓜
     */
    @GBridgeMethod(callName = "requestCheckHasBindXiGua", sync = true)
    public boolean isBindXiGua() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1a74e480164a4c62d414a38a01ad67de");
        if (proxy != null) {
            return (boolean) proxy.result;
        }
        SdkLog.i("SdkInteraction", "isBindXiGua");
        return RocketCn.getInstance().checkHasBindXiGua();
    }

    /**
     * 是否绑定TapTap
     *
     * @return true代表已经绑定TapTap
     */
    @GBridgeMethod(callName = "requestCheckHasBindTapTap", sync = true)
    public boolean isBindTapTap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "effa4a84f313cabf3cefc1d2b2818902");
        if (proxy != null) {
            return (boolean) proxy.result;
        }
        SdkLog.i("SdkInteraction", "isBindTapTap");
        return RocketCn.getInstance().checkHasBindTapTap();
    }

    /**
     * 打开绑定手机页面
     */
    @GBridgeMethod(callName = "requestIndependentBindPhoneMethod", sync = true)
    public int independentOpenBindPhone() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "91fee3e95bd2f9492033413f76fdd629");
        if (proxy != null) {
            return (int) proxy.result;
        }
        SdkLog.i("SdkInteraction", "independentOpenBindPhone");
        // Besides the bind-phone result, registers the panel-closed event that openUserCenter and
        // independentOpenAccountManagement also send, so the event name alone does not say which
        // panel closed.
        GBridgeManager.registerEvent(mTunnel, OPEN_BIND_PHONE_RESULT);
        GBridgeManager.registerEvent(mTunnel, MANAGEMENT_PANEL_CLOSED_RESULT);
        Activity curActivity = mApplication.getCurrentActivity();

        IUserCenterService userCenterService = RocketCn.getInstance().getComponent(IUserCenterService.class);
        // Returns the int from showPhoneBindingView at once. The two callbacks and the close
        // lambda report later.
        return userCenterService.showPhoneBindingView(curActivity, new IAccountCallback<IndependentAccountResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@Nullable IndependentAccountResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "18c9205413945300c9ba74144efc940f") != null) {
                    return;
                }
                // Success and failure are handled identically. A null result sends code -1 with an
                // empty message; otherwise the converted error info plus the result's type goes to
                // OPEN_BIND_PHONE_RESULT.
                if (result == null) {
                    JSONObject jsonObject = new JSONObject();
                    BaseModule.add(jsonObject, "code", -1);
                    BaseModule.add(jsonObject, "message", "");
                    GBridgeManager.sendEvent(mTunnel, OPEN_BIND_PHONE_RESULT, jsonObject);
                } else {
                    JSONObject jsonObject = AccountErrorManager.convertFailInfoToJson(result, "");
                    BaseModule.add(jsonObject, "type", result.type);
                    GBridgeManager.sendEvent(mTunnel, OPEN_BIND_PHONE_RESULT, jsonObject);
                }
            }

            @Override
            public void onFailed(@Nullable IndependentAccountResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "9e34411bd658f4c9bdd90c88aa06c187") != null) {
                    return;
                }
                if (result == null) {
                    JSONObject jsonObject = new JSONObject();
                    BaseModule.add(jsonObject, "code", -1);
                    BaseModule.add(jsonObject, "message", "");
                    GBridgeManager.sendEvent(mTunnel, OPEN_BIND_PHONE_RESULT, jsonObject);
                } else {
                    JSONObject jsonObject = AccountErrorManager.convertFailInfoToJson(result, "");
                    BaseModule.add(jsonObject, "type", result.type);
                    GBridgeManager.sendEvent(mTunnel, OPEN_BIND_PHONE_RESULT, jsonObject);
                }
            }
        }, () -> {
            // As in login, this lambda's guard uses the module's own changeQuickRedirect. Closing
            // the bind-phone panel sends an empty object.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a449978d3ed4296befa7861fd786b202") != null) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            GBridgeManager.sendEvent(mTunnel, MANAGEMENT_PANEL_CLOSED_RESULT, jsonObject);
        });
    }

    /**
     * 打开绑定账户管理页面
     */
    @GBridgeMethod(callName = "requestBindAuth", sync = true)
    public int independentOpenAccountManagement() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "66e78602f7c8f24249d7a4cb5ecbcf7b");
        if (proxy != null) {
            return (int) proxy.result;
        }
        SdkLog.i("SdkInteraction", "independentOpenAccountManagement");
        GBridgeManager.registerEvent(mTunnel, OPEN_ACCOUNT_MANAGEMENT_RESULT);
        GBridgeManager.registerEvent(mTunnel, MANAGEMENT_PANEL_CLOSED_RESULT);
        Activity curActivity = mApplication.getCurrentActivity();

        IUserCenterService userCenterService = RocketCn.getInstance().getComponent(IUserCenterService.class);
        // No close lambda is passed here; a closed panel is instead reported through onSuccess
        // with type 19.
        return userCenterService.showAccountManagementView(curActivity, new IAccountCallback<IndependentAccountResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@Nullable IndependentAccountResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "b5de43f4c21f4a9c86425b5b9e6de573") != null) {
                    return;
                }
                SdkLog.i("SdkInteraction", "independentOpenAccountManagement onSuccess");

                // A null result reports GSDK_ACCOUNT_CLIENT_OTHER, not the -1 used by the
                // bind-phone panel.
                if (result == null) {
                    JSONObject jsonObject = new JSONObject();
                    BaseModule.add(jsonObject, "code", AccountErrorManager.GSDK_ACCOUNT_CLIENT_OTHER);
                    BaseModule.add(jsonObject, "message", "");
                    GBridgeManager.sendEvent(mTunnel, OPEN_ACCOUNT_MANAGEMENT_RESULT, jsonObject);
                } else {
                    // Even on success the payload is built by convertFailInfoToJson, so code and
                    // message reflect the result's own error info. Type 19 goes to the
                    // panel-closed event; any other type, for example 5, goes to
                    // OPEN_ACCOUNT_MANAGEMENT_RESULT.
                    JSONObject jsonObject = AccountErrorManager.convertFailInfoToJson(result, "");
                    BaseModule.add(jsonObject, "type", result.type);
                    if (result.type != PANEL_CLOSED_TYPE) {
                        GBridgeManager.sendEvent(mTunnel, OPEN_ACCOUNT_MANAGEMENT_RESULT, jsonObject);
                    } else {
                        GBridgeManager.sendEvent(mTunnel, MANAGEMENT_PANEL_CLOSED_RESULT, jsonObject);
                    }
                }
            }

            @Override
            public void onFailed(@Nullable IndependentAccountResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "19c4946d8338214e4000799136826046") != null) {
                    return;
                }
                SdkLog.i("SdkInteraction", "independentOpenAccountManagement onFailed");
                if (result == null) {
                    JSONObject jsonObject = new JSONObject();
                    BaseModule.add(jsonObject, "code", AccountErrorManager.GSDK_ACCOUNT_CLIENT_OTHER);
                    BaseModule.add(jsonObject, "message", "");
                    GBridgeManager.sendEvent(mTunnel, OPEN_ACCOUNT_MANAGEMENT_RESULT, jsonObject);
                } else {
                    // Failures go to the result event whatever the type, including 19.
                    JSONObject jsonObject = AccountErrorManager.convertFailInfoToJson(result, "");
                    BaseModule.add(jsonObject, "type", result.type);
                    GBridgeManager.sendEvent(mTunnel, OPEN_ACCOUNT_MANAGEMENT_RESULT, jsonObject);
                }
            }
        });
    }

    /**
     * Login variant for a poor network. It replies through the context and adds sdkOpenId to the
     * usual login fields.
     */
    @GBridgeMethod(callName = "autoLoginWithPoorNetworkInterface")
    public void autoLoginWithPoorNetworkInterface(@GBridgeParam GBridgeContext context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "a8b6fefb150a9f20ae18ffc7ce202f51") != null) {
            return;
        }
        SdkLog.i("SdkInteraction", "autoLoginWithPoorNetwork.");
        Activity curActivity = mApplication.getCurrentActivity();

        RocketCn.getInstance().autoLoginWithPoorNetwork(curActivity, new IAccountCallback<PeerNetworkUserInfoResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailed(@Nullable PeerNetworkUserInfoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "7ea8bc8cb4c70769dd7ab95fda4b343d") != null) {
                    return;
                }
                context.callBackResult(AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null"));
            }

            @Override
            public void onSuccess(@Nullable PeerNetworkUserInfoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "85a633c14d6b197f58a64ba3fae5fbc1") != null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "auto login with peer network success");
                if (result == null) {
                    SdkLog.i("SdkInteraction", "auto login success with peer network, UserInfoResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "auto login success with peer network," + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    // sdkOpenId is read from the result itself, but it is only added when
                    // result.data is present, together with token and userInfo.
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "token", result.data.getToken());
                        BaseModule.add(jsonObject, "sdkOpenId", result.sdkOpenId);
                        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                    }
                }

                context.callBackResult(jsonObject);
            }
        });
    }

    /**
     * 检查是否已打开好友关系链
     */
    @GBridgeMethod(callName = "hasOpenFriendChainPermission")
    public void hasOpenFriendChainPermission(@GBridgeParam GBridgeContext context, @GBridgeParam("type") int type) {
        if (PatchProxy.proxy(new Object[]{context, type}, this, changeQuickRedirect, false, "30f5f76225b6330a93fd1763c307cded") != null) {
            return;
        }
        SdkLog.v("SdkInteraction", "start to hasOpenFriendChainPermission with type:" + type);

        RocketCn.getInstance().hasOpenFriendChainPermission(type, new ICallback<ChainPermissionResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailed(ChainPermissionResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "4ef775c3b48adbf0590854f88575cfc8") != null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                // Failure defaults to code -299999 and havePermission false. An error code of 0 is
                // also replaced by -299999, so this path never reports 0: code 0 becomes -299999,
                // and code -3 stays -3.
                int code = -299999;
                String message = "request chain permission fail";
                boolean havePermission = false;
                // When result is non-null, its gsdkError is read unguarded, so the SDK must supply
                // one.
                if (result != null) {
                    code = result.gsdkError.getCode() == 0 ? -299999 : result.gsdkError.getCode();
                    message = result.gsdkError.getMessage();
                    havePermission = result.hasPermission;
                }

                BaseModule.add(jsonObject, "code", code);
                BaseModule.add(jsonObject, "message", message);
                if (result != null) {
                    BaseModule.add(jsonObject, "extraErrorCode", result.gsdkError.getExtraErrorCode());
                    BaseModule.add(jsonObject, "extraErrorMessage", result.gsdkError.getExtraErrorMessage());
                    BaseModule.add(jsonObject, "additionalInfo", result.gsdkError.getAdditionalInfo());
                }
                BaseModule.add(jsonObject, "havePermission", havePermission);

                context.callBackResult(jsonObject);
                SdkLog.i("SdkInteraction", "hasOpenFriendChainPermission onFailed callback:" + (result != null ? result.gsdkError : null));
            }

            @Override
            public void onSuccess(ChainPermissionResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "29e46fef5ce2dc028ceb443aee23babc") != null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                // Success copies the error object's code and message as they are, so result and
                // its gsdkError must be non-null here.
                BaseModule.add(jsonObject, "code", result.gsdkError.getCode());
                BaseModule.add(jsonObject, "message", result.gsdkError.getMessage());
                BaseModule.add(jsonObject, "havePermission", result.hasPermission);

                context.callBackResult(jsonObject);
                SdkLog.i("SdkInteraction", "hasOpenFriendChainPermission onSuccess callback:" + result.gsdkError);
            }
        });

    }

    /**
     * 展示好友关系链界面
     */
    @GBridgeMethod(callName = "showFriendChain")
    public void showFriendChain(@GBridgeParam GBridgeContext context,
                                @GBridgeParam("type") int type,
                                @GBridgeParam("needRoleInfo") boolean needRoleInfo) {
        // The boolean is boxed as a Byte of 1 or 0 in the argument array handed to PatchProxy.
        if (PatchProxy.proxy(new Object[]{context, type, new Byte(needRoleInfo ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a35e331995d65640665fd26fc162d02f") != null) {
            return;
        }
        SdkLog.v("SdkInteraction", "start to showFriendChainInfo with type:" + type);

        // 调用关系链页面
        RocketCn.getInstance().getComponent(IRocketCnApi.class).showFriendChainInfo(type, needRoleInfo, new ICallback<FriendChainInfoResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailed(FriendChainInfoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "9c8d484b5c1321dc871c39e6421d9d29") != null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                // On failure, code and the extra error fields appear only for a non-null result,
                // but jsonObj is always written, holding result.data or null.
                JSONObject data = null;
                if (result != null) {
                    data = result.data;
                }
                if (result != null) {
                    BaseModule.add(jsonObject, "code", result.gsdkError.getCode());
                    BaseModule.add(jsonObject, "message", result.gsdkError.getMessage());
                    BaseModule.add(jsonObject, "extraErrorCode", result.gsdkError.getExtraErrorCode());
                    BaseModule.add(jsonObject, "extraErrorMessage", result.gsdkError.getExtraErrorMessage());
                    BaseModule.add(jsonObject, "additionalInfo", result.gsdkError.getAdditionalInfo());
                }
                BaseModule.add(jsonObject, "jsonObj", data);

                context.callBackResult(jsonObject);
                SdkLog.i("SdkInteraction", "showFriendChainInfo onFailed callback:" + (result != null ? result.gsdkError : null));
            }

            @Override
            public void onSuccess(FriendChainInfoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "4a7e7d5e6411a008300c3953d9e41bd3") != null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                // A null success result sends an empty object with no code, after a verbose log
                // line.
                if (result == null) {
                    SdkLog.v("SdkInteraction", "showFriendChainInfo result is null");
                } else {
                    BaseModule.add(jsonObject, "code", 0);
                    BaseModule.add(jsonObject, "message", "success");
                    BaseModule.add(jsonObject, "jsonObj", result.data);
                    SdkLog.i("SdkInteraction", "showFriendChainInfo onSuccess:" + 0);
                }
                context.callBackResult(jsonObject);
            }
        });

    }

    /**
     * 获取推荐的联系人列表
     */
    @GBridgeMethod(callName = "requestContactUser")
    public void requestContactUser() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "59b526d312dd0441df07be39fe1f3ec2") != null) {
            return;
        }
        SdkLog.i("SdkInteraction", "requestContactUser");
        // The contact list is reported through GSDK_CONTACT_USER_RESULT rather than through a
        // context reply.
        GBridgeManager.registerEvent(mTunnel, GSDK_CONTACT_USER_RESULT);
        Activity curActivity = mApplication.getCurrentActivity();

        RocketCn.getInstance().getComponent(IRocketCnApi.class).recommendContactUserInfo(curActivity, new IAccountCallback<ContactUserResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailed(@Nullable ContactUserResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, "246d75abcc00f5e6ca058a6fbd91f3b8") != null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                // Failure fields come from response.error. When the response or its error object
                // is missing, the event carries an empty object.
                if (response != null && response.error != null) {
                    BaseModule.add(jsonObject, "code", response.error.getCode());
                    BaseModule.add(jsonObject, "message", response.error.getMessage());
                    BaseModule.add(jsonObject, "extraErrorCode", response.error.getExtraErrorCode());
                    BaseModule.add(jsonObject, "extraErrorMessage", response.error.getExtraErrorMessage());
                    BaseModule.add(jsonObject, "additionalInfo", response.error.getAdditionalInfo());
                }
                GBridgeManager.sendEvent(mTunnel, GSDK_CONTACT_USER_RESULT, jsonObject);
            }

            @Override
            public void onSuccess(@Nullable ContactUserResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, "ac0d080254fe627552764ad439f280a7") != null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                // Code, message and the serialised data are added only when the response carries
                // an error object; otherwise the success event also carries an empty object.
                if (response != null && response.error != null) {
                    BaseModule.add(jsonObject, "code", response.error.getCode());
                    BaseModule.add(jsonObject, "message", response.error.getMessage());
                    BaseModule.add(jsonObject, "data", JsonMapper.toJson(response.data));
                }
                GBridgeManager.sendEvent(mTunnel, GSDK_CONTACT_USER_RESULT, jsonObject);
            }
        });
    }

    @GBridgeMethod(callName = "getLoginResult")
    public void getLoginResult(@GBridgeParam GBridgeContext context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "a8a7ec0b2bbc7de82109434192cd4a89") != null) {
            return;
        }
        Activity curActivity = mApplication.getCurrentActivity();
        // Fetches the latest stored login through a callback and replies through the context. A
        // null info yields GSDK_ACCOUNT_CLIENT_OTHER with fail.
        RocketCn.getInstance().getLatestUserInfo(curActivity, new ILoginInfoCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(LatestUserInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, "6754fb455f47d611a629f0375d7df5ae") != null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                if (info != null) {
                    BaseModule.add(jsonObject, "code", 0);
                    BaseModule.add(jsonObject, "message", "success");
                    BaseModule.add(jsonObject, "token", info.token);
                    BaseModule.add(jsonObject, "sdkOpenId", info.sdkOpenId);
                    // userInfo maps gameUserInfo here, whereas the login callbacks map the extra
                    // data of result.data.
                    BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(info.gameUserInfo)));
                } else {
                    BaseModule.add(jsonObject, "code", AccountErrorManager.GSDK_ACCOUNT_CLIENT_OTHER);
                    BaseModule.add(jsonObject, "message", "fail");
                }
                context.callBackResult(jsonObject);
            }
        });
    }

    /**
     * Synchronous counterpart of getLoginResult. The returned object has no code or message, only
     * token, sdkOpenId and userInfo.
     */
    @GBridgeMethod(callName = "getLoginResultSync", sync = true)
    public JSONObject getLoginResultSync(@GBridgeParam GBridgeContext context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "a30af1f961df7cdad916028ab8693458");
        if (proxy != null) {
            return (JSONObject) proxy.result;
        }
        // info is used without a null check, unlike in getLoginResult, so getLatestUserInfoSync
        // must return an object.
        LatestUserInfo info = RocketCn.getInstance().getLatestUserInfoSync();
        SdkLog.i("SdkInteraction", "getLoginResultSync result:" + info);
        JSONObject jsonObject = new JSONObject();

        BaseModule.add(jsonObject, "token", info.token);
        BaseModule.add(jsonObject, "sdkOpenId", info.sdkOpenId);
        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(info.gameUserInfo)));
        return jsonObject;
    }

    /**
     * Returns the tunnel given to the constructor; it is the same value used for every event here.
     */
    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }

    /**
     * 第三方授权登录
     *
     * @param type 授权类型
     */
    @GBridgeMethod(callName = "authLoginInterface")
    public void authLogin(@GBridgeParam("type") int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, "3e8a5d6d70d833b33621274d1ead253c") != null) {
            return;
        }
        SdkLog.i("SdkInteraction", "authLogin.");
        Activity curActivity = mApplication.getCurrentActivity();
        GBridgeManager.registerEvent(mTunnel, AUTH_LOGIN_RESULT);

        // type is handed to authLogin unchanged. Results go to AUTH_LOGIN_RESULT with the same
        // payload shape as login, differing only in the message text.
        RocketCn.getInstance().authLogin(curActivity, type, new IAccountCallback<UserInfoResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailed(@Nullable UserInfoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "c17e905bc21d9e76521fa0c2b5105399") != null) {
                    return;
                }
                JSONObject jsonObject = AccountErrorManager.convertFailInfoToJson(result, "UserInfoResult == null");
                GBridgeManager.sendEvent(mTunnel, AUTH_LOGIN_RESULT, jsonObject);
            }

            @Override
            public void onSuccess(@Nullable UserInfoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "805f9fab934af6f7fe1d37f0b69dd1e3") != null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "auth login success");
                if (result == null) {
                    SdkLog.i("SdkInteraction", "auth login no ui success, UserInfoResult = null");
                } else {
                    SdkLog.i("SdkInteraction", "auth login no ui success," + AccountErrorManager.gsdkErrorToStr(result.gsdkError));
                    if (result.data != null) {
                        BaseModule.add(jsonObject, "token", result.data.getToken());
                        BaseModule.add(jsonObject, "userInfo", JsonMapper.toJson(GMUserInfoMapper.transform(result.data.getExtraData())));
                    }
                }
                GBridgeManager.sendEvent(mTunnel, AUTH_LOGIN_RESULT, jsonObject);
            }
        });
    }

    /**
     * 游客解绑。
     */
    @GBridgeMethod(callName = "requestReleaseGuest")
    public void releaseGuest(@GBridgeParam GBridgeContext context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "d328cfa4cff18c78fa02f07756ce3fd7") != null) {
            return;
        }
        SdkLog.i("SdkInteraction", "start to call releaseGuest");

        RocketCn.getInstance().releaseGuest(new ICallback<ReleaseResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailed(ReleaseResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "a55888ad719e9143ad486ad1e45c009f") != null) {
                    return;
                }
                SdkLog.i("SdkInteraction", "call releaseGuest onFailed");
                context.callBackResult(AccountErrorManager.convertFailInfoToJson(result, "fail"));
            }

            @Override
            public void onSuccess(ReleaseResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "13943fbbaf268a7c398038cf632683a9") != null) {
                    return;
                }
                SdkLog.i("SdkInteraction", "call releaseGuest onSuccess");
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", "success");
                // needLogout is added only for a non-null result; code 0 and success are sent
                // either way.
                if (result != null) {
                    BaseModule.add(jsonObject, "needLogout", result.needLogout);
                    SdkLog.i("SdkInteraction", "call releaseGuest onSuccess, result:" + result.needLogout);
                }
                context.callBackResult(jsonObject);
            }
        });
    }

    @GBridgeMethod(callName = "canSupportRealNameWithDouyin")
    public void canSupportRealNameWithDouyinStatusInterface(@GBridgeParam GBridgeContext context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "b1a2e01d6c31add4c3922b61e7301ddd") != null) {
            return;
        }
        SdkLog.i("SdkInteraction", "start to call canSupportRealNameWithDouyin");
        Activity curActivity = mApplication.getCurrentActivity();
        // Replies through the context. The openId and userTicket fields in the success reply carry
        // the same names as the two parameters of realNameWithDouyin.
        RocketCn.getInstance().canSupportRealNameWithDouyin(curActivity, new ICallback<DyRealNameInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailed(DyRealNameInfo result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "108f6788394940cc7cd3e50f45c9e78b") != null) {
                    return;
                }
                context.callBackResult(AccountErrorManager.convertFailInfoToJson(result, "fail"));
                SdkLog.i("SdkInteraction", "canSupportRealNameWithDouyin onFailed callback");
            }

            @Override
            public void onSuccess(DyRealNameInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, "1076c4324fdffa27e5990e3d7472ea0e") != null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                // code falls back to GSDK_ACCOUNT_CLIENT_OTHER with fail when there is no error
                // object, yet openId and userTicket are still added whenever info exists.
                if (info != null && info.gsdkError != null) {
                    BaseModule.add(jsonObject, "code", info.gsdkError.getCode());
                    BaseModule.add(jsonObject, "message", info.gsdkError.getMessage());
                } else {
                    BaseModule.add(jsonObject, "code", AccountErrorManager.GSDK_ACCOUNT_CLIENT_OTHER);
                    BaseModule.add(jsonObject, "message", "fail");
                }
                if (info != null) {
                    BaseModule.add(jsonObject, "openId", info.openId);
                    BaseModule.add(jsonObject, "userTicket", info.userTicket);
                }
                context.callBackResult(jsonObject);
                SdkLog.i("SdkInteraction", "canSupportRealNameWithDouyin onSuccess callback");
            }
        });
    }

    @GBridgeMethod(callName = "realNameWithDouyin")
    public void realNameWithDouyin(@GBridgeParam("openId") String openId,
                                   @GBridgeParam("userTicket") String userTicket) {
        if (PatchProxy.proxy(new Object[]{openId, userTicket}, this, changeQuickRedirect, false, "4df3a3b399ec3f70a06322445c3a455e") != null) {
            return;
        }
        SdkLog.i("SdkInteraction", "realNameWithDouyin");
        GBridgeManager.registerEvent(mTunnel, REALNAME_WITH_DOUYIN_RESULT);
        Activity curActivity = mApplication.getCurrentActivity();
        // openId and userTicket are passed through unchecked, and the outcome goes to
        // REALNAME_WITH_DOUYIN_RESULT.
        RocketCn.getInstance().realNameWithDouyin(curActivity, openId, userTicket, new ICallback<UserInfoResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailed(UserInfoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "081c786706efdec291536aa4513265b1") != null) {
                    return;
                }
                GBridgeManager.sendEvent(mTunnel, REALNAME_WITH_DOUYIN_RESULT, AccountErrorManager.convertFailInfoToJson(result, "fail"));
                SdkLog.i("SdkInteraction", "realNameWithDouyin onFailed callback");
            }

            @Override
            public void onSuccess(UserInfoResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "5c632f8b47490d62b1cf555376f31a22") != null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                // All four values must be present for any field to be written; otherwise an empty
                // object is sent.
                if (result != null && result.gsdkError != null && result.data != null && result.data.getExtraData() != null) {
                    BaseModule.add(jsonObject, "code", result.gsdkError.getCode());
                    BaseModule.add(jsonObject, "message", result.gsdkError.getMessage());
                    BaseModule.add(jsonObject, "age", result.data.getExtraData().getAge());
                    BaseModule.add(jsonObject, "anti_addiction_tips", result.data.getExtraData().getAnti_addiction_tips());
                }
                GBridgeManager.sendEvent(mTunnel, REALNAME_WITH_DOUYIN_RESULT, jsonObject);
                SdkLog.i("SdkInteraction", "realNameWithDouyin onSuccess callback");
            }
        });
    }

    @GBridgeMethod(callName = "openDouyinAuthRequest")
    public void openDouyinAuthRequest() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "2291f656580f62d6a2545c0e93564492") != null) {
            return;
        }

        SdkLog.i("SdkInteraction", "openDouyinAuthRequest");
        // The event is registered before the Activity check, so with no Activity the method
        // returns with the event registered and nothing is ever sent for it.
        GBridgeManager.registerEvent(mTunnel, DOUYIN_AUTH_REQUEST_RESULT);
        Activity curActivity = mApplication.getCurrentActivity();
        if(curActivity == null) {
            SdkLog.i("SdkInteraction", "openDouyinAuthRequest activity is null");
            return;
        }

        RocketCn.getInstance().openDouyinAuthRequest(curActivity, new ICallback<DouyinAuthResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailed(DouyinAuthResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "5a76edf2ffc17ec77e1c6637d5f8e8dc") != null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                // result and its GSDKError are read without null checks on this path.
                GSDKError gsdkError = result.getGsdkError();

                BaseModule.add(jsonObject, "success", false);
                BaseModule.add(jsonObject, "code", gsdkError.getCode());
                BaseModule.add(jsonObject, "message", gsdkError.getMessage());
                BaseModule.add(jsonObject, "extraErrorCode", gsdkError.getExtraErrorCode());
                BaseModule.add(jsonObject, "extraErrorMessage", gsdkError.getExtraErrorMessage());
                BaseModule.add(jsonObject, "additionalInfo", gsdkError.getAdditionalInfo());

                GBridgeManager.sendEvent(mTunnel, DOUYIN_AUTH_REQUEST_RESULT, jsonObject);
                SdkLog.i("SdkInteraction", "openDouyinAuthRequest onFailed callback:" + gsdkError);
            }

            @Override
            public void onSuccess(DouyinAuthResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "15267c50f00a1d6612a0026d07046758") != null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                // Success fixes code at 0 but takes message from the result's error object, so
                // getGsdkError must be non-null here too. grantedScopes holds the serialised array
                // from getGrantedScopesArray.
                BaseModule.add(jsonObject, "success", true);
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", result.getGsdkError().getMessage());
                BaseModule.add(jsonObject, "grantedScopes", JsonMapper.toJson(result.getGrantedScopesArray()));

                GBridgeManager.sendEvent(mTunnel, DOUYIN_AUTH_REQUEST_RESULT, jsonObject);
                SdkLog.i("SdkInteraction", "openDouyinAuthRequest onSuccess callback");
            }
        });

    }

    @GBridgeMethod(callName = "openDouyinAuthRequestWithCustomScopes")
    public void openDouyinAuthRequestWithCustomScopes(
            @GBridgeParam("scopes") JSONArray scopesJson,
            @GBridgeParam("optionalScopes") JSONObject optionalScopesJson) {
        if (PatchProxy.proxy(new Object[]{scopesJson, optionalScopesJson}, this, changeQuickRedirect, false, "8da8ca6ca800ccfdafd00549469ae1fa") != null) {
            return;
        }
        SdkLog.i("SdkInteraction", "openDouyinAuthRequestWithCustomScopes");
        // Registered before the Activity check, as in openDouyinAuthRequest.
        GBridgeManager.registerEvent(mTunnel, DOUYIN_AUTH_REQUEST_RESULT);
        Activity curActivity = mApplication.getCurrentActivity();
        if(curActivity == null) {
            SdkLog.i("SdkInteraction", "openDouyinAuthRequestWithCustomScopes activity is null");
            return;
        }
        List<String> scopes = new ArrayList<>();
        List<DouYinAuthOptionalScope> optionalScopes = new ArrayList<>();
        // Each array entry becomes a string. optString turns non-string values into text and uses
        // the empty string for a missing entry, so the list keeps the array's length: the array a,
        // 5 gives a and 5.
        if (scopesJson != null && scopesJson.length() > 0) {
            for (int i = 0; i < scopesJson.length(); i++) {
                String scope = scopesJson.optString(i, "");
                scopes.add(scope);
            }
        }

        // optional scope name -> whether it is enabled
        if (optionalScopesJson != null && optionalScopesJson.length() > 0 && optionalScopesJson.names() != null && optionalScopesJson.names().length() > 0) {
            // Loops over the key names. optBoolean accepts booleans and the strings true and false
            // and gives false for anything else, so x: true and y: yes yield (x, true) and (y,
            // false).
            for (int j = 0; j < optionalScopesJson.length(); ++j) {
                String optionalScope = optionalScopesJson.names().optString(j);
                boolean optionalState = optionalScopesJson.optBoolean(optionalScope);
                optionalScopes.add(new DouYinAuthOptionalScope(optionalScope, optionalState));
            }
        }
        // The two lists go after the callback, and each is empty when its input was null or empty.
        // The callbacks match the plain openDouyinAuthRequest apart from the log text.
        RocketCn.getInstance().openDouyinAuthRequest(curActivity, new ICallback<DouyinAuthResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailed(DouyinAuthResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "45ffdac2f78e98d12faa2f5f10e8be27") != null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                GSDKError gsdkError = result.getGsdkError();

                BaseModule.add(jsonObject, "success", false);
                BaseModule.add(jsonObject, "code", gsdkError.getCode());
                BaseModule.add(jsonObject, "message", gsdkError.getMessage());
                BaseModule.add(jsonObject, "extraErrorCode", gsdkError.getExtraErrorCode());
                BaseModule.add(jsonObject, "extraErrorMessage", gsdkError.getExtraErrorMessage());
                BaseModule.add(jsonObject, "additionalInfo", gsdkError.getAdditionalInfo());

                GBridgeManager.sendEvent(mTunnel, DOUYIN_AUTH_REQUEST_RESULT, jsonObject);
                SdkLog.i("SdkInteraction", "openDouyinAuthRequestWithCustomScopes onFailed callback:" + gsdkError);
            }

            @Override
            public void onSuccess(DouyinAuthResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "6569d5c57cd0817ae4066465a9e77736") != null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                BaseModule.add(jsonObject, "success", true);
                BaseModule.add(jsonObject, "code", 0);
                BaseModule.add(jsonObject, "message", result.getGsdkError().getMessage());
                BaseModule.add(jsonObject, "grantedScopes", JsonMapper.toJson(result.getGrantedScopesArray()));

                GBridgeManager.sendEvent(mTunnel, DOUYIN_AUTH_REQUEST_RESULT, jsonObject);
                SdkLog.i("SdkInteraction", "openDouyinAuthRequest onSuccess callback");
            }
        }, scopes, optionalScopes);

    }

    /**
     * 授权登录
     */
    @GBridgeMethod(callName = "requestScanQRCodeLogin")
    public void sanQRCodeLogin(@GBridgeParam("token") String token) {
        if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, "3aba99c8911a22c5cb020d920e249c16") != null) {
            return;
        }
        // Registered before the scan login starts. Unlike most methods here, no start line is
        // logged.
        GBridgeManager.registerEvent(mTunnel, SCAN_QRCODE_LOGIN_RESULT);
        // One payload object is created outside the callback and shared by every authorizeSuccess
        // call, each of which adds the status it receives.
        final JSONObject json = new JSONObject();
        Activity curActivity = mApplication.getCurrentActivity();
        RocketCn.getInstance().authQRCodeLogin(curActivity, token, new IQRCodeLoginCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void authorizeSuccess(int QRCodeStatus) {
                if (PatchProxy.proxy(new Object[]{QRCodeStatus}, this, changeQuickRedirect, false, "0b6af84fb72c3659cd8e7cdeee19bcbd") != null) {
                    return;
                }
                // The status from the SDK is forwarded as given, with no code or message field.
                BaseModule.add(json, "status", QRCodeStatus);
                GBridgeManager.sendEvent(mTunnel, SCAN_QRCODE_LOGIN_RESULT, json);
            }

            @Override
            public void authorizeFailed(GSDKError gsdkError) {
                if (PatchProxy.proxy(new Object[]{gsdkError}, this, changeQuickRedirect, false, "634112b78a30df619eeaa4397c0a123a") != null) {
                    return;
                }
                // Failure builds a separate payload from the GSDKError with convertGSDKErrorToJson
                // and an empty text.
                GBridgeManager.sendEvent(mTunnel, SCAN_QRCODE_LOGIN_RESULT, AccountErrorManager.convertGSDKErrorToJson(gsdkError, ""));
            }
        });
    }
}
