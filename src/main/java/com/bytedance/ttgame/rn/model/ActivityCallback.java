/*
 * Reports either a success code string or an integer error code.
 */
package com.bytedance.ttgame.rn.model;

public interface ActivityCallback {
    void onSuccess(String code);
    void onError(int errorCode);
}
