package com.bytedance.ttgame.rocketapi.account;

import androidx.annotation.Keep;

/**
 * Current user as handed to the web view and network layers after init.
 */
@Keep
public class BsdkUserInfoContext {
    private final String userId;
    private final int userType;

    public BsdkUserInfoContext(String userId, int userType) {
        this.userId = userId;
        this.userType = userType;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }
}
