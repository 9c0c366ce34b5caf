/*
 * Compile-time build constants for the common module, which are inlined into any code that reads
 * them.
 */
package com.bytedance.sdk.open.common;

/**
 * Build constants of the common module.
 */
public final class SdkConstants {
    
    public static final String MODULE_NAME = "opensdk-common-internal";
    
    public static final String VERSION_NAME = "0.3.3.0";
    
    public static final boolean DEBUG = false;
    
    public static final String BUILD_TYPE = "release";

    public static final String AWEME_PACKAGE = "com.bytedance.sdk.open.aweme";
}
