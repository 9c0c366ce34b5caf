package com.bytedance.ttgame.module.account.bridge.mapper;

import com.bytedance.ttgame.module.main.bridge.model.GMUserInfo;
import com.bytedance.ttgame.rocketapi.account.ExtraData;

/**
 * The account bridge's name for the user mapper; it maps as the main bridge's does.
 */
public class GMUserInfoMapper {
    public static GMUserInfo transform(ExtraData data) {
        return com.bytedance.ttgame.module.main.bridge.mapper.GMUserInfoMapper.transform(data);
    }
}
