/*
 * Covers first-launch init with the privacy guide, and init when no activity exists. In the first
 * test, init starts PrivacyActivity and gives no result until the agree button is clicked. Init
 * then finishes with code 0, the agreement is written to the gsdk shared preferences, and a second
 * init succeeds without starting the guide again. The second test calls init with no activity set
 * up and expects an error result with no result object.
 */
package com.bytedance.ttgame.module.compliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.bytedance.ttgame.module.compliance.impl.privacy.R;
import com.bytedance.ttgame.module.compliance.impl.privacy.ui.PrivacyActivity;
import com.bytedance.ttgame.rocketapi.RocketApplication;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.elderex.nvwa.InitWaiter;
import com.elderex.nvwa.server.SdkServer;
import com.obdavex.sxd.GameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A first launch: init waits for the privacy guide; agreeing goes on with init, and is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = RocketApplication.class)
public class PrivacyGuideTest {
    @Test
    public void initShowsTheGuideFirstAndAgreeingInitsTheSdkOnce() throws Exception {
        SdkServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Robolectric.buildActivity(GameMainActivity.class).setup();
            InitWaiter first = new InitWaiter();
            RocketCn.getInstance().init(app, first);
            // Draining the main looper lets init run far enough to start the guide activity.
            ShadowLooper.idleMainLooper();

            Intent guide = Shadows.shadowOf(app).getNextStartedActivity();
            assertNotNull(guide);
            assertEquals(PrivacyActivity.class.getName(), guide.getComponent().getClassName());
            // A one-second wait that ends with a null result shows init is held until the guide is
            // answered.
            assertNull(first.await(1).result);

            Activity activity = Robolectric.buildActivity(PrivacyActivity.class, guide).setup().get();
            activity.findViewById(R.id.btn_agree).performClick();
            assertTrue(activity.isFinishing());
            assertEquals(0, first.await(30).result.code);
            // The agreement must be found in the preferences, not only in memory; the second init
            // below must then not start the guide.
            assertTrue(app.getSharedPreferences("gsdk", Context.MODE_PRIVATE)
                    .getBoolean("is_agree_privacy_protection", false));

            InitWaiter second = new InitWaiter();
            RocketCn.getInstance().init(app, second);
            assertEquals(0, second.await(30).result.code);
            // getNextStartedActivity gives null when nothing has been started since the guide
            // intent was taken.
            assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        } finally {
            SdkServer.stop();
        }
    }

    @Test
    public void initWithoutAnActivityToShowTheGuideOnFails() throws Exception {
        InitWaiter init = new InitWaiter();
        RocketCn.getInstance().init(RuntimeEnvironment.getApplication(), init);
        // No activity was built in this test, so init reports through error with this code and
        // leaves result null.
        assertEquals(-909999, init.await(5).error.getCode());
        assertNull(init.result);
    }
}
