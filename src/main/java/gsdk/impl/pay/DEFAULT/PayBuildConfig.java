/*
 * Fixed compile-time constants for the pay module library. They mark a non-debug release build of
 * the cn flavor with version name 3.12.1.
 */
package gsdk.impl.pay.DEFAULT;

public final class PayBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.bytedance.ttgame.module.pay";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cn";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "3.12.1";
}
