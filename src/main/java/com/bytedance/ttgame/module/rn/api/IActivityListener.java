package com.bytedance.ttgame.module.rn.api;

import com.bytedance.ttgame.base.GSDKError;

import java.util.List;
import java.util.Map;

/** Answers openFaceVerify: the activities of the scene, or the network error. */
public interface IActivityListener {
    void onMarketListGet(List<Map<String, String>> list);

    void onNetworkError(GSDKError error);
}
