package com.bytedance.ttgame.module.main.bridge.model;

/**
 * The signed-in user as the game sees it (written as JSON with Gson): a copy of the account's
 * ExtraData without its token, which the bridge sends beside it.
 */
public class GMUserInfo {
    public long userId;
    public String nickname;
    public String avatarUrl;
    public String mobile;
    public String channel;
    public String channelId;
    public int userType;
    public int identityType;
    public int age;
    public String antiAddictionTips;
    public long loginTime;
    public boolean isGuest;
    public boolean isVerified;
    public boolean isBound;
    public boolean hasPwd;
    public boolean guestEntrance;
}
