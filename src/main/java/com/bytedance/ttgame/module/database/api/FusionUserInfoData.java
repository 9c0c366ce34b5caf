package com.bytedance.ttgame.module.database.api;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.bytedance.ttgame.module.api.EncryptionMark;
import com.bytedance.ttgame.module.api.NeedEncryption;

import java.io.Serializable;

/**
 * The SDK account behind a channel (fusion) login, one row per channel user, kept so that a login
 * can go on from local data when the network is poor.
 */
@NeedEncryption
@Entity(tableName = "fusion_user_info")
@Keep
public class FusionUserInfoData implements Serializable, Cloneable {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "channel_user_id")
    public String channelUserId = "";

    @ColumnInfo(name = "sdk_open_id")
    public String sdkOpenId;

    @NeedEncryption
    @ColumnInfo(name = "access_token")
    public String accessToken;

    @ColumnInfo(name = "create_time")
    public String createTime;

    @EncryptionMark
    @ColumnInfo(name = "encrypted")
    public boolean encrypted = false;

    @NonNull
    @Override
    public FusionUserInfoData clone() throws CloneNotSupportedException {
        return (FusionUserInfoData) super.clone();
    }

    @Override
    public String toString() {
        return "FusionUserInfoData{channelUserId='" + channelUserId + "', sdkOpenId='" + sdkOpenId
                + "', createTime='" + createTime + "', encrypted=" + encrypted + '}';
    }
}
