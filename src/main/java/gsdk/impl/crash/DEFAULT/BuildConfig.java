package gsdk.impl.crash.DEFAULT;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FULL_VERSION_NAME = "release_3.12.0.0";
    public static final String VERSION_NAME = "4.8.8";
    public static final int UNSPECIFIED_CODE = -1;
    public static final String REGION = "cn";
    public static final String COMMIT_HASH = "c2deeef935";
    public static final String MODULE_PACKAGE = "com.bytedance.ttgame.module.crash.impl";
}
