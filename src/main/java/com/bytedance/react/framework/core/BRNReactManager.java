package com.bytedance.react.framework.core;

import com.facebook.react.ReactPackage;

/** Holds the host's React package (its native modules), which every page gets. */
public class BRNReactManager {

    /** The host gives its package through this. */
    public interface BRNReactCallBack {
        ReactPackage getDefaultReactPackage();
    }

    private static final BRNReactManager INSTANCE = new BRNReactManager();
    private BRNReactCallBack callBack;

    public static BRNReactManager newInstance() {
        return INSTANCE;
    }

    public void setBRNReactManager(BRNReactCallBack callBack) {
        this.callBack = callBack;
    }

    /** The host's package; null before the host set it. */
    public ReactPackage getDefaultReactPackage() {
        return callBack == null ? null : callBack.getDefaultReactPackage();
    }
}
