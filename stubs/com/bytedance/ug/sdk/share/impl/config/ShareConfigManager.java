/*
 * Stand-in for the UG share SDK's settings (com.bytedance.ug.sdk.share.impl.config): the activity
 * a share runs over and the Douyin client key, set by the app before each share.
 */
package com.bytedance.ug.sdk.share.impl.config;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ShareConfigManager {
    private static final ShareConfigManager INSTANCE = new ShareConfigManager();

    private WeakReference<Activity> activity = new WeakReference<>(null);
    private String douyinClientKey;

    public static ShareConfigManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String douyinClientKey) {
        this.activity = new WeakReference<>(activity);
        this.douyinClientKey = douyinClientKey;
    }

    public Activity getActivity() {
        return activity.get();
    }

    public String getDouyinClientKey() {
        return douyinClientKey;
    }
}
