/*
 * Mutable bean of user profile fields, read and written only through matching getter and setter
 * pairs, with no checks or conversion.
 */
package com.bytedance.sdk.account.information.method.update_user_info.data;

public class UserProfileData {
    private String nickname;
    /**
     * Kept as a plain String; no date format is parsed or enforced here.
     */
    private String birthday;
    private String city;
    private String signature;
    /**
     * Boxed Integer, so an unset gender reads as null rather than 0.
     */
    private Integer gender;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * Declared after its accessors but behaves like the other fields: null until setAvatarUrl is
     * called.
     */
    private String avatarUrl;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }
}
