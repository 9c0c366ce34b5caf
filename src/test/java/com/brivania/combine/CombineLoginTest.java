package com.brivania.combine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivania.combine.manager.FYCombineUser;
import com.brivania.combine.model.FYCombineResponse;
import com.elderex.nvwa.server.SdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CombineLoginTest {
    /**
     * Init answers status 0; the Xiaomi login is checked on the combine server, and the game gets
     * the channel's uid and token with the server's open_id, which becomes the signed-in user. Both
     * results are traced to the log service.
     */
    @Test
    public void initThenLoginCheckedOnTheServer() throws Exception {
        SdkServer server = SdkServer.start();
        try {
            CombineGame game = CombineGame.init();
            assertEquals(0, game.answers.get("init").getStatus());

            FYCombine.getInstance().login();
            game.await("FYCombineLoginCallback");
            FYCombineResponse login = game.answers.get("login");
            assertEquals(0, login.getStatus());
            String openId = (String) login.getDataValue("open_id");
            assertFalse(openId.isEmpty());
            assertEquals(openId, FYCombineUser.getInstance().getOpenId());
            assertFalse(String.valueOf(login.getDataValue("token")).isEmpty());
            JSONObject event = new JSONObject(game.eventJson.get("FYCombineLoginCallback"));
            assertEquals(openId, event.getJSONObject("data").getString("open_id"));
            assertTrue(login.getDataValue("uuid") == null);

            // init and login are traced (10004, 10003) to the Aliyun log store, the login with the open id
            game.settle(500);
            String traces = String.valueOf(server.traces("combine_trace"));
            assertTrue(traces, traces.contains("\"id\":\"10004\"") && traces.contains("\"open_id\":\"" + openId + "\""));
        } finally {
            SdkServer.stop();
        }
    }
}
