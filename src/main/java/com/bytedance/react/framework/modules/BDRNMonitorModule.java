/*
 * A React Native module, registered as BDRNMonitorModule, that lets JavaScript switch the JS and
 * UI frame-rate flags on or off. setEnableFPS reads the stored flags from the ReactKVConfig
 * preferences and overrides whichever keys the map supplies. It then saves the flags and resolves
 * the promise with booleans. The current values live in static fields shared by all instances, and
 * native code reads them through getFPSflag.
 */
package com.bytedance.react.framework.modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BDRNMonitorModule extends ReactContextBaseJavaModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both fields stay -1 until the first successful setEnableFPS call in the process. After that
     * they come from preferences, which default to 0.
     */
    private static int jsFPS = -1;
    private static int uiFPS = -1;

    public BDRNMonitorModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "BDRNMonitorModule";
    }

    @ReactMethod
    public void setEnableFPS(ReadableMap fpsFlags, Promise result) {
        if (PatchProxy.proxy(new Object[]{fpsFlags, result}, this, changeQuickRedirect, false, "ca736d700f46b071797348d7ba4fa98d") != null) {
            return;
        }
        if (fpsFlags != null) {
            SharedPreferences sharedPreferences = getReactApplicationContext().getSharedPreferences("ReactKVConfig", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // Reloading from preferences first lets a key missing from the map keep its saved
            // value. For example, the map {JSFPS:1} with a stored uiFPS of 1 yields JSFPS true and
            // UIFPS true.
            jsFPS = sharedPreferences.getInt("jsFPS", 0);
            uiFPS = sharedPreferences.getInt("uiFPS", 0);
            if (fpsFlags.hasKey("JSFPS")) {
                jsFPS = fpsFlags.getInt("JSFPS");
                edit.putInt("jsFPS", jsFPS);
            }
            if (fpsFlags.hasKey("UIFPS")) {
                uiFPS = fpsFlags.getInt("UIFPS");
                edit.putInt("uiFPS", uiFPS);
            }
            // apply saves asynchronously, but the static fields already hold the new values.
            edit.apply();
            if (result != null) {
                WritableMap flags = Arguments.createMap();
                // Only the value 1 counts as enabled, so 0, 2 or any other int reports false.
                flags.putBoolean("JSFPS", jsFPS == 1 ? true : false);
                flags.putBoolean("UIFPS", uiFPS == 1 ? true : false);
                result.resolve(flags);
            }
        } else {
            if (result != null) {
                // A null map rejects with the code "0" and leaves the stored flags untouched.
                result.reject("0");
            }
        }
    }

    /**
     * The array order is UI first, then JS.
     */
    public static int[] getFPSflag() {
        return new int[]{uiFPS, jsFPS};
    }
}
