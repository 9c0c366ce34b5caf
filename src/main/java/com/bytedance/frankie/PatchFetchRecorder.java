/*
 * Stores the time of the last finished patch-list fetch in its own SharedPreferences, through one
 * process-wide instance made with double-checked locking. onFetchFinished writes the current
 * wall-clock time, and getLastFetchTime reads it back for Frankie's interval check. It returns 0
 * when no fetch has been recorded yet.
 */
package com.bytedance.frankie;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers when the patch list was last fetched, so that Frankie asks the server at most once per
 * request interval.
 */
public class PatchFetchRecorder {
    private static final String SP_NAME = "frankie_fetch_record";
    private static final String KEY_LAST_FETCH_TIME = "last_fetch_time";

    private static volatile PatchFetchRecorder instance;
    private final SharedPreferences sp;

    private PatchFetchRecorder(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static PatchFetchRecorder getInstance(Context context) {
        if (instance == null) {
            synchronized (PatchFetchRecorder.class) {
                if (instance == null) {
                    // Only the first caller's context is kept; the instance ignores contexts
                    // passed later.
                    instance = new PatchFetchRecorder(context);
                }
            }
        }
        return instance;
    }

    public void onFetchFinished() {
        sp.edit().putLong(KEY_LAST_FETCH_TIME, System.currentTimeMillis()).apply();
    }

    public long getLastFetchTime() {
        return sp.getLong(KEY_LAST_FETCH_TIME, 0L);
    }
}
