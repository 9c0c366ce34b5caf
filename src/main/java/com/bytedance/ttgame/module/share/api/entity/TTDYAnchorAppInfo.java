package com.bytedance.ttgame.module.share.api.entity;

import org.json.JSONObject;

/**
 * The anchor a Douyin video carries to the game: its business type and the game's extra data.
 */
public class TTDYAnchorAppInfo {
    private int anchorBusinessType;
    private JSONObject gameExtra;

    public int getAnchorBusinessType() {
        return anchorBusinessType;
    }

    public void setAnchorBusinessType(int anchorBusinessType) {
        this.anchorBusinessType = anchorBusinessType;
    }

    public JSONObject getGameExtra() {
        return gameExtra;
    }

    public void setGameExtra(JSONObject gameExtra) {
        this.gameExtra = gameExtra;
    }
}
