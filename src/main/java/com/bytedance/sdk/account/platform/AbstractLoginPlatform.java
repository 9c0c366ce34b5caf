/*
 * Runs a third-party login for one platform. startLogin finds a task factory by platformName,
 * creates a task that reports to this object, and starts it with the given Bundle. Task failures
 * come to onError, are logged to PlatformMonitor, and reach onLoginError as a UserApiResponse.
 * LoginListener relays server responses to onLoginSuccess or onLoginError. The package-visible
 * flags autoLogin, needsRefresh, flagN and flagO are only stored here, set through the
 * constructors and setters.
 */
package com.bytedance.sdk.account.platform;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.account.UserApiCallback;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.api.call.UserApiResponse;
import com.bytedance.sdk.account.monitor.PlatformMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public abstract class AbstractLoginPlatform extends BasePlatform implements LoginPlatformCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    boolean autoLogin;
    boolean enabled = false;
    Map<String, String> extras;
    boolean flagN;
    boolean flagO;
    /**
     * Task from the latest startLogin. cancelLogin clears it, and it is left as it was when no
     * factory matches.
     */
    private LoginTask loginTask;
    boolean needsRefresh;

    public AbstractLoginPlatform(Context context, String consumerKey, String channel) {
        super(context, consumerKey, channel);
    }

    /**
     * Unlike the other constructors, this one turns enabled on; needReauthorizePermission is
     * stored as flagN.
     */
    public AbstractLoginPlatform(Context context, String consumerKey, String channel, boolean needAutoLogin, boolean needReauthorizePermission) {
        super(context, consumerKey, channel);
        this.enabled = true;
        this.autoLogin = needAutoLogin;
        this.flagN = needReauthorizePermission;
    }

    public AbstractLoginPlatform(Context context, String consumerKey, String channel, Map<String, String> extras) {
        // Chains to the three-argument constructor, so enabled and every flag keep their false
        // defaults.
        this(context, consumerKey, channel);
        this.extras = extras;
    }

    @Override
    public void startLogin(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, "3b8d67b24469ba8ccd1fe87a54e2601c") != null) {
            return;
        }
        // Logs a login start (status 1) before looking up the factory, so the event is recorded
        // even if nothing runs.
        PlatformMonitor.onAuthorizeResult(platformName, "login", 1, null, null, false, null);
        LoginTask.LoginTaskFactory factory = taskFactories.get(platformName);
        // No factory means no task and no callback at all.
        if (factory != null) {
            this.loginTask = factory.create(this);
            // Any previous task is replaced here without being cancelled.
            this.loginTask.login(bundle);
        }
    }

    @Override
    public void onError(com.bytedance.sdk.account.platform.base.AuthError apiError) {
        if (PatchProxy.proxy(new Object[]{apiError}, this, changeQuickRedirect, false, "e9b1dff860b94b638a9f34e0c6fe2cc0") != null) {
            return;
        }
        // Status 0 marks failure and is logged with the platform's code, message and cancelled
        // flag before onLoginError is called.
        PlatformMonitor.onAuthorizeResult(platformName, "login", 0, apiError.platformErrorCode, apiError.platformErrorMessage, apiError.cancelled, null);
        onLoginError(toUserApiResponse(apiError));
    }

    public void cancelLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5f3c7dba7798eb260081ff7aaccac5a3") != null) {
            return;
        }
        // Repeat calls do nothing, since the field is nulled after the first cancel.
        if (this.loginTask != null) {
            this.loginTask.cancelLogin();
            this.loginTask = null;
        }
    }

    public void setEnabled(boolean enabled2) {
        this.enabled = enabled2;
    }

    public void setAutoLogin(boolean autoLogin2) {
        this.autoLogin = autoLogin2;
    }

    public void setNeedsRefresh(boolean needsRefresh2) {
        this.needsRefresh = needsRefresh2;
    }

    public void enableAutoLogin(boolean canAutoLogin) {
        // Only true has an effect, setting both autoLogin and needsRefresh. false clears neither
        // flag, unlike setAutoLogin(false).
        if (canAutoLogin) {
            this.autoLogin = true;
            this.needsRefresh = true;
        }
    }

    public void setFlagN(boolean flagN2) {
        this.flagN = flagN2;
    }

    public void setFlagO(boolean flagO2) {
        this.flagO = flagO2;
    }

    /**
     * Adapts the generic UserApiCallback to this platform's login callbacks through onSuccess and
     * onError overloads that take UserApiResponse.
     */
    protected class LoginListener extends UserApiCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        protected LoginListener() {
        }

        @Override
        public void onResponseSuccess(BaseApiResponse loginResponse) {
            if (PatchProxy.proxy(new Object[]{loginResponse}, this, changeQuickRedirect, false, "10ea3e5d90abb7973bbcc308f2f49982") != null) {
                return;
            }
            // The cast assumes a UserApiResponse; any other BaseApiResponse subtype throws
            // ClassCastException.
            onSuccess((UserApiResponse) loginResponse);
        }

        @Override
        public void onResponseError(BaseApiResponse loginResponse, int retryCount) {
            if (PatchProxy.proxy(new Object[]{loginResponse, new Integer(retryCount)}, this, changeQuickRedirect, false, "592dbf16db96b025d0c6aa4b8ce60afd") != null) {
                return;
            }
            // The int, named retryCount here, is passed on as errorCode.
            onError((UserApiResponse) loginResponse, retryCount);
        }

        public void onSuccess(UserApiResponse loginResponse) {
            if (PatchProxy.proxy(new Object[]{loginResponse}, this, changeQuickRedirect, false, "d9142733dff992e6f01da152a061d5dc") != null) {
                return;
            }
            AbstractLoginPlatform.this.onLoginSuccess(loginResponse);
        }

        public void onError(UserApiResponse loginResponse, int errorCode) {
            if (PatchProxy.proxy(new Object[]{loginResponse, new Integer(errorCode)}, this, changeQuickRedirect, false, "f227208e5643cb6b3716e84c0afb027b") != null) {
                return;
            }
            // errorCode is not forwarded; onLoginError sees only the response.
            AbstractLoginPlatform.this.onLoginError(loginResponse);
        }
    }
}
