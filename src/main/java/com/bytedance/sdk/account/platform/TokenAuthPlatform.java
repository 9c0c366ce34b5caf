/*
 * A LoginTask that finishes login, bind or register with an auth token and secret. Each result
 * callback copies token, id, user name and secret out of the Bundle, creates a fresh listener from
 * its platform, and calls authorizeWithToken on that platform's API with appId, appKey, token and
 * secret. A callback does nothing when its platform field is null, which the matching release
 * method brings about after cancelling the stored listener. The nested factory picks the
 * constructor matching the platform kind it receives.
 */
package com.bytedance.sdk.account.platform;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 使用authToken和secret登录流程
 */
public class TokenAuthPlatform extends LoginTask {
    public static ChangeQuickRedirect ChangeQuickRedirect;
    /**
     * Kept so the release methods can cancel the listener created by the latest result callback.
     */
    private AbstractLoginPlatform.LoginListener loginListener;
    private AbstractBindPlatform.BindListener bindListener;
    private AbstractProfilePlatform.ProfileListener registerListener;

    // 认证数据
    private String authToken;
    private String userId;
    private String userName;
    private String secret;

    /**
     * Package-private; TokenAuthPlatformFactory calls one of these per platform kind.
     */
    TokenAuthPlatform(AbstractProfilePlatform platform) {
        super(platform);
    }

    TokenAuthPlatform(AbstractLoginPlatform platform) {
        super(platform);
    }

    TokenAuthPlatform(AbstractBindPlatform platform) {
        super(platform);
    }

    private void parseAuthBundle(Bundle data) {
        if (PatchProxy.proxy(new Object[]{data}, this, ChangeQuickRedirect, false, "a6cbc04fe85df5b439642551ca3fd596") != null) {
            return;
        }
        // Keys differ from AccessTokenPlatform: auth_token and id, with id read as a String, so an
        // id stored under another type comes back null. Absent keys also give null.
        authToken = data.getString("auth_token");
        userId = data.getString("id");
        userName = data.getString("user_name");
        secret = data.getString("secret");
    }

    @Override
    void onLoginResult(Bundle data) {
        if (PatchProxy.proxy(new Object[]{data}, this, ChangeQuickRedirect, false, "456f1446525440e79e11a53d1e8f2307") != null) {
            return;
        }
        if (loginPlatform != null) {
            // Parsing comes first because authorizeWithToken reads the authToken and secret fields
            // it fills.
            parseAuthBundle(data);
            loginListener = loginPlatform.new LoginListener();
            loginPlatform.loginApi.authorizeWithToken(loginPlatform.appId, loginPlatform.appKey, authToken, secret, 0L, null, loginListener);
        }
    }

    @Override
    void onBindResult(Bundle data) {
        if (PatchProxy.proxy(new Object[]{data}, this, ChangeQuickRedirect, false, "e99b956ddcdd9ed60a28badfb22492f6") != null) {
            return;
        }
        if (bindPlatform != null) {
            parseAuthBundle(data);
            bindListener = bindPlatform.new BindListener();
            // Bind follows the login order through bindApi and a BindListener.
            bindPlatform.bindApi.authorizeWithToken(bindPlatform.appId, bindPlatform.appKey, authToken, secret, 0L, null, bindListener);
        }
    }

    @Override
    void onRegisterResult(Bundle data) {
        if (PatchProxy.proxy(new Object[]{data}, this, ChangeQuickRedirect, false, "7f2490a74552d92a0f5eb0856e52fbe5") != null) {
            return;
        }
        if (profilePlatform != null) {
            parseAuthBundle(data);
            registerListener = profilePlatform.new ProfileListener();
            // Register goes through the profile platform's defaultApi with a ProfileListener.
            profilePlatform.defaultApi.authorizeWithToken(profilePlatform.appId, profilePlatform.appKey, authToken, secret, 0L, null, registerListener);
        }
    }

    @Override
    void releaseLoginListener() {
        if (PatchProxy.proxy(new Object[0], this, ChangeQuickRedirect, false, "4eee36d8c0b8726a1462f389cb7a245c") != null) {
            return;
        }
        // The null check lets release run before any result or more than once. Nulling
        // loginPlatform then turns a later onLoginResult into a no-op.
        if (loginListener != null) {
            loginListener.cancel();
            loginListener = null;
        }
        loginPlatform = null;
    }

    @Override
    void releaseBindListener() {
        if (PatchProxy.proxy(new Object[0], this, ChangeQuickRedirect, false, "8404d53b5ae69e8cd281b10c9452b558") != null) {
            return;
        }
        // Same cleanup for bind: cancel and drop the listener, then null bindPlatform so
        // onBindResult returns without work.
        if (bindListener != null) {
            bindListener.cancel();
            bindListener = null;
        }
        bindPlatform = null;
    }

    @Override
    void releaseRegisterListener() {
        if (PatchProxy.proxy(new Object[0], this, ChangeQuickRedirect, false, "f9cd73f96d4e8b8396c75f0851a02b9c") != null) {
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
    static class TokenAuthPlatformFactory implements LoginTaskFactory {
        public static ChangeQuickRedirect ChangeQuickRedirect;

        @Override
        public LoginTask createFromLoginParams(AbstractLoginPlatform platform) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{platform},
                this, ChangeQuickRedirect, false, "bfee369f38d262f540746b1948f28c9f");
            // A non-null PatchProxy result is returned as the task instead of a new one.
            if (proxy != null) {
                return (LoginTask) proxy.result;
            }
            return new TokenAuthPlatform(platform);
        }

        @Override
        public LoginTask createFromRequestParams(AbstractBindPlatform platform) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{platform},
                this, ChangeQuickRedirect, false, "c74d864966cd527a18245cb03aafa7fb");
            if (proxy != null) {
                return (LoginTask) proxy.result;
            }
            return new TokenAuthPlatform(platform);
        }

        @Override
        public LoginTask createFromSessionParams(AbstractProfilePlatform platform) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{platform},
                this, ChangeQuickRedirect, false, "e9a85d4efc97d82ec5e8158b32b95416");
            if (proxy != null) {
                return (LoginTask) proxy.result;
            }
            return new TokenAuthPlatform(platform);
        }
    }
}
