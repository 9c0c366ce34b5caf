package com.bytedance.sdk.account.special;

/**
 * Compile-time constants are copied into callers, so changing one needs those callers recompiled.
 */
public final class BuildInfo {

    /**
     * Whether it is Debug version
     */
    public static final boolean debug = false;

    /**
     * Application ID
     */
    public static final String applicationId = "com.bytedance.sdk.account.special";

    /**
     * Build Type
     */
    public static final String buildType = "release";

    /**
     * Version Code
     */
    public static final int versionCode = 30390;
}
