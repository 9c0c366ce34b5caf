/*
 * Declares the module API that tracks activities. The two-argument init is a default that passes
 * ignoreMainActivity as false, so implementers write only the three-argument one.
 */
package com.bytedance.ttgame.main.internal.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

import java.lang.ref.WeakReference;

/**
 * Follows the app's activities: the main one, the top one, and listeners of their lifecycle.
 */
public interface ILifecycleService extends IModuleApi {
    void init(Context application, SdkConfig config, boolean ignoreMainActivity);

    default void init(Context application, SdkConfig config) {
        init(application, config, false);
    }

    void afterSdkInitialized();

    void registerActivityLifecycleCallbacks(IActivityLifecycleCallback callback);

    void unregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback);

    /**
     * Both return WeakReferences, so the activity may already be collected; check get() for null
     * before use.
     */
    WeakReference<Activity> getMainActivity();

    WeakReference<Activity> getTopActivity();
}
