/*
 * Mutable pair of a QR-code login result code and an optional message, both set by the
 * constructor.
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

import androidx.annotation.Nullable;

public class QRCodeLoginResult{
    public int code;
    public String message;

    public QRCodeLoginResult(int code, @Nullable String message) {
        this.code = code;
        this.message = message;
    }
}
