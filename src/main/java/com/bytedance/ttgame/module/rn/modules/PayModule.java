/*
 * Exposes one promise-based JS method that forwards to the injected IPayInterface with the current
 * Activity and the payment info as a HashMap. The answer settles the JS promise through
 * RNCallbackPromise.
 */
package com.bytedance.ttgame.module.rn.modules;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;

/** JS module "PayModule": a purchase started from a page (over IPayInterface). */
public class PayModule extends ReactContextBaseJavaModule {
    private final IPayInterface pay;

    public PayModule(ReactApplicationContext reactContext, IPayInterface pay) {
        super(reactContext);
        this.pay = pay;
        // Gives the implementation the JS name "PayModule" during construction, before any pay
        // call can arrive.
        pay.setName(getName());
    }

    @Override
    public String getName() {
        return "PayModule";
    }

    @ReactMethod
    public void pay(ReadableMap payInfo, Promise promise) {
        // A null map from JS becomes an empty HashMap. getCurrentActivity can return null when no
        // activity is in front, and that null is passed on as it is.
        pay.pay(getCurrentActivity(), payInfo == null ? new HashMap() : payInfo.toHashMap(), new RNCallbackPromise(promise));
    }
}
