/*
 * Constants describing one share module build: package name, version name 4.0.9, release channel,
 * cn region, version code -1, debug off.
 */
package gsdk.impl.share.weibo;

public final class WeiboShareConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.bytedance.ttgame.module.share.impl.weibo";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "4.0.9";
    public static final String CHANNEL = "release";
    public static final String REGION = "cn";
}
