/*
 * Answer of showFriendChainInfo: an error, or a JSON object with the returned data.
 */
package com.bytedance.ttgame.rocketapi.account;

import androidx.annotation.Keep;

import com.bytedance.ttgame.base.GSDKError;

import org.json.JSONObject;

@Keep
public class FriendChainInfoResult {
    public GSDKError gsdkError;
    public JSONObject data;
}
