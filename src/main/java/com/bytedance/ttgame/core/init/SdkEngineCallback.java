package com.bytedance.ttgame.core.init;

/**
 * What the SDK's engine answers for init: the device id, or an error code and message.
 */
public class SdkEngineCallback {
    public String did;
    public int code;
    public String message;
}
