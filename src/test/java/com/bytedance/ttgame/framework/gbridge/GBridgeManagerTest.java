/*
 * Registers EchoModule on GameSide's tunnel and makes calls through GameSide to check how
 * GBridgeManager validates them. An unknown name, a missing required parameter and a wrong type
 * each give their own code. A left-out optional parameter takes a default. echo is marked sync, so
 * call returns its code and data at once.
 */
package com.bytedance.ttgame.framework.gbridge;

import static org.junit.Assert.assertEquals;

import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.elderex.nvwa.GameSide;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GBridgeManagerTest {
    /**
     * Uses the same tunnel as GameSide, so calls from the game reach this module.
     */
    public static class EchoModule implements BaseModule {
        @Override
        public String getBridgeTunnel() {
            return GameSide.TUNNEL;
        }

        @GBridgeMethod(callName = "echo", sync = true)
        public String echo(@GBridgeParam("text") String text, @GBridgeParam(value = "times", optional = true) int times) {
            return text + ":" + times;
        }
    }

    @Test
    public void callsAreCheckedAgainstTheModulesMethods() throws Exception {
        GameSide game = new GameSide();
        GBridgeManager.registerModule(new EchoModule());

        assertEquals(GBridgeManager.CODE_UNKNOWN_CALL, game.call("noSuchCall", "{}").getInt("code"));
        // Sends {} to a call that has a required parameter, so the missing-parameter code comes
        // back.
        assertEquals(GBridgeManager.CODE_MISSING_PARAM, game.call("requestiIsAvailable", "{}").getInt("code"));
        // enable is sent as the string "yes", so the wrong-type code comes back.
        assertEquals(GBridgeManager.CODE_WRONG_TYPE, game.call("setDebug", "{\"enable\":\"yes\"}").getInt("code"));

        JSONObject optionalLeftOut = game.call("echo", "{\"text\":\"hi\"}");
        assertEquals(0, optionalLeftOut.getInt("code"));
        assertEquals("hi:0", optionalLeftOut.getString("data"));
        assertEquals("hi:2", game.call("echo", "{\"text\":\"hi\",\"times\":2}").getString("data"));
    }
}
