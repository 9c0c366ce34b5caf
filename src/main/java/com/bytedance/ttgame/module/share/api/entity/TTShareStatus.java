package com.bytedance.ttgame.module.share.api.entity;

/**
 * Steps of the silent Douyin share: before the Douyin authorization is renewed, and before the
 * video is shared.
 */
public enum TTShareStatus {
    SHARE_SLIENT_BEFORE_DOUYIN_AUTH_RENEW,
    SHARE_SLIENT_BEFORE_DOUYIN_FORMAL_SHARE
}
