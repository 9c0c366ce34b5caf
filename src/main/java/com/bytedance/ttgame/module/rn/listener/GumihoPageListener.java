package com.bytedance.ttgame.module.rn.listener;

/** Answers opening a page: a window (its token), a page, or a failure. */
public interface GumihoPageListener {
    void onWindowCreated(String windowToken);

    void onPageCreated();

    void onFailed();
}
