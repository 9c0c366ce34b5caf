/*
 * The three outcomes are onSuccess with a list of string maps, onFailed with no detail, or
 * onNetworkError with a GSDKError.
 */
package com.bytedance.ttgame.module.rn.api;

import com.bytedance.ttgame.base.GSDKError;

import java.util.List;
import java.util.Map;

/** Answers getSceneData with the scene's activities. */
public interface ScenseDataListener {
    void onSuccess(List<Map<String, String>> data);

    void onFailed();

    void onNetworkError(GSDKError error);
}
