/*
 * Parses the bundled SDK config through the Robolectric application, then merges a map of settings
 * from the game with updateSDKConfig. Keys in the map replace the file's values, both in the typed
 * fields and in rawConfig. Fields the map leaves out keep what the file gave.
 */
package com.bytedance.ttgame.core.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bytedance.ttgame.core.SdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConfigParserCommonTest {
    @Test
    public void settingsFromTheGameOverrideTheFileAndKeepTheRest() throws Exception {
        ConfigParserCommon parser = new ConfigParserCommon();
        ConfigParserCommon.Config config = parser.parseConfig(RuntimeEnvironment.getApplication());
        SdkConfig fromFile = config.sdkConfig;

        // appId is given as a String and hasSplash as a Boolean, matching the types of the fields
        // checked below.
        Map<String, Object> fromGame = new HashMap<>();
        fromGame.put("appId", "42");
        fromGame.put("hasSplash", false);
        parser.updateSDKConfig(config, fromGame);

        assertEquals("42", config.sdkConfig.appId);
        assertFalse(config.sdkConfig.hasSplash);
        assertEquals(fromFile.mainActivityName, config.sdkConfig.mainActivityName);
        assertEquals(fromFile.channel, config.sdkConfig.channel);
        // rawConfig is read back too, so the merge must reach the raw JSON as well as the typed
        // field.
        assertEquals("42", config.sdkConfig.rawConfig.getString("appId"));
    }
}
