/*
 * Inits RocketCn with no SdkServer started and expects the waiter to end with no result and an
 * error whose code is -909999.
 */
package com.bytedance.ttgame.rocketapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.elderex.nvwa.InitWaiter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkInitWithoutServerTest {
    @Test
    public void initFailsWhenNoDeviceIdComes() throws Exception {
        InitWaiter waiter = new InitWaiter();
        // No server runs in this test, so the device id that the init waits for never arrives.
        RocketCn.getInstance().init(RuntimeEnvironment.getApplication(), waiter);
        waiter.await(40);
        assertNull(waiter.result);
        assertNotNull(waiter.error);
        assertEquals(-909999, waiter.error.getCode());
    }
}
