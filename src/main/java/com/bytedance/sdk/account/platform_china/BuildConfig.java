package com.bytedance.sdk.account.platform_china;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.bytedance.sdk.account.platform_china";
    public static final int VERSION_CODE = 12658;
}
