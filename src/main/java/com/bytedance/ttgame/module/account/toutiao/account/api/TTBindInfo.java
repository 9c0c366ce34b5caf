/*
 * Plain record of one linked third-party account, filled from and turned back into ConnectInfoData
 * by TTUserInfo, where userId carries the puid value.
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

import androidx.annotation.NonNull;

public class TTBindInfo {
    public int user_type;
    public long userId;
    public String nickname;
    public String avatar_url;


    @NonNull
    @Override
    public String toString() {
        return "TTBindInfo{" +
                "user_type=" + user_type +
                ", userId='" + userId + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar_url='" + avatar_url + '\'' +
                '}';
    }
}
