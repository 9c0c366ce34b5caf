package com.bytedance.ttgame.main.internal.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * An activity listener that also hears of the launch activity, the main activity, and the main
 * activity once the SDK is initialized.
 */
public interface IActivityLifecycleCallback extends Application.ActivityLifecycleCallbacks {
    void onLaunchActivityCreated(Activity activity, Bundle savedInstanceState);

    void onMainActivityCreated(Activity activity, Bundle savedInstanceState);

    void onMainActivityCreatedAfterSdkInitialized();
}
