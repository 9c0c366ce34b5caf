package com.bytedance.react.framework.core;

/** React Native does not run on this device. */
public class RNNotSupportException extends BaseRNErrorException {
    public RNNotSupportException() {
        super("-1002", "react native not support");
    }
}
