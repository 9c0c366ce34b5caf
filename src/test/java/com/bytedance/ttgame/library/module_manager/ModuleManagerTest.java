/*
 * Checks the two lookups ModuleManager offers for IDatabaseService. getService gives SDK code the
 * DatabaseService implementation. getPublicService gives the game a Proxy__DatabaseService, and
 * getProxy on it returns that same instance. A repeated lookup returns the same object, and an
 * interface nothing registers gives null.
 */
package com.bytedance.ttgame.library.module_manager;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.database.DatabaseService;
import com.bytedance.ttgame.module.database.Proxy__DatabaseService;
import com.bytedance.ttgame.module.database.api.IDatabaseService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModuleManagerTest {
    /**
     * Extends IModuleApi, so getService accepts the type, yet no implementation is registered for
     * it.
     */
    interface INotRegistered extends IModuleApi {
    }

    @Test
    public void theGameGetsTheProxyAndTheSdkTheImplementationItWraps() {
        IDatabaseService internal = ModuleManager.INSTANCE.getService(IDatabaseService.class);
        IDatabaseService published = ModuleManager.INSTANCE.getPublicService(IDatabaseService.class);

        assertTrue(internal instanceof DatabaseService);
        assertTrue(published instanceof Proxy__DatabaseService);
        assertSame(internal, ((Proxy__DatabaseService) published).getProxy());
        // The second lookup returns the very same instance as the first.
        assertSame(internal, ModuleManager.INSTANCE.getService(IDatabaseService.class));
        assertNull(ModuleManager.INSTANCE.getService(INotRegistered.class));
    }
}
