package com.bytedance.ttgame.module.rn.api;

import com.bytedance.ttgame.base.GSDKError;

/** Answers opening a React Native page: a page (activity), a window (its id), or a failure. */
public interface IRNPageListener {
    void onPageCreated();

    void onWindowCreated(String windowId);

    void onFailed();

    void onNetworkError(GSDKError error);
}
