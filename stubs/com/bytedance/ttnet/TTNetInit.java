/*
 * Stand-in for TTNet's entry point (com.bytedance.ttnet.TTNetInit). tryInitTTNet gives the network
 * layer its Context (which sets up the shared client, TTNetClient) and the app's two hooks: the
 * API hook adds the app's common parameters to requests that ask for them (@AddCommonParam), and
 * the monitor hook hears how each request went. There is no Cronet kernel here: OkHttp does the
 * work, so forcing the kernel and the activity callbacks only log.
 */
package com.bytedance.ttnet;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

public class TTNetInit {
    private static final String TAG = "TTNetInit";

    /** Adds the app's common query parameters to a URL. */
    public interface ApiProcessHook {
        String addCommonParams(String url, boolean isApi);
    }

    /** Hears about each finished request: a duration of -1 and a null traceCode mean no answer. */
    public interface MonitorProcessHook {
        void onRequestFinished(long duration, long sendTime, String url, String remoteIp, String traceCode,
                               int status, Throwable error);
    }

    private static volatile ApiProcessHook apiProcessHook;
    private static volatile MonitorProcessHook monitorProcessHook;

    public static void tryInitTTNet(Context context, Application application, ApiProcessHook apiHook,
                                    MonitorProcessHook monitorHook, Object commandListener, boolean isMainProcess) {
        TTNetClient.init(context != null ? context : application);
        apiProcessHook = apiHook;
        monitorProcessHook = monitorHook;
        Log.i(TAG, "TTNet ready, main process: " + isMainProcess);
    }

    public static void forceInitCronetKernel() {
        Log.d(TAG, "no Cronet kernel in this build; OkHttp serves every request");
    }

    public static void onActivityResume(Activity activity) {
        Log.d(TAG, "resume " + (activity != null ? activity.getClass().getName() : null));
    }

    public static ApiProcessHook getApiProcessHook() {
        return apiProcessHook;
    }

    public static MonitorProcessHook getMonitorProcessHook() {
        return monitorProcessHook;
    }
}
