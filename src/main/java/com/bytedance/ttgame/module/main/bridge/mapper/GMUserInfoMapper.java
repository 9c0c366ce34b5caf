/*
 * Copies the account's ExtraData into the GMUserInfo that the bridge serializes for the game,
 * field by field, without converting any value.
 */
package com.bytedance.ttgame.module.main.bridge.mapper;

import com.bytedance.ttgame.module.main.bridge.model.GMUserInfo;
import com.bytedance.ttgame.rocketapi.account.ExtraData;

/**
 * The account's user details as the bridge hands them to the game; null stays null.
 */
public class GMUserInfoMapper {
    /**
     * Every GMUserInfo field is set here, so a field added to GMUserInfo keeps its Java default
     * until a line is added below.
     */
    public static GMUserInfo transform(ExtraData data) {
        if (data == null) {
            return null;
        }
        GMUserInfo info = new GMUserInfo();
        info.userId = data.getUserId();
        info.nickname = data.getNickname();
        info.avatarUrl = data.getAvatarUrl();
        info.mobile = data.getMobile();
        info.channel = data.getChannel();
        info.channelId = data.getChannelId();
        info.userType = data.getUserType();
        info.identityType = data.getIdentityType();
        info.age = data.getAge();
        // The getter names differ from the field names here and for hasPwd.
        info.antiAddictionTips = data.getAnti_addiction_tips();
        info.loginTime = data.getLoginTime();
        info.isGuest = data.isGuest();
        info.isVerified = data.isVerified();
        info.isBound = data.isBound();
        info.hasPwd = data.isHasPwd();
        info.guestEntrance = data.isGuestEntrance();
        return info;
    }
}
