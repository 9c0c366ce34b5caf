/*
 * Bridges to the native "daemon" library. The static block loads that library when the class is
 * initialized, and doDaemon can only be called after that load has succeeded.
 */
package com.ss.android.push.daemon.nativ;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.push.daemon.NativeDaemonBase;
import com.ss.android.push.daemon.NativeLoader;

public class NativeDaemonAPI extends NativeDaemonBase {
    public static ChangeQuickRedirect patchRedirect;

    static {
        try {
            NativeLoader.loadLibrary("daemon");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public NativeDaemonAPI(Context context) {
        super(context);
    }

    /**
     * Implemented in the native library loaded above; this class has no Java body for it.
     */
    public native void doDaemon(String src, String dst, String packageName, String
            packageName2);
}
