/*
 * Stand-in for React Native's ReactContext (com.facebook.react.bridge): the page's context; it keeps the current activity, the listeners of the modules and the JS modules they talk to.
 */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {
    private final CopyOnWriteArrayList<LifecycleEventListener> lifecycleListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<ActivityEventListener> activityListeners = new CopyOnWriteArrayList<>();
    private CatalystInstance catalystInstance;
    private WeakReference<Activity> currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    /**
     * Nothing is checked here; React Native throws on a null instance and on a second
     * initialization.
     */
    public void initializeWithInstance(CatalystInstance instance) {
        catalystInstance = instance;
    }

    public CatalystInstance getCatalystInstance() {
        return catalystInstance;
    }

    public boolean hasActiveCatalystInstance() {
        return catalystInstance != null && !catalystInstance.isDestroyed();
    }

    /** The JS module of that interface: its calls reach the page's JS side (recorded there). */
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return catalystInstance.getJSModule(jsInterface);
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    /**
     * A listener added after onHostResume is not resumed here; React Native's ReactContext calls
     * onHostResume on a listener that is added while the host is resumed.
     */
    public void addLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleListeners.add(listener);
    }

    public void removeLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleListeners.remove(listener);
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        activityListeners.add(listener);
    }

    public void removeActivityEventListener(ActivityEventListener listener) {
        activityListeners.remove(listener);
    }

    public void onHostResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        for (LifecycleEventListener listener : lifecycleListeners) {
            listener.onHostResume();
        }
    }

    public void onHostPause() {
        for (LifecycleEventListener listener : lifecycleListeners) {
            listener.onHostPause();
        }
    }

    public void onHostDestroy() {
        for (LifecycleEventListener listener : lifecycleListeners) {
            listener.onHostDestroy();
        }
        currentActivity = null;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityEventListener listener : activityListeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void destroy() {
        if (catalystInstance != null) {
            catalystInstance.destroy();
        }
    }
}
