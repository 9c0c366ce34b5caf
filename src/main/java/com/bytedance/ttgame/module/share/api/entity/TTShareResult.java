package com.bytedance.ttgame.module.share.api.entity;

import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

/**
 * The outcome of one share: its error (code 0 on success) and the channel it went to.
 */
public class TTShareResult {
    public TTShareError error;
    public TTShareItemType shareType;
    /** The channel's own error code, beside the SDK's. */
    public int detailErrorCode;

    public TTShareResult(TTShareError error, TTShareItemType shareType) {
        this.error = error;
        this.shareType = shareType;
    }
}
