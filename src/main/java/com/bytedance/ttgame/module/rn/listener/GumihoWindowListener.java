package com.bytedance.ttgame.module.rn.listener;

/** Answers closing a window. */
public interface GumihoWindowListener {
    void onWindowClosed(boolean success);
}
