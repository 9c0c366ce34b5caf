package com.brivania.combine.manager;

import com.brivania.core.manager.FYCoreConfigManager;

/**
 * The combine settings from the FY_* config file: splash time, the activity started after the
 * splash, the combine server and the combine extras (FY_COMBINE_EXTRA_&lt;key&gt;).
 */
public class FYCombineConfigManager {
    private static FYCombineConfigManager instance;

    /** Splash fade time in ms, as text. */
    public String FY_PLATFORM_SPLASH_TIME;
    /** Class name of the activity started after the splash. */
    public String FY_PLATFORM_ACTIVITY;
    /** Base URL of the combine server. */
    public String FY_COMBINE_SERVER_URL;

    private FYCombineConfigManager() {
        FYCoreConfigManager core = FYCoreConfigManager.getInstance();
        FY_PLATFORM_SPLASH_TIME = core.getConfig("FY_PLATFORM_SPLASH_TIME");
        FY_PLATFORM_ACTIVITY = core.getConfig("FY_PLATFORM_ACTIVITY");
        FY_COMBINE_SERVER_URL = core.getConfig("FY_COMBINE_SERVER_URL");
    }

    public static synchronized FYCombineConfigManager getInstance() {
        if (instance == null) {
            instance = new FYCombineConfigManager();
        }
        return instance;
    }

    public String getCombineExtra(String key) {
        return FYCoreConfigManager.getInstance().getConfig("FY_COMBINE_EXTRA_" + key);
    }
}
