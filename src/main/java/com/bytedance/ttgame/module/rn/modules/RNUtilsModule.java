/*
 * Forwards each JS utility call to an IUtilsInterface supplied at construction, wrapping the JS
 * promise in an RNCallbackPromise so the interface answers through it. Calls that show UI or reach
 * the game (toast, sendMessageToUnity, openWebView, openAccountManagementPanel, openUrl, jumpPage)
 * also pass the current Activity. Calls that take a map hand over a HashMap, which is empty when
 * JS sends null. The module tells the interface its JS name when it is built.
 */
package com.bytedance.ttgame.module.rn.modules;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;

/** JS module "RNUtilsModule": toasts, AES, messages to the game, web views and pages (over IUtilsInterface). */
public class RNUtilsModule extends ReactContextBaseJavaModule {
    private final IUtilsInterface utils;

    public RNUtilsModule(ReactApplicationContext reactContext, IUtilsInterface utils) {
        super(reactContext);
        this.utils = utils;
        // Runs in the constructor, so the name is set before React Native can route any call to
        // this module.
        utils.setName(getName());
    }

    @Override
    public String getName() {
        return "RNUtilsModule";
    }

    private static HashMap toMap(ReadableMap map) {
        // toHashMap gives nested maps and arrays as HashMap and ArrayList and numbers as Double;
        // null is replaced by an empty map so the interface can read keys without a null check.
        return map == null ? new HashMap() : map.toHashMap();
    }

    @ReactMethod
    public void toast(String message, Promise promise) {
        // getCurrentActivity() is null when no activity is attached, and that null reaches the
        // interface unchanged; the same holds for every call below that passes an Activity.
        utils.toast(message, getCurrentActivity(), new RNCallbackPromise(promise));
    }

    @ReactMethod
    public void getDeviceLevel(Promise promise) {
        utils.getDeviceLevel(new RNCallbackPromise(promise));
    }

    @ReactMethod
    public void aesEncrypt(String text, Promise promise) {
        // Both AES calls pass the text on untouched, and the interface produces the result.
        utils.aesEncrypt(text, new RNCallbackPromise(promise));
    }

    @ReactMethod
    public void aesDecrypt(String text, Promise promise) {
        utils.aesDecrypt(text, new RNCallbackPromise(promise));
    }

    @ReactMethod
    public void getCommonRiskInfo(Promise promise) {
        utils.getCommonRiskInfo(new RNCallbackPromise(promise));
    }

    @ReactMethod
    public void clearFrescoMemory(Promise promise) {
        utils.clearFrescoMemory(new RNCallbackPromise(promise));
    }

    @ReactMethod
    public void sendMessageToUnity(String action, ReadableMap params, String message, Promise promise) {
        // The params map goes through toMap, while message travels as a separate string.
        utils.sendMessageToUnity(action, toMap(params), message, getCurrentActivity(), new RNCallbackPromise(promise));
    }

    @ReactMethod
    public void openWebView(ReadableMap params, Promise promise) {
        utils.openWebView(toMap(params), getCurrentActivity(), new RNCallbackPromise(promise));
    }

    @ReactMethod
    public void openAccountManagementPanel(Promise promise) {
        utils.openAccountManagementPanel(getCurrentActivity(), new RNCallbackPromise(promise));
    }

    @ReactMethod
    public void openUrl(String url, Promise promise) {
        utils.openUrl(url, getCurrentActivity(), new RNCallbackPromise(promise));
    }

    @ReactMethod
    public void jumpPage(ReadableMap params, Promise promise) {
        utils.jumpPage(toMap(params), getCurrentActivity(), new RNCallbackPromise(promise));
    }

    @ReactMethod
    public void checkBundlePackages(Promise promise) {
        utils.checkBundlePackages(new RNCallbackPromise(promise));
    }
}
