package com.brivania.combine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CombineOtherJobsTest {
    /**
     * Xiaomi has no local products: the query answers -1. Pause, setting and collect info do
     * nothing on Xiaomi, so they send no event. Exit answers only when the player confirms leaving
     * (10001): a player who stays gets no event, one who leaves the exit event with status 0.
     */
    @Test
    public void queryLocalProductsTheSilentJobsAndExit() throws Exception {
        CombineGame game = CombineGame.init();
        FYCombine.getInstance().queryLocalProducts(Arrays.asList("gems_60"));
        game.await("FYCombineQueryLocalProductsCallback");
        assertEquals(-1, game.answers.get("queryLocalProducts").getStatus());

        FYCombine.getInstance().pause();
        FYCombine.getInstance().setting(true);
        FYCombine.getInstance().collectInfo(Collections.singletonMap("role_id", "1"));
        FYCombine.getInstance().exitGame();
        game.settle(300);
        assertNull(game.answers.get("pause"));
        assertNull(game.answers.get("exit"));
        assertEquals(2, game.events.size());

        MiCommplatform.exitAnswer = 10001;
        try {
            FYCombine.getInstance().exitGame();
            game.await("FYCombineExitGameCallback");
        } finally {
            MiCommplatform.exitAnswer = 10002;
        }
        assertEquals(0, game.answers.get("exit").getStatus());
        assertEquals(3, game.events.size());
    }
}
