/*
 * Checks how the game reads activity data for a scene. getSceneData for "icon_click" gives one
 * activity, "act_demo", with count "3", and the notify query for the same type gives the same
 * activity with count 3. An unknown type gives an empty notify list and an empty URL. Two direct
 * calls on ActivityConfigManager, the blank-scene relations and a red icon click scene the
 * platform lacks, each answer null rather than a network error. Game calls go through the GameSide
 * from RnGame.init and wait on named answers. The direct calls are waited on by polling the main
 * looper.
 */
package com.bytedance.ttgame.module.rn;

import static org.junit.Assert.assertEquals;

import com.bytedance.ttgame.rn.api.ActivityConfigManager;
import com.bytedance.ttgame.rn.market.RelationShipCallback;
import com.bytedance.ttgame.rn.market.SceneResultCallback;
import com.bytedance.ttgame.rn.model.Scene;
import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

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
            // The notify data arrives as a JSON string, so it is parsed before its first entry is
            // read.
            JSONObject first = new JSONArray(notify.getString("data")).getJSONObject(0);
            assertEquals("act_demo", first.getString("id"));
            assertEquals(3, first.getJSONObject("notify").getInt("count"));

            // A type without activities answers an empty list, and no URL.
            game.call("queryActivityNotifyDataByType", "{\"type\":\"no_such_scene\"}");
            // The earlier call under the same name already gave one answer. The test therefore
            // waits for two and takes the second, which belongs to "no_such_scene".
            JSONObject none = game.awaitAll("queryActivityNotifyDataByType", 2, 10).get(1);
            assertEquals(0, none.getInt("code"));
            assertEquals(0, new JSONArray(none.getString("data")).length());
            game.call("getSenceUrl", "{\"type\":\"no_such_scene\"}");
            assertEquals("", game.await("getSenceUrl", 10).getString("url"));

            // A list that is safe to add to from any thread while the loop below reads its size.
            List<String> answers = new CopyOnWriteArrayList<>();
            // The blank scene (no activities on the platform) through the global fetch.
            ActivityConfigManager.queryActivityRelations(ActivityConfigManager.blankSceneId, new RelationShipCallback() {
                @Override
                public void onRelationShipResult(List<Scene.SceneActivity> activities) {
                    answers.add(String.valueOf(activities));
                }

                @Override
                public void onNetworkError() {
                    answers.add("network error");
                }
            }, true);
            // A red icon click scene that the platform does not hold.
            ActivityConfigManager.fetchRedIconClickScene(new SceneResultCallback() {
                @Override
                public void onResult(Scene found) {
                    answers.add(String.valueOf(found));
                }

                @Override
                public void onNetworkError() {
                    answers.add("network error");
                }
            }, "no_such_scene", "");
            // Polls until both callbacks have answered or 10 seconds pass, running the main looper
            // in between so callbacks posted there are delivered.
            long deadline = System.currentTimeMillis() + 10_000;
            while (answers.size() < 2 && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            // String.valueOf turns both the null activity list and the null scene into "null". A
            // network error on either call would add "network error" and fail this check.
            assertEquals(Arrays.asList("null", "null"), answers);
        } finally {
            SdkServer.stop();
        }
    }
}
