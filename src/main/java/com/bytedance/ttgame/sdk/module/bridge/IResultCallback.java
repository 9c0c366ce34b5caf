package com.bytedance.ttgame.sdk.module.bridge;

import java.util.HashMap;

/** Answers a bridge call from a React Native page. */
public interface IResultCallback {
    void onSuccess(HashMap result);

    void onFailed(HashMap result);
}
