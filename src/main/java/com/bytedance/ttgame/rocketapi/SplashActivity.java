/*
 * Waits, then starts the game's main activity: onCreate reads core data from the SDK's public
 * service and posts the start on a main-looper handler; onDestroy clears that handler.
 */
package com.bytedance.ttgame.rocketapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.CoreDataModel;

/**
 * The launch screen: shows for the splash length that the SDK's core data gives (none when the
 * splash is off), then starts the main activity it names and finishes.
 */
public class SplashActivity extends Activity {
    private static final String TAG = "gsdk_splash";

    /**
     * Tied to the main looper so the delayed start runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IRocketCnApi api = ModuleManager.INSTANCE.getPublicService(IRocketCnApi.class);
        // A missing service and missing core data fall through to the same early exit as an empty
        // class name.
        final CoreDataModel coreData = api == null ? null : api.getCoreData();
        if (coreData == null || TextUtils.isEmpty(coreData.mainActivityName)) {
            Log.e(TAG, "no main activity to start");
            finish();
            return;
        }
        // Delay in ms is splashLength floored at 0 when hasSplash is set, else 0; so -200 gives 0
        // and 1500 gives 1500.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClassName(SplashActivity.this, coreData.mainActivityName);
                startActivity(intent);
                finish();
            }
        }, coreData.hasSplash ? Math.max(coreData.splashLength, 0) : 0);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending start if the activity is destroyed before the delay ends.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
