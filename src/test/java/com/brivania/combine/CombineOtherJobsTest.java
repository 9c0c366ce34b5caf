package com.brivania.combine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CombineOtherJobsTest {
    /**
     * Xiaomi has no local products: the query answers -1. Pause, setting and collect info do
     * nothing on Xiaomi, and exit answers only when the player confirms leaving (the stand-in's
     * player stays), so those send no event.
     */
    @Test
    public void queryLocalProductsAndTheSilentJobs() throws Exception {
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
    }
}
