/*
 * Checks three game info calls made through GameSide against the local SDK server. The zone list
 * for game version 1.0.0 must have servers in its first zone. The role list answers with
 * extraErrorCode 1001. A ping of one server answers under requestPingResult with that server's id.
 */
package com.bytedance.ttgame.module.main.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameInfoModuleTest {
    @Test
    public void theGameGetsZonesRolesAndPings() throws Exception {
        SdkServer.start();
        try {
            GameSide game = new GameSide();
            game.call("requestZoneList", "{\"gameVersion\":\"1.0.0\"}");
            JSONObject zones = game.await("requestZoneList", 10);
            assertEquals(0, zones.getInt("code"));
            // zoneList arrives as a JSON string inside the answer, so it is parsed a second time.
            JSONArray zoneList = new JSONArray(zones.getString("zoneList"));
            assertTrue(zoneList.getJSONObject(0).getJSONArray("servers").length() > 0);

            game.call("requestRoleList", "{}");
            JSONObject roles = game.await("requestRoleList", 10);
            assertEquals(1001, roles.getInt("extraErrorCode"));

            // servers is itself a JSON array encoded as a string, hence the escaped quotes. The
            // answer arrives under a different event name than the request.
            game.call("requestPing", "{\"servers\":\"[{\\\"serverId\\\":\\\"101\\\",\\\"host\\\":\\\"127.0.0.1\\\",\\\"port\\\":18080}]\"}");
            JSONObject ping = game.await("requestPingResult", 10);
            assertEquals(0, ping.getInt("code"));
            assertEquals("101", new JSONObject(ping.getString("server")).getString("serverId"));
        } finally {
            SdkServer.stop();
        }
    }
}
