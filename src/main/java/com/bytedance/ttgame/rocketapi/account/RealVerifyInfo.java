/*
 * Holds the outcome of a real-name verification: whether the user is verified, the real name and
 * identity number, whether a parent must also verify, and the call's error. Each field is private
 * behind a plain getter and setter with no checks, so the booleans read false and the rest null
 * until something sets them.
 */
package com.bytedance.ttgame.rocketapi.account;

import androidx.annotation.Keep;

import com.bytedance.ttgame.base.GSDKError;

@Keep
public class RealVerifyInfo {
    private boolean verify;
    private String realName;
    private String identityNumber;
    private boolean needParentVerify;
    private GSDKError gsdkError;

    public boolean isVerify() {
        return verify;
    }

    public void setVerify(boolean verify) {
        this.verify = verify;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public boolean isNeedParentVerify() {
        return needParentVerify;
    }

    public void setNeedParentVerify(boolean needParentVerify) {
        this.needParentVerify = needParentVerify;
    }

    public GSDKError getGsdkError() {
        return gsdkError;
    }

    public void setGsdkError(GSDKError gsdkError) {
        this.gsdkError = gsdkError;
    }
}
