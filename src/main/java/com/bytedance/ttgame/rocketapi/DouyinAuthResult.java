/*
 * Result of a Douyin authorization request, held in final fields: a success flag, the GSDKError
 * describing any failure, and the granted scopes, with toString for logging.
 */
package com.bytedance.ttgame.rocketapi;

import androidx.annotation.Keep;

import com.bytedance.ttgame.base.GSDKError;

import java.util.Arrays;

@Keep
public class DouyinAuthResult {
  /**
   * These are the same codes that getDouyinAuthStatus in IRocketCnApi documents: 0 not authorized,
   * -1 failed, 1 first success, 2 success.
   */
  public static final int DOUYIN_AUTH_STATUS_INIT = 0;
  public static final int DOUYIN_AUTH_STATUS_FAIL = -1;
  public static final int DOUYIN_AUTH_STATUS_FIRST_SUCCESS = 1;
  public static final int DOUYIN_AUTH_STATUS_SUCCESS = 2;

  private final boolean result;
  private final GSDKError gsdkError;
  private final String[] grantedScopesArray;

  public DouyinAuthResult(boolean result, GSDKError gsdkError, String[] grantedScopesArray) {
    this.result = result;
    this.gsdkError = gsdkError;
    this.grantedScopesArray = grantedScopesArray;
  }

  public boolean getResult() {
    return result;
  }

  public GSDKError getGsdkError() {
    return gsdkError;
  }

  /**
   * Both error getters dereference gsdkError, so they throw NullPointerException when the result
   * was built with a null error; getGsdkError and toString do not.
   */
  public int getErrorCode() {
    return gsdkError.getCode();
  }

  public String getErrorMessage() {
    return gsdkError.getMessage();
  }

  /**
   * Returns the stored array itself, so changes made by the caller show up in this result.
   */
  public String[] getGrantedScopesArray() {
    return grantedScopesArray;
  }

  @Override
  public String toString() {
    return "DouyinAuthResult{" +
            "result = " + result +
            ", gsdkerror = " + gsdkError +
            "，grantedScopesArray = " + Arrays.toString(grantedScopesArray) +
            "}";
  }
}
