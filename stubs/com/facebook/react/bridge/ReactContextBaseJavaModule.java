/*
 * Stand-in for React Native's ReactContextBaseJavaModule (com.facebook.react.bridge): a native module that keeps its context.
 */
package com.facebook.react.bridge;

import android.app.Activity;

/**
 * Keeps the context given at construction; getCurrentActivity gives null when that context is
 * null, where React Native's version would throw.
 */
public abstract class ReactContextBaseJavaModule extends BaseJavaModule {
    private final ReactApplicationContext reactApplicationContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactApplicationContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return reactApplicationContext;
    }

    protected final Activity getCurrentActivity() {
        return reactApplicationContext == null ? null : reactApplicationContext.getCurrentActivity();
    }
}
