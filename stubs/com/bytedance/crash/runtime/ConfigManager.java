/*
 * Stand-in for the crash SDK's settings (com.bytedance.crash.runtime.ConfigManager): where each
 * kind of report is uploaded, and the debug switch.
 */
package com.bytedance.crash.runtime;

/**
 * Plain volatile holders: setters keep any value unchecked, and getters give null until set.
 */
public class ConfigManager {
    private volatile String javaCrashUploadUrl;
    private volatile String launchCrashUrl;
    private volatile String nativeCrashUrl;
    private volatile boolean debugMode;

    public void setJavaCrashUploadUrl(String url) {
        javaCrashUploadUrl = url;
    }

    public String getJavaCrashUploadUrl() {
        return javaCrashUploadUrl;
    }

    public void setLaunchCrashUrl(String url) {
        launchCrashUrl = url;
    }

    public String getLaunchCrashUrl() {
        return launchCrashUrl;
    }

    public void setNativeCrashUrl(String url) {
        nativeCrashUrl = url;
    }

    public String getNativeCrashUrl() {
        return nativeCrashUrl;
    }

    public void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public boolean isDebugMode() {
        return debugMode;
    }
}
