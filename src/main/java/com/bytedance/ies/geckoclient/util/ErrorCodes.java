/*
 * Classifies integer error codes: one code is retryable, and two are channel-type.
 */
package com.bytedance.ies.geckoclient.util;

public class ErrorCodes {

  public static boolean isRetryableCode(int error) {
    return error == 1012;
  }

  public static boolean isChannelType(int error) {
    return error == 2 || error == 1;
  }
}
