/*
 * Stand-in for the push SDK's one-pixel keep-alive activity (com.ss.android.message.sswo.SswoActivity),
 * shown in ":push" while the screen is off; isFinish() tells whether it is gone.
 */
package com.ss.android.message.sswo;

import android.app.Activity;
import android.os.Bundle;

public class SswoActivity extends Activity {
    private static volatile boolean finished = true;

    public static boolean isFinish() {
        return finished;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finished = false;
    }

    @Override
    protected void onDestroy() {
        finished = true;
        super.onDestroy();
    }
}
