/*
 * Holds an account code and password together with a GSDKError, and converts them into the public
 * AccountCodeResult.
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

import androidx.annotation.Keep;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.rocketapi.account.AccountCodeResult;

@Keep
public class TTAccountCodeResult {

    public GSDKError gsdkError;

    public String accountCode;

    public String password;

    public TTAccountCodeResult(GSDKError gsdkError) {
        // Error-only form: the account code and password become empty strings rather than null.
        this(gsdkError, "", "");
    }

    public TTAccountCodeResult(GSDKError gsdkError, String accountCode, String password) {
        this.gsdkError = gsdkError;
        this.accountCode = accountCode;
        this.password = password;
    }

    /**
     * Builds a new AccountCodeResult from the three current field values on each call.
     */
    public AccountCodeResult toAccountCodeResult() {
        return new AccountCodeResult(gsdkError, accountCode, password);
    }
}
