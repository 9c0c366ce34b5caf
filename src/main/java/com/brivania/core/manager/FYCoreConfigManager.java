package com.brivania.core.manager;

import com.brivania.core.base.FYAPP;
import com.brivania.core.utils.FYLog;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The FY_* settings, read once from assets/fysdk_config.properties (key=value lines).
 */
public class FYCoreConfigManager {
    static final String CONFIG_FILE = "fysdk_config.properties";

    private static FYCoreConfigManager instance;

    private final Properties config = new Properties();

    /** "0" is sensor landscape, anything else portrait. */
    public String FY_GAME_ORIENTATION;

    private FYCoreConfigManager() {
        try (InputStream in = FYAPP.getInstance().getApplication().getAssets().open(CONFIG_FILE)) {
            config.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (Exception e) {
            FYLog.d("no " + CONFIG_FILE + ": " + e);
        }
        FY_GAME_ORIENTATION = getConfig("FY_GAME_ORIENTATION");
    }

    public static synchronized FYCoreConfigManager getInstance() {
        if (instance == null) {
            instance = new FYCoreConfigManager();
        }
        return instance;
    }

    /** The setting of that name, null when the file has none. */
    public String getConfig(String key) {
        return config.getProperty(key);
    }
}
