/*
 * Holds the outcome of a cookie operation as an error object plus a status flag, printed by
 * toString; @Keep stops code shrinking from removing the class.
 */
package com.bytedance.ttgame.module.compliance.api.cookie;

import androidx.annotation.Keep;

import com.bytedance.ttgame.base.GSDKError;

@Keep
public class CookieResult {
    public GSDKError  gsdkError;
    public boolean status;

    /**
     * With this constructor, gsdkError stays null and status stays false.
     */
    public CookieResult() {
    }

    public CookieResult(GSDKError gsdkError) {
        this.gsdkError = gsdkError;
    }

    public CookieResult(GSDKError gsdkError, boolean status) {
        this.gsdkError = gsdkError;
        this.status = status;
    }

    @Override
    public String toString() {
        return "CookieResult{" +
                "gsdkError=" + gsdkError +
                ", status=" + status +
                '}';
    }
}
