package com.bytedance.ttgame.module.share.api.entity;

import com.bytedance.ttgame.base.GSDKError;

/**
 * The error of a share result; code 0 is a success.
 */
public class TTShareError extends GSDKError {
    public TTShareError(int code, String message, int extraErrorCode, String extraErrorMessage, String additionalInfo) {
        super(code, message, extraErrorCode, extraErrorMessage, additionalInfo);
    }

    public boolean isSuccess() {
        return getCode() == 0;
    }
}
