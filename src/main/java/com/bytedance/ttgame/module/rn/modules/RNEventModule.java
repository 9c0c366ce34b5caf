/*
 * Forwards a JS monitor event to IRUService, turning each of its three maps into a JSONObject
 * first and resolving true once the call returns.
 */
package com.bytedance.ttgame.module.rn.modules;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.rn.api.IRUService;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import org.json.JSONObject;

/** JS module "RNEventModule": a page's monitor events (through IRUService.monitorEvent). */
public class RNEventModule extends ReactContextBaseJavaModule {

    public RNEventModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNEventModule";
    }

    private static JSONObject toJson(ReadableMap map) {
        // A missing map becomes an empty JSONObject, so the service never receives null; numbers
        // inside the map arrive from JS as Double.
        return map == null ? new JSONObject() : new JSONObject(map.toHashMap());
    }

    @ReactMethod
    public void monitorEvent(String serviceName, ReadableMap category, ReadableMap metric, ReadableMap dimension, Promise promise) {
        ModuleManager.INSTANCE.getService(IRUService.class).monitorEvent(serviceName, toJson(category), toJson(metric), toJson(dimension));
        // Resolves true whenever monitorEvent returns without throwing, which says nothing about
        // whether the event was delivered.
        promise.resolve(true);
    }
}
