package com.bytedance.react.framework.bytesync;

import android.content.Context;

/** ByteSync (the platform's data sync) over the web socket channel; started once. */
public class ByteSyncManager {
    private static boolean started;

    public static synchronized void init(Context context) {
        started = true;
    }
}
