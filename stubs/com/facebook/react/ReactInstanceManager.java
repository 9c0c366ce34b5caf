/*
 * Stand-in for React Native's ReactInstanceManager (com.facebook.react, with the fork's static
 * setUIFreshMode). No JS engine runs here: the manager loads the bundle file (its source URL),
 * builds every package's native modules into one ReactApplicationContext, and hands that context's
 * CatalystInstance to the page's JS side, which calls the modules' @ReactMethods through it.
 */
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    private static boolean sUIFreshMode;

    private final Application application;
    private final List<ReactPackage> packages;
    private final String jsBundleFile;
    private ReactApplicationContext currentContext;

    public ReactInstanceManager(Application application, List<ReactPackage> packages, String jsBundleFile) {
        this.application = application;
        this.packages = new ArrayList<>(packages);
        this.jsBundleFile = jsBundleFile;
    }

    /** Fork member: the UI refresh mode of every instance. */
    public static void setUIFreshMode(boolean freshMode) {
        sUIFreshMode = freshMode;
    }

    public static boolean isUIFreshMode() {
        return sUIFreshMode;
    }

    /** Builds the context (the modules of every package); a missing bundle file throws. */
    public ReactApplicationContext createReactContext() {
        if (currentContext != null) {
            return currentContext;
        }
        if (jsBundleFile == null || !new File(jsBundleFile).isFile()) {
            throw new IllegalStateException("JS bundle not found: " + jsBundleFile);
        }
        ReactApplicationContext context = new ReactApplicationContext(application);
        CatalystInstance catalyst = new CatalystInstance(context, jsBundleFile);
        context.initializeWithInstance(catalyst);
        for (ReactPackage reactPackage : packages) {
            List<NativeModule> modules = reactPackage.createNativeModules(context);
            if (modules != null) {
                for (NativeModule module : modules) {
                    catalyst.registerModule(module);
                }
            }
        }
        currentContext = context;
        return context;
    }

    public ReactApplicationContext getCurrentReactContext() {
        return currentContext;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler backBtnHandler) {
        if (currentContext != null) {
            currentContext.onHostResume(activity);
        }
    }

    public void onHostPause(Activity activity) {
        if (currentContext != null) {
            currentContext.onHostPause();
        }
    }

    public void onHostDestroy(Activity activity) {
        if (currentContext != null) {
            currentContext.onHostDestroy();
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (currentContext != null) {
            currentContext.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void destroy() {
        if (currentContext != null) {
            currentContext.destroy();
            currentContext = null;
        }
    }
}
