/*
 * Forwards each JS call to an IEnvironmentInterface supplied at construction. Every promise method
 * wraps the JS promise in an RNCallbackPromise and passes it to the interface method of the same
 * name, so the answer comes back through that callback. The constants JS sees come straight from
 * the interface, and the interface learns the module's JS name when the module is built.
 */
package com.bytedance.ttgame.module.rn.modules;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.Map;

/** JS module "RNEnvironmentModule": the app, device and player a page runs for (over IEnvironmentInterface). */
public class RNEnvironmentModule extends ReactContextBaseJavaModule {
    private final IEnvironmentInterface environment;

    public RNEnvironmentModule(ReactApplicationContext reactContext, IEnvironmentInterface environment) {
        super(reactContext);
        this.environment = environment;
        // getName() returns a constant, so calling it from the constructor is fine, and the
        // interface has the name before any JS call can arrive.
        environment.setModuleName(getName());
    }

    @Override
    public String getName() {
        return "RNEnvironmentModule";
    }

    @Override
    public Map<String, Object> getConstants() {
        // The returned map becomes the module's constants on the JS side, so its values must be
        // types the bridge can convert.
        return environment.getConstants();
    }

    @ReactMethod
    public void getCommonInfo(Promise promise) {
        environment.getCommonInfo(new RNCallbackPromise(promise));
    }

    @ReactMethod
    public void getCommonParams(Promise promise) {
        environment.getCommonParams(new RNCallbackPromise(promise));
    }

    @ReactMethod
    public void getEnv(Promise promise) {
        environment.getEnv(new RNCallbackPromise(promise));
    }

    @ReactMethod
    public void getGameRoleAndServer(Promise promise) {
        environment.getGameRoleAndServer(new RNCallbackPromise(promise));
    }

    @ReactMethod
    public void getSecretUid(Promise promise) {
        environment.getSecretUid(new RNCallbackPromise(promise));
    }

    @ReactMethod
    public void getUserInfo(Promise promise) {
        environment.getUserInfo(new RNCallbackPromise(promise));
    }

    @ReactMethod
    public void isEmulator(Promise promise) {
        environment.isEmulator(new RNCallbackPromise(promise));
    }

    @ReactMethod
    public void isLogin(Promise promise) {
        environment.isLogin(new RNCallbackPromise(promise));
    }

    @ReactMethod
    public void showDebugOption(Promise promise) {
        // This is the only method that passes the current Activity and app context;
        // getCurrentActivity() is null when no activity is attached, and that null is handed on
        // unchanged.
        environment.showDebugOption(getCurrentActivity(), getReactApplicationContext(), new RNCallbackPromise(promise));
    }
}
