package com.bytedance.ttgame.module.rn.listener;

import java.util.List;
import java.util.Map;

/** Answers getSceneData with the scene's activities. */
public interface GumihoDataListener {
    void onSuccess(List<Map<String, String>> data);

    void onFailed();

    void onNetworkError(int errorCode, String error);
}
