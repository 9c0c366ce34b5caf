/*
 * Carries the settings of one account request in public fields filled through
 * AccountParamsBuilder. The builder takes url and flags up front, each optional setter stores one
 * value and returns the builder, and build copies the values into a new object. Two static
 * factories cover the short cases by fixing flags at 24 for a URL or 8 for a host and leaving
 * every other field unset.
 */
package com.bytedance.sdk.account.param;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

/**
 * Use builder mode.
 */
public class AccountParams {
    public static ChangeQuickRedirect ChangeQuickRedirect;
    public String url;
    public String token;
    public int flags;
    public String secret;
    public boolean rememberMe;
    /**
     * Stays -1 when setMode is never called, because the builder starts mode at -1 instead of 0.
     */
    public int mode;
    public String redirectUrl;
    public boolean skipVerify;
    public String phone;
    public String code;
    public String state;
    /**
     * The same Map instance given to setExtras; nothing here copies it, so later changes by the
     * caller remain visible.
     */
    public Map<String, String> extras;

    /**
     * Private, so instances come only from build(). Later builder changes do not reach an object
     * already built, apart from edits inside the shared extras map.
     */
    private AccountParams(AccountParamsBuilder accountParamsBuilder) {

        this.url = accountParamsBuilder.url;
        this.token = accountParamsBuilder.token;
        this.flags = accountParamsBuilder.flags;
        this.secret = accountParamsBuilder.secret;
        this.rememberMe = accountParamsBuilder.rememberMe;
        this.mode = accountParamsBuilder.mode;
        this.redirectUrl = accountParamsBuilder.redirectUrl;
        this.skipVerify = accountParamsBuilder.skipVerify;

        this.phone = accountParamsBuilder.phone;
        this.code = accountParamsBuilder.code;
        this.state = accountParamsBuilder.state;
        this.extras = accountParamsBuilder.extras;
    }

    public static AccountParams createWithUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url},
            null, ChangeQuickRedirect, true, "5318c605ef8e999207e05237d49d5a49");
        if (proxy != null) {
            return (AccountParams) proxy.result;
        }
        // E.g. createWithUrl(u) yields url=u, flags=24, mode=-1, and null or false for every other
        // field.
        return new AccountParams.AccountParamsBuilder(url, 24).build();
    }

    public static AccountParams createWithHost(String host) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{host},
            null, ChangeQuickRedirect, true, "e131a8146a73d4b670818769cfb01bdb");
        if (proxy != null) {
            return (AccountParams) proxy.result;
        }
        // The host string is stored in the url field; only flags differs from createWithUrl.
        return new AccountParams.AccountParamsBuilder(host, 8).build();
    }

    public static class AccountParamsBuilder {
        public static ChangeQuickRedirect ChangeQuickRedirect;
        private String url;
        private String token;
        private int flags;
        private String secret;
        private boolean rememberMe;
        private int mode = -1;
        private String redirectUrl;
        private boolean skipVerify;
        private String phone;
        private String code;
        private String state;
        private Map<String, String> extras;

        /**
         * Neither argument is checked, so a null url or any flag value passes through to build.
         */
        public AccountParamsBuilder(String url, int flags) {
            this.url = url;
            this.flags = flags;
        }

        /**
         * Setters assign without validation and return this so calls chain; calling one twice
         * keeps the last value.
         */
        public AccountParams.AccountParamsBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public AccountParams.AccountParamsBuilder setSecret(String secret) {
            this.secret = secret;
            return this;
        }

        public AccountParams.AccountParamsBuilder setRememberMe(boolean rememberMe) {
            this.rememberMe = rememberMe;
            return this;
        }

        public AccountParams.AccountParamsBuilder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        /**
         * Sets redirectUrl only; the url from the constructor is left as is.
         */
        public AccountParams.AccountParamsBuilder setRedirectUrl(String url) {
            this.redirectUrl = url;
            return this;
        }

        public AccountParams.AccountParamsBuilder setSkipVerify(boolean skipVerify) {
            this.skipVerify = skipVerify;
            return this;
        }

        public AccountParams.AccountParamsBuilder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public AccountParams.AccountParamsBuilder setCode(String code) {
            this.code = code;
            return this;
        }

        public AccountParams.AccountParamsBuilder setState(String state) {
            this.state = state;
            return this;
        }

        public AccountParams.AccountParamsBuilder setExtras(Map<String, String> extras) {
            this.extras = extras;
            return this;
        }

        public AccountParams build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this,
                ChangeQuickRedirect, false, "0520ada7c9005ab435d49b7f39cf9ae2");
            if (proxy != null) {
                return (AccountParams) proxy.result;
            }
            // Each call makes a new AccountParams from the builder's current values, so one
            // builder can produce several objects.
            return new AccountParams(this);
        }
    }
}
