/*
 * Hosts one React Native page per activity. onCreate builds an instance manager for the bundle
 * file named in the intent and starts the named component in a root view, with the intent's props
 * bundle. The lifecycle callbacks forward resume, pause, activity results and destroy to that
 * manager. Back presses the JS side does not handle return through invokeDefaultOnBackPressed.
 */
package com.bytedance.react.framework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.react.framework.core.BRNLogger;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.uimanager.UIManagerModuleConstantsHelper;

/** A React Native page in its own activity: the bundle file and component from the intent. */
public class GReactNativeActivity extends Activity implements DefaultHardwareBackBtnHandler {
    public static final String EXTRA_URL = "rn_url";
    public static final String EXTRA_BUNDLE_FILE = "rn_bundle_file";
    public static final String EXTRA_MODULE_NAME = "rn_module_name";
    public static final String EXTRA_PROPS = "rn_props";
    private static final String TAG = "GReactNativeActivity";

    private ReactInstanceManager reactInstanceManager;
    private ReactRootView reactRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String bundleFile = intent.getStringExtra(EXTRA_BUNDLE_FILE);
        String moduleName = intent.getStringExtra(EXTRA_MODULE_NAME);
        // The bundle path and module name are passed on as the intent gives them, with no check
        // here.
        reactInstanceManager = new ReactInstanceManager(getApplication(), UIManagerModuleConstantsHelper.getPackages(), bundleFile);
        reactRootView = new ReactRootView(this);
        try {
            // A RuntimeException while starting finishes the activity before setContentView, so no
            // half-built page is shown. The manager is already set at that point and is released
            // in onDestroy.
            reactRootView.startReactApplication(reactInstanceManager, moduleName, intent.getBundleExtra(EXTRA_PROPS));
        } catch (RuntimeException e) {
            BRNLogger.e(TAG, "page " + moduleName + " failed: " + e);
            finish();
            return;
        }
        setContentView(reactRootView);
        BRNLogger.d(TAG, "page opened: " + moduleName);
    }

    /** The page's React context (its JS side calls the native modules through it). */
    public ReactContext getReactContext() {
        // null while no manager is set; otherwise whatever context the manager currently holds.
        return reactInstanceManager == null ? null : reactInstanceManager.getCurrentReactContext();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reactInstanceManager != null) {
            // Passing this activity as the back handler lets the React side send back presses it
            // does not handle to invokeDefaultOnBackPressed.
            reactInstanceManager.onHostResume(this, this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostPause(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (reactInstanceManager != null) {
            reactInstanceManager.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (reactInstanceManager != null) {
            // The manager is told the host is gone before it is destroyed, and the root view is
            // unmounted after both steps.
            reactInstanceManager.onHostDestroy(this);
            reactInstanceManager.destroy();
        }
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Goes straight to the Activity's default back handling; handing it back to the React side
        // here would loop.
        super.onBackPressed();
    }
}
