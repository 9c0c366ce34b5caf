/*
 * Build constants fixed for a release build of this library module: the debug and test-environment
 * flags are false, the version code is -1, and the version name is given as a string.
 */
package com.android.ttcjpaysdk.base.paymentbasis;

public final class CJPayBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.android.ttcjpaysdk.base.paymentbasis";
  @Deprecated
  public static final String APPLICATION_ID = "com.android.ttcjpaysdk.base.paymentbasis";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "5.8.6.2-target30";
  public static final boolean IS_TEST_ENV = false;
}
