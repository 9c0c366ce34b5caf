package com.bytedance.react.framework.acitive;

/** Where the framework gets the bundle channels of the activity platform (the host app gives it). */
public interface BRNActiveManager {
    void getCommonBundle(ResultCallback callback);

    void getActivityBundle(ResultCallback callback);

    void getActivityBundleV2(ResultCallback callback);
}
