/*
 * Passes JS share requests to an IShareInterface supplied at construction. Each request map
 * becomes a HashMap, empty when JS sends null, and goes along with the current Activity and an
 * RNCallbackPromise wrapping the JS promise. The interface is told the module's JS name when the
 * module is built.
 */
package com.bytedance.ttgame.module.rn.modules;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;

/** JS module "RNShareModule": sharing and the invite bind code (over IShareInterface). */
public class RNShareModule extends ReactContextBaseJavaModule {
    private final IShareInterface share;

    public RNShareModule(ReactApplicationContext reactContext, IShareInterface share) {
        super(reactContext);
        this.share = share;
        share.setName(getName());
    }

    @Override
    public String getName() {
        return "RNShareModule";
    }

    private static HashMap toMap(ReadableMap map) {
        // Null becomes an empty map, so the interface never gets a null request.
        return map == null ? new HashMap() : map.toHashMap();
    }

    @ReactMethod
    public void share(ReadableMap request, Promise promise) {
        share.share(toMap(request), getCurrentActivity(), new RNCallbackPromise(promise));
    }

    @ReactMethod
    public void shareContent(ReadableMap request, boolean usePanel, Promise promise) {
        share.shareContent(toMap(request), usePanel, getCurrentActivity(), new RNCallbackPromise(promise));
    }

    @ReactMethod
    public void getBindCode(Promise promise) {
        // The only call here that passes no Activity.
        share.getBindCode(new RNCallbackPromise(promise));
    }
}
