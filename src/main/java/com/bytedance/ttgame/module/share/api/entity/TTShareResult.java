package com.bytedance.ttgame.module.share.api.entity;

import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

/**
 * The outcome of one share: its error (code 0 on success) and the channel it went to.
 */
public class TTShareResult {
    public TTShareError error;
    public TTShareItemType shareType;

    public TTShareResult(TTShareError error, TTShareItemType shareType) {
        this.error = error;
        this.shareType = shareType;
    }
}
