/*
 * Plain mutable bean: each private field has exactly one getter and one setter that read or write
 * it directly, with no checks, so unset fields keep the Java defaults 0, false or null.
 */
package com.bytedance.ttgame.rocketapi.account;

import androidx.annotation.Keep;

/**
 * Details of the logged-in user. Every field has a getter so the bridge mappers can read it.
 */
@Keep
public class ExtraData {
    /**
     * Held as a long here, while BsdkUserInfoContext stores a user id as a String.
     */
    private long userId;
    private String nickname;
    private String avatarUrl;
    private String token;
    private String mobile;
    private String channel;
    private String channelId;
    /**
     * userType and identityType are plain ints; any value is stored, with no range check.
     */
    private int userType;
    private int identityType;
    private int age;
    /**
     * The underscore carries into getAnti_addiction_tips and setAnti_addiction_tips, so renaming
     * the field means renaming both accessors too.
     */
    private String anti_addiction_tips;
    private long loginTime;
    /**
     * Boolean accessors drop the is from the field name: isGuest() and setGuest(boolean), so
     * JavaBeans naming gives the property guest; isVerified and isBound follow the same pattern.
     */
    private boolean isGuest;
    private boolean isVerified;
    private boolean isBound;
    /**
     * Read through isHasPwd(), which JavaBeans naming turns into the property hasPwd.
     */
    private boolean hasPwd;
    /**
     * A separate flag from isGuest; the setters never keep the two in step.
     */
    private boolean guestEntrance;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getIdentityType() {
        return identityType;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAnti_addiction_tips() {
        return anti_addiction_tips;
    }

    public void setAnti_addiction_tips(String anti_addiction_tips) {
        this.anti_addiction_tips = anti_addiction_tips;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public boolean isGuest() {
        return isGuest;
    }

    public void setGuest(boolean guest) {
        isGuest = guest;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }

    public boolean isBound() {
        return isBound;
    }

    public void setBound(boolean bound) {
        isBound = bound;
    }

    public boolean isHasPwd() {
        return hasPwd;
    }

    public void setHasPwd(boolean hasPwd) {
        this.hasPwd = hasPwd;
    }

    public boolean isGuestEntrance() {
        return guestEntrance;
    }

    public void setGuestEntrance(boolean guestEntrance) {
        this.guestEntrance = guestEntrance;
    }
}
