/*
 * Checks the length limit that getAnchorInfo2 puts on the game's extra JSON. An object that
 * serializes to 988 characters still gives code "0". One of 1001 characters gives CODE_ERROR with
 * empty data. Each callback joins its result as "code|data", so one string holds both parts.
 */
package com.bytedance.game.share.video.sdk.anchor;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AnchorInfoLimitTest {
    @Test
    public void gameExtraOverAThousandCharactersGivesAnErrorAndNoAnchor() throws Exception {
        AnchorSdk sdk = AnchorSdk.getInstance();
        StringBuilder value = new StringBuilder();
        // Pads the value to exactly 980 x characters.
        while (value.length() < 980) {
            value.append('x');
        }
        // {"v":"<980 x>"} is 988 characters: still an anchor
        AtomicReference<String> within = new AtomicReference<>();
        sdk.getAnchorInfo2(new JSONObject().put("v", value.toString()), (code, data) -> within.set(code + "|" + data));
        assertEquals("0", within.get().split("\\|")[0]);

        // 1001 characters: CODE_ERROR with empty data
        value.append("0123456789012");
        AtomicReference<String> over = new AtomicReference<>();
        sdk.getAnchorInfo2(new JSONObject().put("v", value.toString()), (code, data) -> over.set(code + "|" + data));
        // Empty data leaves nothing after the separator, so the whole result is the code followed
        // by "|".
        assertEquals(ResultCallback2.CODE_ERROR + "|", over.get());
    }
}
