package com.bytedance.ttgame.module.share.api.panel;

/** The channels a share can go to. */
public enum TTShareItemType {
    DOUYIN("douyin"),
    DOUYIN_IM("douyin_im"),
    WECHAT("wechat"),
    WECHAT_TIMELINE("wechat_timeline"),
    QQ("qq"),
    QZONE("qzone"),
    WEIBO("weibo"),
    SYSTEM("system"),
    COPY_LINK("copy_link");

    private final String channel;

    TTShareItemType(String channel) {
        this.channel = channel;
    }

    /** The channel's name for JS; "" for none. */
    public static String getChannel(TTShareItemType type) {
        return type == null ? "" : type.channel;
    }

    /** The channel of that name (or constant name); null for an unknown one. */
    public static TTShareItemType getShareItemType(String name) {
        for (TTShareItemType type : values()) {
            if (type.channel.equals(name) || type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
