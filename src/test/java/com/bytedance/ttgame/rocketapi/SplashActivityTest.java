/*
 * Builds GSplashActivity and advances the main looper's clock in two steps. After 900 ms nothing
 * has been started and the splash is still open. After 100 ms more it has started GameMainActivity
 * and is finishing, so the splash length falls between 900 and 1000 ms.
 */
package com.bytedance.ttgame.rocketapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obdavex.sxd.GSplashActivity;
import com.obdavex.sxd.GameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void splashShowsForItsLengthThenStartsTheMainActivity() {
        GSplashActivity splash = Robolectric.buildActivity(GSplashActivity.class).setup().get();

        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        // peek leaves the intent queued, so the getNextStartedActivity call below still finds it.
        assertNull(Shadows.shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(GameMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
