package com.bytedance.ttgame.module.rn.listener;

/** Answers an activity URL query. */
public interface GumihoMarketListener {
    void onMarketListGet(String url);

    void onNetworkError(int errorCode, String error);
}
