package com.bytedance.ttgame.core.net;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the Application for the network layer's adapters and hands the app's Cronet adapter to
 * TTNet; set up before TTNet starts.
 */
public class TTService {
    private static volatile Context ttContext;

    public static void init(Application application) {
        ttContext = application;
        CronetDependAdapter.inJect();
    }

    public static Context getTTContext() {
        return ttContext;
    }
}
