package com.bytedance.ttgame.module.share.api;

import com.bytedance.ttgame.module.share.api.entity.TTShareError;

/**
 * Turns a share SDK code into the error a share result carries: 10000 is the SDK's success and
 * becomes code 0; any other code is kept, and the SDK's own code and message stay as the extra
 * pair.
 */
public class ShareInnerTools {
    public static final int SHARE_SUCCESS = 10000;

    public static TTShareError convertCode(int code, String message, String additionalInfo) {
        String extra = additionalInfo == null ? "" : additionalInfo;
        if (code == SHARE_SUCCESS) {
            return new TTShareError(0, "success", code, message, extra);
        }
        return new TTShareError(code, message, code, message, extra);
    }
}
