/*
 * Gson model of SDK user data, mapping the JSON keys access_token, create_time, sdk_open_id,
 * is_verified and channel_uid onto private fields.
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UserSdkData {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("sdk_open_id")
    private String sdkOpenId;
    /**
     * The annotation still applies to isVerified despite the blank line after it.
     */
    @SerializedName("is_verified")

    private boolean isVerified;

    /**
     * 渠道id
     */
    @SerializedName("channel_uid")
    private String channel_uid;

    public String getSdkOpenId() {
        return sdkOpenId;
    }

    public void setSdkOpenId(String sdkOpenId) {
        this.sdkOpenId = sdkOpenId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * createTime has no setter, so within this class only deserialization fills it.
     */
    public String getCreateTime() {
        return createTime;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }

    public String getChannel_uid() {
        return channel_uid;
    }

    public void setChannel_uid(String channel_uid) {
        this.channel_uid = channel_uid;
    }
}
