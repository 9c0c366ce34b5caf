package com.bytedance.ttgame.rn.market;

import com.bytedance.ttgame.rn.model.Scene;

/** Answers a scene query. */
public interface SceneResultCallback {
    void onResult(Scene scene);

    void onNetworkError();
}
