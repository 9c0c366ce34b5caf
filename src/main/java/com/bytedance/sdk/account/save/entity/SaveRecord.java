/*
 * Holds one saved account entry: user identity and status, a token with its expire time, profile
 * and contact fields, and an optional CountryCodeInfo. Records are made through the ten-argument
 * constructor or through Builder, whose setters chain and whose build copies the current fields
 * into a new record. The builder can be reused, and records built from one builder share its
 * CountryCodeInfo object. The country code is read and written through the record itself, creating
 * the CountryCodeInfo on first write and treating a missing one as a null code.
 */
package com.bytedance.sdk.account.save.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SaveRecord {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Stores each argument as given, including the CountryCodeInfo reference, with no checks, so
     * null strings and a null info are kept.
     */
    public SaveRecord(long userId, int status, String token, long expireTime, String accountName, String phone, String email, String nickname, String avatarUrl, CountryCodeInfo countryInfo) {
        this.userId = userId;
        this.status = status;
        this.token = token;
        this.expireTime = expireTime;
        this.accountName = accountName;
        this.phone = phone;
        this.email = email;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.countryInfo = countryInfo;
    }

    /**
     * Unset fields keep Java defaults: 0 for user id, status and expire time, and null for strings
     * and country info, so build with nothing set gives a record with userId 0 and no country
     * info.
     */
    public static class Builder {
        public static  ChangeQuickRedirect patchRedirect;

        private long userId;
        private int status;
        private String token;
        private long expireTime;
        private String accountName;
        private String phone;
        private String email;
        private String nickname;
        private String avatarUrl;
        private CountryCodeInfo countryInfo;

        public Builder setUserId(long userId) {
            this.userId = userId;
            return this;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setExpireTime(long expireTime) {
            this.expireTime = expireTime;
            return this;
        }

        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder setAccountName(String accountName) {
            this.accountName = accountName;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
            return this;
        }

        public Builder setCountryInfo(CountryCodeInfo countryInfo) {
            this.countryInfo = countryInfo;
            return this;
        }

        /**
         * Writes into the builder's current CountryCodeInfo, creating one if absent; an object
         * passed earlier to setCountryInfo is changed in place, and a later setCountryInfo call
         * replaces the code set here.
         */
        public Builder setCountryCode(Integer countryCode) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{countryCode}, this, patchRedirect, false, "71cc8ccb6ea6c292db4565d6c067cfe8");
            if (proxy != null) {
                return (Builder) proxy.result;
            }

            if (this.countryInfo == null) {
                this.countryInfo = new CountryCodeInfo();
            }
            this.countryInfo.setCountryCode(countryCode);
            return this;
        }

        public SaveRecord build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "934f0d82f6a858400064535810f4c489");
            if (proxy != null) {
                return (SaveRecord) proxy.result;
            }

            // Passes the builder's CountryCodeInfo reference, not a copy, so a later
            // setCountryCode on the builder or on another record built from it changes this
            // record's code as well.
            return new SaveRecord(userId, status, token, expireTime, accountName, phone, email, nickname, avatarUrl,countryInfo);
        }
    }

    private long userId;
    private int status;

    private String token;
    private long expireTime;
    private String accountName;
    private String phone;
    private String email;
    private String nickname;
    private String avatarUrl;
    private CountryCodeInfo countryInfo;

    public long getUserId() {
        return userId;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public CountryCodeInfo getCountryInfo() {
        return countryInfo;
    }

    public void setCountryInfo(CountryCodeInfo countryInfo) {
        this.countryInfo = countryInfo;
    }

    public Integer getCountryCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "1d27eede475a3ffc2601fdb968bba78d");
        if (proxy != null) {
            return (Integer) proxy.result;
        }

        // A missing info yields null, so callers cannot tell an absent info from an info that
        // holds no code.
        return this.countryInfo == null ? null : this.countryInfo.getCountryCode();
    }

    public void setCountryCode(Integer countryCode) {
        if (PatchProxy.proxy(new Object[]{countryCode}, this, patchRedirect, false, "3ba35084a420174d7b7758e1e94a557e") != null) {
            return;
        }

        // Creates the info on first write; setting null still leaves a non-null info holding a
        // null code, which CountryCodeParser.toJson writes as "{}".
        if (this.countryInfo == null) {
            this.countryInfo = new CountryCodeInfo();
        }
        this.countryInfo.setCountryCode(countryCode);
    }
}
