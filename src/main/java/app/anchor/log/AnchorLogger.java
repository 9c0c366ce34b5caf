/*
 * Writes error and debug messages to the Android log only while DebugConfig.enabled is true. Each
 * tag gets a fixed prefix and a space, so all entries share a common prefix.
 */
package app.anchor.log;

import android.util.Log;

import app.anchor.config.DebugConfig;

public class AnchorLogger {
    public static void logError(String TAG, String msg) {
        if (DebugConfig.enabled) {
            Log.e("DOUYIN_ANCHOR_TAG " + TAG, msg);
        }
    }

    public static void logDebug(String TAG, String msg) {
        if (DebugConfig.enabled) {
            Log.d("DOUYIN_ANCHOR_TAG " + TAG, msg);
        }
    }
}
