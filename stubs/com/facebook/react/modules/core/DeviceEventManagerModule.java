/*
 * Stand-in for React Native's DeviceEventManagerModule (com.facebook.react.modules.core): its JS
 * module RCTDeviceEventEmitter, through which native code emits events to the page's JS side.
 */
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
