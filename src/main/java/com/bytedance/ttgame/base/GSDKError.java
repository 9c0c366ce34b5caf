package com.bytedance.ttgame.base;

import androidx.annotation.Keep;

/**
 * Error carried by SDK callbacks. code and message are the public GSDK values; the extra pair
 * holds the inner (channel/server) code and message, and additionalInfo any free-form detail.
 * The shorter constructors leave the extra code at 0 and the strings empty, so bridge JSON built
 * from an error always has all five keys.
 */
@Keep
public class GSDKError {
    private final int code;
    private final String message;
    private final int extraErrorCode;
    private final String extraErrorMessage;
    private final String additionalInfo;

    public GSDKError(int code, String message) {
        this(code, message, 0, "", "");
    }

    public GSDKError(int code, String message, int extraErrorCode, String extraErrorMessage) {
        this(code, message, extraErrorCode, extraErrorMessage, "");
    }

    public GSDKError(int code, String message, int extraErrorCode, String extraErrorMessage,
            String additionalInfo) {
        this.code = code;
        this.message = message;
        this.extraErrorCode = extraErrorCode;
        this.extraErrorMessage = extraErrorMessage;
        this.additionalInfo = additionalInfo;
    }

    /** Code 0 is success. */
    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getExtraErrorCode() {
        return extraErrorCode;
    }

    public String getExtraErrorMessage() {
        return extraErrorMessage;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    @Override
    public String toString() {
        return "GSDKError{code=" + code
                + ", message='" + message + '\''
                + ", extraErrorCode=" + extraErrorCode
                + ", extraErrorMessage='" + extraErrorMessage + '\''
                + ", additionalInfo='" + additionalInfo + '\''
                + '}';
    }
}
