package com.bytedance.react.framework.core;

/** The page's bundle is not (yet) on the device. */
public class BundleNotExistException extends BaseRNErrorException {
    public BundleNotExistException() {
        super("-1001", "bundle not exist");
    }
}
