/*
 * Turns an IRNCallback answer into a React Native Promise: onSuccess resolves it and onError
 * rejects it with the code and message.
 */
package com.bytedance.ttgame.module.rn.modules;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.List;
import java.util.Map;

/** Settles a JS promise with an implementation's answer: maps and lists go to JS as objects and arrays. */
class RNCallbackPromise implements IRNCallback {
    private final Promise promise;

    RNCallbackPromise(Promise promise) {
        this.promise = promise;
    }

    @Override
    public void onSuccess(Object result) {
        // Plain Java maps and lists are converted into native bridge maps and arrays before
        // resolving. Values that are already Readable pass through unchanged; for example, a
        // HashMap {"ok":true} becomes a native map.
        if (result instanceof Map && !(result instanceof ReadableMap)) {
            promise.resolve(Arguments.makeNativeMap((Map<String, Object>) result));
        } else if (result instanceof List && !(result instanceof ReadableArray)) {
            promise.resolve(com.facebook.react.bridge.JavaOnlyArray.from((List) result));
        } else {
            // Strings, numbers, booleans and null are resolved as they are.
            promise.resolve(result);
        }
    }

    @Override
    public void onError(String code, String message) {
        promise.reject(code, message);
    }
}
