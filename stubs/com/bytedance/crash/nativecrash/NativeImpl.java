/*
 * Stand-in for the crash SDK's native monitor (com.bytedance.crash.nativecrash.NativeImpl): it
 * needs the SDK's native library, which is not here, so it starts nothing and says so.
 */
package com.bytedance.crash.nativecrash;

import android.content.Context;
import android.util.Log;

public final class NativeImpl {
    private NativeImpl() {
    }

    public static boolean a(Context context) {
        Log.i("npth", "native crash monitor: no native library here");
        return false;
    }
}
