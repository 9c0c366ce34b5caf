/*
 * Walks one React Native window through its life as the game sees it: open with an in-game id,
 * list, hide, show, send an event, close. The window id from the open answer is the handle every
 * later call passes. getRNPages is read after each step that changes the list.
 */
package com.bytedance.ttgame.module.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RnWindowTest {
    @Test
    public void theGameOpensAWindowListsHidesShowsMessagesAndClosesIt() throws Exception {
        SdkServer.start();
        try {
            GameSide game = RnGame.init();
            game.call("openPage", RnGame.openParams(RnGame.WINDOW_URL, "demo_window"));
            JSONObject opened = game.await("openPage", 10);
            assertEquals(1, opened.getInt("type"));
            String windowId = opened.getString("windowId");

            // getRNPages answers on the call itself, with the list as a JSON string in data; one
            // open window gives one entry carrying the given inGameId.
            JSONArray pages = new JSONArray(game.call("getRNPages", "{}").getString("data"));
            assertEquals(1, pages.length());
            assertEquals(windowId, pages.getJSONObject(0).getString("windowId"));
            assertEquals("demo_window", pages.getJSONObject(0).getString("inGameId"));

            game.call("hidePage", new JSONObject().put("windowId", windowId).toString());
            assertTrue(game.await("hidePage", 5).getBoolean("status"));
            // Hiding flips isShowing to false but leaves the window in the list.
            assertFalse(new JSONArray(game.call("getRNPages", "{}").getString("data")).getJSONObject(0).getBoolean("isShowing"));
            game.call("showPage", new JSONObject().put("windowId", windowId).toString());
            assertTrue(game.await("showPage", 5).getBoolean("status"));

            game.call("sendMessageToPage", new JSONObject().put("windowId", windowId).put("event", "gameScore").put("message", "{\"score\":10}").toString());
            assertEquals(0, game.await("sendMessageToPage", 5).getInt("code"));
            // The event reaches JS as an emit on RCTDeviceEventEmitter carrying the event name and
            // the message string, as recorded by the window's CatalystInstance.
            assertTrue(RnGame.js(windowId).getJsCalls().contains("RCTDeviceEventEmitter.emit [gameScore, {\"score\":10}]"));

            game.call("closePage", new JSONObject().put("windowId", windowId).toString());
            assertTrue(game.await("closePage", 5).getBoolean("status"));
            // After close, the list is empty.
            assertEquals(0, new JSONArray(game.call("getRNPages", "{}").getString("data")).length());
        } finally {
            SdkServer.stop();
        }
    }
}
