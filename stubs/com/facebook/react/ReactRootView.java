/*
 * Stand-in for React Native's ReactRootView (com.facebook.react). No renderer runs here: a started
 * root view shows one line naming the module (component) it runs and its bundle.
 */
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ReactRootView extends FrameLayout {
    private ReactInstanceManager reactInstanceManager;
    private String jsModuleName;
    private Bundle appProperties;

    public ReactRootView(Context context) {
        super(context);
    }

    public void startReactApplication(ReactInstanceManager manager, String moduleName, Bundle initialProperties) {
        reactInstanceManager = manager;
        jsModuleName = moduleName;
        appProperties = initialProperties;
        manager.createReactContext();
        TextView label = new TextView(getContext());
        label.setText("React Native: " + moduleName);
        removeAllViews();
        addView(label);
    }

    public void unmountReactApplication() {
        removeAllViews();
        reactInstanceManager = null;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    public String getJSModuleName() {
        return jsModuleName;
    }

    public Bundle getAppProperties() {
        return appProperties;
    }
}
