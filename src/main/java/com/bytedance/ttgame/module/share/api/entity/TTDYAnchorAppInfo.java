package com.bytedance.ttgame.module.share.api.entity;

import org.json.JSONObject;

/** A Douyin anchor (the game's entry) a share carries. */
public class TTDYAnchorAppInfo {
    public int anchorBusinessType;
    public JSONObject gameExtra;

    public void setAnchorBusinessType(int anchorBusinessType) {
        this.anchorBusinessType = anchorBusinessType;
    }

    public void setGameExtra(JSONObject gameExtra) {
        this.gameExtra = gameExtra;
    }
}
