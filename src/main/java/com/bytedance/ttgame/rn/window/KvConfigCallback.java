package com.bytedance.ttgame.rn.window;

/** Answers a KV config pull: whether it came. */
public interface KvConfigCallback {
    void onResult(boolean status);
}
