/*
 * A LoginTask that finishes login, bind or register by exchanging an access token. Each result
 * callback parses the result Bundle into fields, creates a fresh listener from its platform, and
 * calls that platform API's authorizeWithToken with appId, appKey, the access token and secret. A
 * callback does nothing when its platform field inherited from LoginTask is null. Each release
 * method cancels the stored listener and then nulls the platform, so later callbacks of that kind
 * become no-ops. The nested factory builds a task from whichever platform kind it receives.
 */
package com.bytedance.sdk.account.platform;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 使用accessToken登录认证流程
 */
public class AccessTokenPlatform extends LoginTask {
    public static ChangeQuickRedirect ChangeQuickRedirect;
    /**
     * Each listener is created anew on every result callback and kept only so the matching release
     * method can cancel it.
     */
    private AbstractLoginPlatform.LoginListener loginListener;
    private AbstractBindPlatform.BindListener bindListener;
    private AbstractProfilePlatform.ProfileListener registerListener;

    // 认证数据
    private String accessToken;
    private long created;
    private int userId;
    private String secret;
    private String email;
    private String phone;
    private String phoneAccessKey;

    String accessTokenKey = "access_token";
    String userIdKey = "user_id";
    String secretKey = "secret";
    String createdKey = "created";
    String emailKey = "email";
    String phoneKey = "phone";
    String phoneAccessKeyKey = "phone_access_key";

    /**
     * Package-private; AccessTokenPlatformFactory calls one of these for each platform kind.
     */
    AccessTokenPlatform(AbstractProfilePlatform platform) {
        super(platform);
    }

    AccessTokenPlatform(AbstractLoginPlatform platform) {
        super(platform);
    }

    AccessTokenPlatform(AbstractBindPlatform platform) {
        super(platform);
    }

    private void parseAuthBundle(Bundle data) {
        if (PatchProxy.proxy(new Object[]{data}, this, ChangeQuickRedirect, false, "90741ca5ef8a62eae7601d886ee8256f") != null) {
            return;
        }
        // An absent key leaves a string field null and userId or created at 0, since Bundle.getInt
        // and getLong default to 0. A null data Bundle throws NullPointerException.
        accessToken = data.getString("access_token");
        userId = data.getInt("user_id");
        secret = data.getString("secret");
        created = data.getLong("created");
        email = data.getString("email");
        phone = data.getString("phone");
        phoneAccessKey = data.getString("phone_access_key");
    }

    @Override
    void onLoginResult(Bundle data) {
        if (PatchProxy.proxy(new Object[]{data}, this, ChangeQuickRedirect, false, "23e44eee0c69d486d55a88f308fc56df") != null) {
            return;
        }
        if (loginPlatform != null) {
            // Parsing has to come first because authorizeWithToken reads the accessToken and
            // secret fields it sets.
            parseAuthBundle(data);
            // Only the latest listener is kept, and that is the one releaseLoginListener cancels.
            loginListener = loginPlatform.new LoginListener();
            loginPlatform.loginApi.authorizeWithToken(loginPlatform.appId, loginPlatform.appKey, accessToken, secret, 0L, null, loginListener);
        }
    }

    @Override
    void onBindResult(Bundle data) {
        if (PatchProxy.proxy(new Object[]{data}, this, ChangeQuickRedirect, false, "b987e1829b372343b97b37536749431d") != null) {
            return;
        }
        if (bindPlatform != null) {
            parseAuthBundle(data);
            bindListener = bindPlatform.new BindListener();
            // Same order as onLoginResult, but through bindApi with a BindListener.
            bindPlatform.bindApi.authorizeWithToken(bindPlatform.appId, bindPlatform.appKey, accessToken, secret, 0L, null, bindListener);
        }
    }

    @Override
    void onRegisterResult(Bundle data) {
        if (PatchProxy.proxy(new Object[]{data}, this, ChangeQuickRedirect, false, "8a11c58f1accfdeda06981e154587383") != null) {
            return;
        }
        if (profilePlatform != null) {
            parseAuthBundle(data);
            registerListener = profilePlatform.new ProfileListener();
            // The register path uses the profile platform's defaultApi with a ProfileListener.
            profilePlatform.defaultApi.authorizeWithToken(profilePlatform.appId, profilePlatform.appKey, accessToken, secret, 0L, null, registerListener);
        }
    }

    @Override
    void releaseLoginListener() {
        if (PatchProxy.proxy(new Object[0], this, ChangeQuickRedirect, false, "5e46416fbf6ab422a7c456fdc98aa2d5") != null) {
            return;
        }
        // The null check lets release run before any result has arrived or more than once. Nulling
        // loginPlatform afterwards makes a later onLoginResult skip its work.
        if (loginListener != null) {
            loginListener.cancel();
            loginListener = null;
        }
        loginPlatform = null;
    }

    @Override
    void releaseBindListener() {
        if (PatchProxy.proxy(new Object[0], this, ChangeQuickRedirect, false, "1c9ff993d4dddd647b2d5e406f225457") != null) {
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
        if (PatchProxy.proxy(new Object[0], this, ChangeQuickRedirect, false, "5de889235dbcd6be6b26e4033c0bfa9d") != null) {
            return;
        }
        if (registerListener != null) {
            registerListener.cancel();
            registerListener = null;
        }
        profilePlatform = null;
    }

    /**
     * Maps each platform kind to the matching constructor: createFromRequestParams takes the bind
     * platform and createFromSessionParams the profile platform.
     */
    static class AccessTokenPlatformFactory implements LoginTaskFactory {
        public static ChangeQuickRedirect ChangeQuickRedirect;

        @Override
        public LoginTask createFromLoginParams(AbstractLoginPlatform token) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{token},
                this, ChangeQuickRedirect, false, "13f4fd52569143982efb0a1e67710531");
            // A non-null PatchProxy result is returned as the task instead of a new one.
            if (proxy != null) {
                return (LoginTask) proxy.result;
            }
            return new AccessTokenPlatform(token);
        }

        @Override
        public LoginTask createFromRequestParams(AbstractBindPlatform token) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{token},
                this, ChangeQuickRedirect, false, "916a57e9a22275c6c6fed14441577da8");
            if (proxy != null) {
                return (LoginTask) proxy.result;
            }
            return new AccessTokenPlatform(token);
        }

        @Override
        public LoginTask createFromSessionParams(AbstractProfilePlatform token) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{token},
                this, ChangeQuickRedirect, false, "b768ad9d8c8603d242f4ae55713543b6");
            if (proxy != null) {
                return (LoginTask) proxy.result;
            }
            return new AccessTokenPlatform(token);
        }
    }
}
