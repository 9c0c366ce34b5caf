/*
 * Pairs an error with a flag saying whether the friend-chain permission is held.
 */
package com.bytedance.ttgame.rocketapi.account;

import androidx.annotation.Keep;

import com.bytedance.ttgame.base.GSDKError;

@Keep
public class ChainPermissionResult {
    public GSDKError gsdkError;
    public boolean hasPermission;
}
