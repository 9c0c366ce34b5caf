package com.bytedance.ttgame.module.database.api;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * One account bound to a user (user_info.connect_infos): its login type, platform user id, name
 * and avatar.
 */
@Keep
public class ConnectInfoData implements Serializable, Cloneable {
    public int user_type;
    public long puid;
    public String nickname;
    public String avatar_url;

    @NonNull
    @Override
    public ConnectInfoData clone() throws CloneNotSupportedException {
        return (ConnectInfoData) super.clone();
    }

    @Override
    public String toString() {
        return "ConnectInfoData{user_type=" + user_type + ", puid=" + puid + ", nickname='" + nickname
                + "', avatar_url='" + avatar_url + "'}";
    }
}
