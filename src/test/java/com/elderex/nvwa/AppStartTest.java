/*
 * Checks how the manifest starts the app. The Application in use must be a RocketApplication with
 * its base context attached. The package's launch intent must name GSplashActivity, and an
 * activity built from that intent must get through create.
 */
package com.elderex.nvwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;


import com.bytedance.ttgame.rocketapi.RocketApplication;
import com.obdavex.sxd.GSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void manifestStartsApplicationThenLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // instanceof also passes for any subclass of RocketApplication.
        assertTrue(app instanceof RocketApplication);
        assertNotNull(app.getBaseContext());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(GSplashActivity.class, launcher);
        assertNotNull(Robolectric.buildActivity(launcher, launch).create().get());
    }
}
