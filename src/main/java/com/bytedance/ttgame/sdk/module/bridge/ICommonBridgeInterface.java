package com.bytedance.ttgame.sdk.module.bridge;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

/**
 * A native bridge React Native pages call by its name (each becomes a CommonJavaModule): method
 * calls with a map, events back to JS through the event handle, activity results.
 */
public abstract class ICommonBridgeInterface {
    private IActivityInterface activityInterface;
    private IBridgeEvent eventHandle;

    public abstract String getName();

    public abstract void onBridgeCalled(String method, HashMap params, IResultCallback callback);

    public abstract boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public void setActivityInterface(IActivityInterface activityInterface) {
        this.activityInterface = activityInterface;
    }

    public void setEventHandle(IBridgeEvent eventHandle) {
        this.eventHandle = eventHandle;
    }

    /** The activity of the page that holds this bridge; null when no page does. */
    protected Activity getCurrentActivity() {
        return activityInterface == null ? null : activityInterface.getCurActivity();
    }

    /** Where the bridge's events go; null when no page holds the bridge. */
    protected IBridgeEvent getEventHandle() {
        return eventHandle;
    }
}
