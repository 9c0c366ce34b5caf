package com.bytedance.ttgame.rocketapi.account;

import androidx.annotation.Keep;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Result of login, logout, real-name and user-center calls. operationType is set only by the user
 * center (for example 7 verified, 8 logout); it is 0 otherwise.
 */
@Keep
public class UserInfoResult {
    public GSDKError gsdkError;
    public UserInfo data;
    public int operationType;
}
