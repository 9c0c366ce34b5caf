package com.brivania.combine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.brivania.combine.model.FYCombineResponse;
import com.brivania.core.manager.FYCoreConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class CombineSingleLoginTest {
    /**
     * With combine extra type "single" there is no channel login and no server: the game gets
     * status 0 with this device's uuid, the same each time, and no login event is sent.
     */
    @Test
    public void singleTypeAnswersWithTheDeviceUuid() throws Exception {
        Field config = FYCoreConfigManager.class.getDeclaredField("config");
        config.setAccessible(true);
        ((Properties) config.get(FYCoreConfigManager.getInstance())).setProperty("FY_COMBINE_EXTRA_type", "single");

        CombineGame game = CombineGame.init();
        FYCombine.getInstance().login();
        game.settle(300);
        FYCombineResponse first = game.answers.remove("login");
        assertEquals(0, first.getStatus());
        String uuid = (String) first.getDataValue("uuid");
        assertFalse(uuid.isEmpty());
        assertNull(first.getDataValue("open_id"));
        assertEquals(0, game.count("FYCombineLoginCallback"));

        FYCombine.getInstance().login();
        game.settle(300);
        assertEquals(uuid, game.answers.get("login").getDataValue("uuid"));
    }
}
