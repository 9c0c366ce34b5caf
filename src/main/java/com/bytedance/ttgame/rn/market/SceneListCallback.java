/*
 * Receives the activities of a scene once they have been loaded.
 */
package com.bytedance.ttgame.rn.market;

import com.bytedance.ttgame.rn.model.Scene;

import java.util.List;

public interface SceneListCallback {
    void onScenesLoaded(List<Scene.SceneActivity> activities);
}
