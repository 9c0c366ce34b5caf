/*
 * A user's token plus its ExtraData, behind getters and setters; both start null and setters store
 * the given reference unchanged.
 */
package com.bytedance.ttgame.rocketapi.account;

import androidx.annotation.Keep;

@Keep
public class UserInfo {
    private String token;
    private ExtraData extraData;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }
}
