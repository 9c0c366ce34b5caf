package com.bytedance.ttgame.module.share.api.panel;

import com.bytedance.ttgame.module.share.api.TTPanelItemType;

/**
 * The share channels. Only DOUYIN and DOUYIN_IM have a channel in this build.
 */
public enum TTShareItemType implements TTPanelItemType {
    QQ,
    QZONE,
    WX,
    WX_TIMELINE,
    WEIBO,
    DOUYIN,
    DOUYIN_IM,
    SYSTEM,
    IMAGE_SHARE,
    TOUTIAO,
    FACEBOOK,
    MESSENGER,
    INSTAGRAM,
    WHATSAPP,
    LINE,
    KAKAO,
    TIKTOK,
    TWITTER,
    SNAPCHAT,
    FLIPCHAT,
    VK
}
