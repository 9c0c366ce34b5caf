/*
 * Plain mutable holder that pairs an enabled flag with a profile and a timestamp; only its getters
 * and setters touch this state.
 */
package com.bytedance.sdk.account.information.method.update_user_info.data;

public class UserInfoUpdateItem {
    private boolean enabled;
    private UserProfileData profile;
    /**
     * Boxed, so it stays null until set, unlike enabled, which starts as false.
     */
    private Long timestamp;


    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public UserProfileData getProfile() {
        return profile;
    }

    public void setProfile(UserProfileData profile) {
        this.profile = profile;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
