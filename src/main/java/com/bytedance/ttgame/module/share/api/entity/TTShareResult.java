package com.bytedance.ttgame.module.share.api.entity;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

/** The result of a share: the channel it went to, its error (code 0 for success) and the channel's detail code. */
public class TTShareResult {
    public TTShareItemType shareType;
    public GSDKError error;
    public int detailErrorCode;
}
