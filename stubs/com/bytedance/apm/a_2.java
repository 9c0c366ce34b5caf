/*
 * Stand-in for the APM SDK's entry (com.bytedance.apm, obfuscated "a"): init with the process
 * settings, then start with the report settings that com.bytedance.apm.b reports with.
 */
package com.bytedance.apm;

import android.content.Context;
import android.util.Log;

import com.bytedance.apm.config.c;
import com.bytedance.apm.config.e;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private volatile Context context;
    private volatile e config;

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(Context ctx, c processConfig) {
        context = ctx;
    }

    public void a(e startConfig) {
        config = startConfig;
        Log.i("APM", "started, reports to " + startConfig.reportUrls);
    }

    e config() {
        return config;
    }
}
