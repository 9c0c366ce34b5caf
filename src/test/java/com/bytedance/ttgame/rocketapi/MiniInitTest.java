/*
 * Inits RocketCnMini with the local SdkServer running and the app built as
 * RocketCnMiniApplication. It checks that the waiter ends with no error and with a result that
 * holds a non-empty device id.
 */
package com.bytedance.ttgame.rocketapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.elderex.nvwa.InitWaiter;
import com.elderex.nvwa.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = RocketCnMiniApplication.class)
public class MiniInitTest {
    @Test
    public void miniInitAnswersADeviceId() throws Exception {
        SdkServer.start();
        try {
            InitWaiter waiter = new InitWaiter();
            RocketCnMini.INSTANCE.init(RuntimeEnvironment.getApplication(), waiter);
            // The value await returns is ignored; the waiter's error and result fields are read
            // directly afterwards.
            waiter.await(30);
            assertNull(waiter.error);
            assertNotNull(waiter.result);
            assertFalse(waiter.result.did.isEmpty());
        } finally {
            SdkServer.stop();
        }
    }
}
