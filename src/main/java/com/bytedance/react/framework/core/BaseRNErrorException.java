package com.bytedance.react.framework.core;

/** A framework error with the code the game gets (error_message to Unity). */
public class BaseRNErrorException extends Exception {
    private final String code;

    public BaseRNErrorException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
