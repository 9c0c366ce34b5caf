/*
 * Stand-in for the Gecko resource-update client (com.bytedance.ies.geckoclient.GeckoClient): the
 * client that keeps a game's downloadable resource packages up to date. Only the application
 * context it was made with is called; nothing here makes a client, so there is none.
 */
package com.bytedance.ies.geckoclient;

import android.content.Context;

public class GeckoClient {
    private static volatile Context appContext;

    /** The application context of the client made in this process; null before one is made. */
    public static Context getAppContext() {
        return appContext;
    }
}
