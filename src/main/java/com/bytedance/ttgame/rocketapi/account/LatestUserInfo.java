/*
 * Holds a user's token, sdkOpenId and game-side extra data together.
 */
package com.bytedance.ttgame.rocketapi.account;

import androidx.annotation.Keep;

@Keep
public class LatestUserInfo {
    public String token;
    public String sdkOpenId;
    public ExtraData gameUserInfo;
}
