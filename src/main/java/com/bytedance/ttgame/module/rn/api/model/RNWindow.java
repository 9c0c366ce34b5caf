package com.bytedance.ttgame.module.rn.api.model;

/** An open React Native window as the game sees it. */
public class RNWindow {
    public String inGameId;
    public boolean isShowing;
    public int type;
    public String windowId;
    public String url;
}
