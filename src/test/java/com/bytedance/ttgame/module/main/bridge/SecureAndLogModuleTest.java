/*
 * Checks two bridge calls made without init. The packet text read after setUserInfo is Base64 of
 * UTF-8 JSON holding the role and server ids just set. requestGMLog writes the game's content to
 * the Android log under the GameLog tag, read back through ShadowLog.
 */
package com.bytedance.ttgame.module.main.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.elderex.nvwa.GameSide;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SecureAndLogModuleTest {
    @Test
    public void theGameReadsThePacketWithItsUserAndWritesItsLog() throws Exception {
        GameSide game = new GameSide();
        game.call("setUserInfo", "{\"userType\":1,\"roleId\":\"r1\",\"serverId\":\"101\"}");
        ShadowLooper.idleMainLooper();
        String packet = game.call("readPacketText", "{}").getString("data");
        JSONObject content = new JSONObject(new String(Base64.decode(packet, Base64.DEFAULT), "UTF-8"));
        assertEquals("r1", content.getString("role_id"));
        assertEquals("101", content.getString("server_id"));

        game.call("requestGMLog", "{\"level\":1,\"content\":\"hello from the game\"}");
        ShadowLooper.idleMainLooper();
        boolean logged = false;
        // Any entry under the tag that contains the text is enough; other entries under the same
        // tag are ignored.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameLog")) {
            logged |= item.msg.contains("hello from the game");
        }
        assertTrue(logged);
    }
}
