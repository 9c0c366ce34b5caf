/*
 * Constants for one share module build: package name, version name 4.0.8, release channel, cn
 * region, version code -1, debug off.
 */
package gsdk.impl.share.qq;

public final class QqShareConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.bytedance.ttgame.module.share.impl.qq";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "4.0.8";
    public static final String CHANNEL = "release";
    public static final String REGION = "cn";
}
