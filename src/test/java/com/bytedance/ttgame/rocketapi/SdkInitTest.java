/*
 * Runs the local SdkServer around each test through @Before and @After. The first test inits
 * RocketCn twice on the same application. It expects success with code 0, the same device id both
 * times and one device known to the server. The second test reads component versions and expects
 * an empty string for an unknown name.
 */
package com.bytedance.ttgame.rocketapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.elderex.nvwa.InitWaiter;
import com.elderex.nvwa.server.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {
    /**
     * Kept from start() so that a test can ask the server how many devices it has seen.
     */
    private SdkServer server;

    @Before
    public void startServer() throws Exception {
        server = SdkServer.start();
    }

    @After
    public void stopServer() {
        SdkServer.stop();
    }

    @Test
    public void initFromTheAppStartAnswersADeviceIdThatARepeatKeeps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        InitWaiter first = new InitWaiter();
        RocketCn.getInstance().init(app, first);
        first.await(30);
        assertNull(first.error);
        assertNotNull(first.result);
        assertEquals(0, first.result.code);
        assertFalse(first.result.did.isEmpty());

        InitWaiter again = new InitWaiter();
        RocketCn.getInstance().init(app, again);
        again.await(10);
        assertEquals(first.result.did, again.result.did);
        // A count of 1 after both inits shows that the repeat reused the first device rather than
        // registering another.
        assertEquals(1, server.deviceCount());
    }

    @Test
    public void componentVersionsComeFromTheShippedComponentList() {
        assertEquals("3.12.1.0", RocketCn.getInstance().getComponent(IRocketCnApi.class).getComponentVersion("account"));
        assertEquals("", RocketCn.getInstance().getComponent(IRocketCnApi.class).getComponentVersion("no_such_component"));
    }
}
