package com.bytedance.ttgame.module.rn.api;

/** Answers closing a React Native window. */
public interface WindowListener {
    void onWindowClosed(boolean success);
}
