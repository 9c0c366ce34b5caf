package com.bytedance.ttgame.rn.market;

import com.bytedance.ttgame.rn.model.Scene;

import java.util.List;

/** Answers which activities a scene (or an invite) leads to. */
public interface RelationShipCallback {
    void onRelationShipResult(List<Scene.SceneActivity> activities);

    void onNetworkError();
}
