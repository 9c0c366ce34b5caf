package com.bytedance.ttgame.core.impl;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.bytedance.ttgame.core.impl";
  public static final String BUILD_RELEASE = "XXXX";
  public static final String GIT_BRANCH = "release_3.12.1.0";
  public static final String GIT_SHA = "7d5cab33f6";
  public static final String FLAVOR = "cn";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "4.4.17";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
}
