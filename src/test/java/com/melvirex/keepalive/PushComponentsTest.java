package com.melvirex.keepalive;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushComponentsTest {
    /**
     * The push components the push SDK checks on start are declared in their processes, with
     * their permission and the system events they take.
     */
    @Test
    public void thePushComponentsAreDeclared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AKeeperImpl.inst().checkPushComponents(app, app.getPackageName()));
    }
}
