package com.bytedance.ttgame.module.rn.modules;

/** Answers a native module's call: the result for JS, or an error code and message. */
public interface IRNCallback {
    void onSuccess(Object result);

    void onError(String code, String message);
}
