package com.bytedance.ttgame.module.rn;

import static org.junit.Assert.assertEquals;

import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RnActivityDataTest {
    @Test
    public void theGameReadsASceneAndItsActivityNotifyFromThePlatform() throws Exception {
        SdkServer.start();
        try {
            GameSide game = RnGame.init();
            game.call("getSceneData", "{\"type\":\"icon_click\"}");
            JSONArray scene = game.await("getSceneData", 10).getJSONArray("list");
            assertEquals(1, scene.length());
            assertEquals("act_demo", scene.getJSONObject(0).getString("activityId"));
            assertEquals("3", scene.getJSONObject(0).getString("count"));

            game.call("queryActivityNotifyDataByType", "{\"type\":\"icon_click\"}");
            JSONObject notify = game.await("queryActivityNotifyDataByType", 10);
            assertEquals(0, notify.getInt("code"));
            JSONObject first = new JSONArray(notify.getString("data")).getJSONObject(0);
            assertEquals("act_demo", first.getString("id"));
            assertEquals(3, first.getJSONObject("notify").getInt("count"));
        } finally {
            SdkServer.stop();
        }
    }
}
