package com.bytedance.ttgame.module.bridge.base;

import com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext;

/**
 * The main web pages' bridge. It knows the signed-in user, which the channel hands it at init.
 */
public class WebMainBridgeModule {
    public static BsdkUserInfoContext bsdkUserInfoContext;
}
