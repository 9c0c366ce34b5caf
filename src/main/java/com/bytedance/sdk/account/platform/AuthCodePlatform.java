/*
 * A LoginTask that finishes login, bind or register with an authorization code from the result
 * Bundle. Each result callback parses the bundle, creates a fresh listener from its platform and
 * passes the code, with the platform's appId and appKey, to that platform's API. For login and
 * bind, useSecondaryFlow, copied from the platform at construction, picks between plain
 * authorizeWithCode and a variant with more parameters; register always uses authorizeWithCode.
 * Release methods cancel the stored listener and null the platform, so later callbacks of that
 * kind do nothing.
 */
package com.bytedance.sdk.account.platform;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AuthCodePlatform extends LoginTask {
    public static ChangeQuickRedirect ChangeQuickRedirect;
    private AbstractLoginPlatform.LoginListener loginListener;
    private AbstractBindPlatform.BindListener bindListener;
    private AbstractProfilePlatform.ProfileListener registerListener;

    private String authCode;
    private String state;
    private String grantedPermission;
    private Bundle extras;

    /**
     * Set from platform.enabled for login and bind tasks; a profile task leaves it false and never
     * reads it.
     */
    private boolean useSecondaryFlow;
    /**
     * autoLogin and extendedLogin are copied only by the login constructor and passed only to
     * authorizeWithCodeAndFlags.
     */
    private boolean autoLogin;
    private boolean extendedLogin;

    /**
     * The booleans are copied at construction, so later changes to the platform's enabled,
     * autoLogin or extendedLogin do not affect this task.
     */
    AuthCodePlatform(AbstractLoginPlatform platform) {
        super(platform);
        this.useSecondaryFlow = platform.enabled;
        this.autoLogin = platform.autoLogin;
        this.extendedLogin = platform.extendedLogin;
    }

    AuthCodePlatform(AbstractBindPlatform platform) {
        super(platform);
        this.useSecondaryFlow = platform.enabled;
    }

    AuthCodePlatform(AbstractProfilePlatform platform) {
        super(platform);
    }

    private void parseAuthBundle(Bundle data) {
        if (PatchProxy.proxy(new Object[]{data}, this, ChangeQuickRedirect, false, "73282d97d6a792aee3750e55a309dfc5") != null) {
            return;
        }

        // Absent keys leave the fields null, and getBundle gives null when extras is missing. A
        // null authCode is still passed on to the API.
        authCode = data.getString("auth_code");
        state = data.getString("state");
        grantedPermission = data.getString("granted_permission");
        extras = data.getBundle("extras");
    }

    @Override
    void onLoginResult(Bundle data) {
        if (PatchProxy.proxy(new Object[]{data}, this, ChangeQuickRedirect, false, "db3ef516a360fb93088bbcc8aeb7bccc") != null) {
            return;
        }
        if (loginPlatform != null) {
            parseAuthBundle(data);
            loginListener = loginPlatform.new LoginListener();
            // Worked case: enabled=true, autoLogin=true, extendedLogin=false sends
            // authorizeWithCodeAndFlags(appId, appKey, code, null, true, false, null, listener);
            // with enabled=false the same code goes to authorizeWithCode with 0L and null.
            if (useSecondaryFlow) {
                loginPlatform.loginApi.authorizeWithCodeAndFlags(loginPlatform.appId, loginPlatform.appKey, authCode, null,
                    autoLogin, extendedLogin, null, loginListener);
            } else {
                loginPlatform.loginApi.authorizeWithCode(loginPlatform.appId, loginPlatform.appKey, authCode, 0L, null, loginListener);
            }
        }
    }

    @Override
    void onBindResult(Bundle data) {
        if (PatchProxy.proxy(new Object[]{data}, this, ChangeQuickRedirect, false, "a0beb34138cf6d5494b2e8cd4814d68b") != null) {
            return;
        }
        if (bindPlatform != null) {
            parseAuthBundle(data);
            bindListener = bindPlatform.new BindListener();
            if (useSecondaryFlow) {
                // Every argument after the code is null or 0L, so only authCode, appId and appKey
                // carry data into the extended bind call.
                bindPlatform.bindApi.authorizeWithCodeAndExtras(bindPlatform.appId, bindPlatform.appKey, authCode,
                    null, null, null, null, 0L, null, null, null, bindListener);
            } else {
                bindPlatform.bindApi.authorizeWithCode(bindPlatform.appId, bindPlatform.appKey, authCode,
                    0L, null, bindListener);
            }
        }
    }

    @Override
    void onRegisterResult(Bundle data) {
        if (PatchProxy.proxy(new Object[]{data}, this, ChangeQuickRedirect, false, "07741a6f551f8cebbcaa2990e991a738") != null) {
            return;
        }
        // Register ignores useSecondaryFlow and always uses authorizeWithCode on defaultApi.
        if (profilePlatform != null) {
            parseAuthBundle(data);
            registerListener = profilePlatform.new ProfileListener();
            profilePlatform.defaultApi.authorizeWithCode(profilePlatform.appId, profilePlatform.appKey, authCode, 0L, null, registerListener);
        }
    }

    @Override
    void releaseLoginListener() {
        if (PatchProxy.proxy(new Object[0], this, ChangeQuickRedirect, false, "0848034d84ba7d4df6e56ea3257b5182") != null) {
            return;
        }
        // The null check lets release run before any result or more than once. Clearing
        // loginPlatform afterwards makes a later onLoginResult skip its work.
        if (loginListener != null) {
            loginListener.cancel();
            loginListener = null;
        }
        loginPlatform = null;
    }

    @Override
    void releaseBindListener() {
        if (PatchProxy.proxy(new Object[0], this, ChangeQuickRedirect, false, "22b3c2aa90d2216fa80711783a24dbfc") != null) {
            return;
        }
        if (bindListener != null) {
            bindListener.cancel();
            bindListener = null;
        }
        bindPlatform = null;
    }

    @Override
    void releaseRegisterListener() {
        if (PatchProxy.proxy(new Object[0], this, ChangeQuickRedirect, false, "5a9fbbda85731b6307e4be1d12be8033") != null) {
            return;
        }
        if (registerListener != null) {
            registerListener.cancel();
            registerListener = null;
        }
        profilePlatform = null;
    }

    /**
     * Maps each platform kind to its constructor: createFromRequestParams takes the bind platform
     * and createFromSessionParams the profile platform.
     */
    static class AuthCodePlatformFactory implements LoginTaskFactory {
        public static ChangeQuickRedirect ChangeQuickRedirect;

        @Override
        public LoginTask createFromLoginParams(AbstractLoginPlatform platform) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{platform},
                this, ChangeQuickRedirect, false, "151de53580f7bd272cc66ef13a2fbbe4");
            // A non-null PatchProxy result is returned as the task instead of a new one.
            if (proxy != null) {
                return (LoginTask) proxy.result;
            }
            return new AuthCodePlatform(platform);
        }

        @Override
        public LoginTask createFromRequestParams(AbstractBindPlatform platform) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{platform},
                this, ChangeQuickRedirect, false, "5d21e5f33549ccaaf1528839ceeae732");
            if (proxy != null) {
                return (LoginTask) proxy.result;
            }
            return new AuthCodePlatform(platform);
        }

        @Override
        public LoginTask createFromSessionParams(AbstractProfilePlatform platform) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{platform},
                this, ChangeQuickRedirect, false, "a44b8fff60229ae09023dd243f97a39a");
            if (proxy != null) {
                return (LoginTask) proxy.result;
            }
            return new AuthCodePlatform(platform);
        }
    }
}
