/*
 * Holds an error next to an account code and password; the constructor sets all three, and the
 * public fields stay writable afterwards.
 */
package com.bytedance.ttgame.rocketapi.account;

import androidx.annotation.Keep;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Result of the activation-code check.
 */
@Keep
public class AccountCodeResult {
    public GSDKError gsdkError;
    public String accountCode;
    public String password;

    public AccountCodeResult(GSDKError gsdkError, String accountCode, String password) {
        this.gsdkError = gsdkError;
        this.accountCode = accountCode;
        this.password = password;
    }
}
