package com.bytedance.ttgame.rocketapi.account;

import androidx.annotation.Keep;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Result of the account-management and phone-binding panels. type is the bind/operation type the
 * channel reports (19 = panel closed).
 */
@Keep
public class IndependentAccountResult {
    public int type;
    public GSDKError gsdkError;
}
