/*
 * Plain mutable holder of real-name verification data: name, identity number, verification flags,
 * and a result code and message.
 */
package com.bytedance.ttgame.module.account.toutiao.account.api;

public class TTRealNameInfo {

    public String realName;

    public String identityNumber;

    public boolean isVerify;

    public int code;

    public String message;

    public boolean needParentVerify;

}
