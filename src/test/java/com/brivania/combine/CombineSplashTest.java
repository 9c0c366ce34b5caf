/*
 * Runs the splash activity in steps: after create only, the fade is attached and nothing has
 * started yet; after the remaining lifecycle and two seconds of looper time, the next activity has
 * started and the splash is finishing.
 */
package com.brivania.combine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.animation.Animation;

import com.brivania.combine.activity.FYCombineSplashActivity;
import com.obdavex.sxd.GameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CombineSplashTest {
    /** The image fades in over FY_PLATFORM_SPLASH_TIME, then FY_PLATFORM_ACTIVITY starts and the splash closes. */
    @Test
    public void splashFadesInThenStartsThePlatformActivity() {
        // Only create runs here, so the check below happens before any delay can run.
        ActivityController<FYCombineSplashActivity> controller = Robolectric.buildActivity(FYCombineSplashActivity.class).create();
        FYCombineSplashActivity splash = controller.get();
        // The view id is found by name at runtime through getIdentifier.
        Animation fade = splash.findViewById(splash.getResources()
                .getIdentifier("fysdk_splash_image_view", "id", splash.getPackageName())).getAnimation();
        assertNotNull(fade);
        // A 1000 ms fade means the two seconds idled below is past its end.
        assertEquals(1000, fade.getDuration());
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());

        // These lifecycle steps start the splash timing that the looper idling then runs.
        controller.start().postCreate(null).resume().visible();
        // This advances the main looper's clock, so delayed tasks run without real waiting.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GameMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
