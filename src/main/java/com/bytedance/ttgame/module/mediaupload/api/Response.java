package com.bytedance.ttgame.module.mediaupload.api;

/**
 * The gimage server's answer: code 0 is success, message says why not, data is the payload.
 */
public class Response<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
