package com.bytedance.ttgame.module.share.api.callback;

import com.bytedance.ttgame.module.share.api.entity.TTShareResult;

/** Hears the result of a share. */
public interface TTShareEventCallback {
    void onShareResultEvent(TTShareResult result);

    /** A callback that ignores what it is not overridden for. */
    class EmptyShareEventCallBack implements TTShareEventCallback {
        @Override
        public void onShareResultEvent(TTShareResult result) {
        }
    }
}
