package com.bytedance.ttgame.module.rn.api;

import com.bytedance.ttgame.base.GSDKError;

/** Answers an activity URL query. */
public interface IMarketListener {
    void onMarketListGet(String url);

    void onNetworkError(GSDKError error);
}
