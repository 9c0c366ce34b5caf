/*
 * Answer of canSupportRealNameWithDouyin: an open id and user ticket, or an error.
 */
package com.bytedance.ttgame.rocketapi.account;

import androidx.annotation.Keep;

import com.bytedance.ttgame.base.GSDKError;

@Keep
public class DyRealNameInfo {
    public String openId;
    public String userTicket;
    public GSDKError gsdkError;
}
