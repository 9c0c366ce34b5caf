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
    VK;

    /** The channel's name in a page's share calls: the item's name in lower case. */
    public static String getChannel(TTShareItemType type) {
        return type == null ? "" : type.name().toLowerCase(java.util.Locale.ROOT);
    }

    /** The item a channel name (or an item's own name) stands for; null for none. */
    public static TTShareItemType getShareItemType(String name) {
        for (TTShareItemType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
