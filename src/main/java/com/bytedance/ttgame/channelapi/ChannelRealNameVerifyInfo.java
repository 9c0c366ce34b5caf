package com.bytedance.ttgame.channelapi;

/**
 * A channel's real-name state: whether the user is verified, the result's code and message (with
 * extras), the verified identity, the age with its anti-addiction message, and the text the
 * channel wants passed on to the SDK server (uploadInfo).
 */
public class ChannelRealNameVerifyInfo {
    public boolean isVerify;
    public int code;
    public String message;
    public int extraErrorCode;
    public String extraErrorMessage;
    public String additionalInfo;
    public String realName;
    public String identityNumber;
    public boolean needParentVerify;
    public int age;
    public String anti_messgae;
    public String uploadInfo;
}
