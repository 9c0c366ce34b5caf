package com.bytedance.ttgame.channel.openauth;

/**
 * The passport server's answer to an authorization update: "success", or data with its error code.
 */
public class PassportResponse {
    public String message;
    public Data data;

    public static class Data {
        public String error_code;
    }
}
