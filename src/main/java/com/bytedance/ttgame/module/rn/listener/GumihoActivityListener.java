package com.bytedance.ttgame.module.rn.listener;

import java.util.List;
import java.util.Map;

/** Answers openFaceVerify with the scene's activities, or the network error. */
public interface GumihoActivityListener {
    void onMarketListGet(List<Map<String, String>> list);

    void onNetworkError(int errorCode, String error);
}
