package com.bytedance.react.framework.core;

/** A page was asked for with missing or wrong parameters. */
public class ParamsException extends BaseRNErrorException {
    public ParamsException(String message) {
        super("-1004", message);
    }
}
