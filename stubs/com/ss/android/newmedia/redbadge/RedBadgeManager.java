/*
 * Stand-in for the red badge SDK's manager (com.ss.android.newmedia.redbadge.RedBadgeManager):
 * the app tells it when it comes to the front and leaves it, which it counts toward its badge
 * strategy.
 */
package com.ss.android.newmedia.redbadge;

import android.content.Context;
import android.util.Log;

public class RedBadgeManager {
    private static volatile RedBadgeManager instance;
    private int resumed;

    public static RedBadgeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RedBadgeManager.class) {
                if (instance == null) {
                    instance = new RedBadgeManager();
                }
            }
        }
        return instance;
    }

    public synchronized void onResume() {
        resumed++;
        Log.d("RedBadge", "resume " + resumed);
    }

    public synchronized void onPause() {
        Log.d("RedBadge", "pause " + resumed);
    }
}
