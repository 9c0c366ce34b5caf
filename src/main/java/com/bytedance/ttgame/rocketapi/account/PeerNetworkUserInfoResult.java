package com.bytedance.ttgame.rocketapi.account;

import androidx.annotation.Keep;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Result of autoLoginWithPoorNetwork: the locally stored user plus its sdkOpenId.
 */
@Keep
public class PeerNetworkUserInfoResult {
    public GSDKError gsdkError;
    public UserInfo data;
    public String sdkOpenId;
}
