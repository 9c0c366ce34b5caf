package com.bytedance.ttgame.channel.account;

/**
 * What the channel layer keeps of the current SDK user: the time the user's account was created,
 * as the SDK server gave it.
 */
public class RocketSdkConfig {
    private static volatile String sUserCreateTime;

    public static void setUserCreateTime(String userCreateTime) {
        sUserCreateTime = userCreateTime;
    }
}
