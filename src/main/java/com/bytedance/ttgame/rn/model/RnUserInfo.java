/*
 * Holds the user's open id, access token and two channel values.
 */
package com.bytedance.ttgame.rn.model;

import androidx.annotation.Keep;

@Keep
public class RnUserInfo {
    public String sdk_open_id;
    public String access_token;
    public String channel;
    public String channelOp;
}
