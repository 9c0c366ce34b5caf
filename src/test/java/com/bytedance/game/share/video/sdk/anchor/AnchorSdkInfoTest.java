/*
 * Runs the anchor SDK against the local SdkServer. init2 loads the client key's config through
 * TTNet, and the test polls until an entrance id arrives. It then asks for anchor info and checks
 * the game, activity and client fields packed into the anchor JSON and its nested extra string.
 * The server starts before anything else and stops in finally, so a failed assertion does not
 * leave it running for later tests.
 */
package com.bytedance.game.share.video.sdk.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.bytedance.ttnet.TTNetClient;
import com.elderex.nvwa.server.SdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AnchorSdkInfoTest {
    @Test
    public void theAnchorInfoCarriesTheGameAndActivityTheShowcaseBindsToTheClientKey() throws Exception {
        SdkServer.start();
        try {
            Activity game = Robolectric.buildActivity(Activity.class).setup().get();
            // TTNet is set up with the activity before init2 makes any request.
            TTNetClient.init(game);
            AnchorSdk sdk = AnchorSdk.getInstance();
            AtomicReference<String> gameInfo = new AtomicReference<>();
            // The listener is set before init2 and records the reported name and id as "name/id"
            // for the check below.
            sdk.setListener((name, id) -> gameInfo.set(name + "/" + id));
            sdk.init2("awnvwa0000000000", game);
            // Waits at most 10 seconds of wall time while the entrance id is still negative. Each
            // pass runs 100 ms of main-looper work and then sleeps 20 ms of real time, so answers
            // from the network threads can arrive.
            long deadline = System.currentTimeMillis() + 10_000;
            while (sdk.sdkConfig.getEntranceId() < 0 && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            // The loop can also end on the deadline, so the failure flags are checked before any
            // field is read.
            assertFalse(sdk.anchorFailed || sdk.activityFailed);

            AtomicReference<String> info = new AtomicReference<>();
            sdk.getAnchorInfo2(new JSONObject("{\"aid\":\"10001\",\"role_id\":\"role-1\"}"), (code, data) -> info.set(code + " " + data));
            // A limit of 2 splits only at the first space, so any space inside the JSON data stays
            // in the second part.
            String[] result = info.get().split(" ", 2);
            assertEquals("0", result[0]);
            JSONObject anchor = new JSONObject(result[1]);
            // The listener got the same id that the anchor carries, with "nvwa" as the name.
            assertEquals("nvwa/" + anchor.getString("id"), gameInfo.get());
            assertEquals("nvwa", anchor.getString("keyword"));
            JSONObject extra = new JSONObject(anchor.getString("extra"));
            assertEquals("awnvwa0000000000", extra.getString("client_key"));
            assertEquals(3, extra.getInt("entrance_id"));
            assertEquals(sdk.sdkConfig.getActivityId(), extra.getLong("ttgame_showcase_mgr_obj_id"));
            // aid is lifted into its own extra field, and only role_id is left in game_extra.
            assertEquals("10001", extra.getString("aid"));
            assertEquals("{\"role_id\":\"role-1\"}", extra.getString("game_extra"));
        } finally {
            SdkServer.stop();
        }
    }
}
