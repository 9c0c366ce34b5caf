/*
 * Shows a full-screen splash image that fades in, then opens the activity whose class name comes
 * from the combine configuration and closes itself. onCreate sets orientation and cutout handling,
 * inflates the layout and attaches the fade, and the fade's end listener drives
 * startPlatformActivity. Separately, onPostCreate schedules a two-stage delayed hide of the system
 * bars through the shared handler, so the bars disappear while the fade is still running.
 */
package com.brivania.combine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.brivania.combine.manager.FYCombineConfigManager;
import com.brivania.core.manager.FYCoreConfigManager;
import com.brivania.core.utils.FYLog;
import com.brivania.core.utils.FYResUtils;
import com.brivania.core.utils.FYStringUtils;

public class FYCombineSplashActivity extends Activity{
    /**
     * Fade length in milliseconds, parsed from the configured splash time; falls back to 1000 when
     * the text is empty or not an integer.
     */
    private int splashDuration;
    private String splashTime;
    /**
     * Created on the thread that builds the activity, so both delayed runnables run on that
     * thread's looper and may touch views.
     */
    private final Handler handler = new Handler();
    View splashLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // Only the exact string "0" selects sensor landscape; any other value, including null,
        // gives portrait.
        if ("0".equals(FYCoreConfigManager.getInstance().FY_GAME_ORIENTATION)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The layout and the image view are looked up by resource name at run time, so those names
        // must exist in the app's resources or the lookup yields id 0.
        setContentView(getResources().getIdentifier("fysdk_splash", "layout", getPackageName()));
        splashLayout = (View) findViewById(FYResUtils.getId("fy_splash_layout"));
        startSplashAnimation();

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Starts the hide chain: 100 ms here plus 300 ms in postHideSystemUi, so the system bars
        // hide roughly 400 ms after creation.
        postDelayedHide(100);
    }

    private final Runnable hideSystemUiRunnable = new Runnable() {
        @SuppressLint("InlinedApi")
        @Override
        public void run() {
            // Sticky immersive flags on the splash root hide both the status and navigation bars,
            // and the layout flags lay the content out as if the bars were already hidden.
            splashLayout.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    };

    final void postHideSystemUi() {
        handler.postDelayed(hideSystemUiRunnable, 300);
    }

    private final Runnable delayedHideRunnable = new Runnable() {
        @Override
        public void run() {
            postHideSystemUi();
        }
    };

    private void startSplashAnimation() {
        splashTime = FYCombineConfigManager.getInstance().FY_PLATFORM_SPLASH_TIME;
        if (!FYStringUtils.isEmpty(splashTime)) {
            try {
                // For example "2500" gives a 2.5 s fade, while "2.5" throws NumberFormatException
                // and falls back to 1000.
                splashDuration = Integer.valueOf(splashTime);
            } catch (Exception e) {
                FYLog.d(e.toString());
                splashDuration = 1000;
            }
        } else {
            splashDuration = 1000;
        }
        AlphaAnimation animation1 = new AlphaAnimation(0.0f, 1.0f);
        // With a repeat count of 0 the fade plays once from transparent to opaque, so the reverse
        // mode never takes effect.
        animation1.setRepeatMode(Animation.REVERSE);
        animation1.setRepeatCount(0);
        animation1.setDuration(splashDuration);
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The hand-off happens only when the fade ends, so the splash stays visible for
                // splashDuration.
                startPlatformActivity();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        ImageView iv = (ImageView) findViewById(getResources().getIdentifier("fysdk_splash_image_view", "id", getPackageName()));
        // setAnimation attaches the fade without starting it explicitly; it runs when the view is
        // next drawn.
        iv.setAnimation(animation1);
    }

    final void startPlatformActivity() {
        try {
            // The target class is resolved by name from configuration; if it cannot be found the
            // trace is printed, no activity starts and the splash stays open.
            Class g_activity = Class.forName(FYCombineConfigManager.getInstance().FY_PLATFORM_ACTIVITY);
            Intent intent = new Intent(FYCombineSplashActivity.this, g_activity);
            FYCombineSplashActivity.this.startActivity(intent);
            // Finishing removes the splash from the back stack so Back does not return to it.
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void postDelayedHide(int delayMillis) {
        // Removing any pending run first means repeated calls keep only the latest schedule.
        handler.removeCallbacks(delayedHideRunnable);
        handler.postDelayed(delayedHideRunnable, delayMillis);
    }

}
