/*
 * Declares a share contract: naming, sharing a raw request map from an Activity, with or without a
 * video source, and fetching a bind code, all answering through IRNCallback.
 */
package com.bytedance.ttgame.module.rn.modules;

import android.app.Activity;

import java.util.HashMap;

public interface IShareInterface {
    void setName(String name);

    void share(HashMap request, Activity currentActivity, IRNCallback callback);

    void shareContent(HashMap request, boolean usingVideoSource, Activity currentActivity, IRNCallback callback);

    void getBindCode(IRNCallback callback);
}
