package com.bytedance.ttgame.module.share.api.callback;

import com.bytedance.ttgame.module.share.api.entity.TTShareResult;
import com.bytedance.ttgame.module.share.api.entity.TTShareStatus;

/**
 * Hears one share: its steps (onStatusEvent) and its result.
 */
public interface TTShareEventCallback {
    void onShareResultEvent(TTShareResult result);

    void onStatusEvent(TTShareStatus status);

    /** Hears nothing; callers override what they need. */
    class EmptyShareEventCallBack implements TTShareEventCallback {
        @Override
        public void onShareResultEvent(TTShareResult result) {
        }

        @Override
        public void onStatusEvent(TTShareStatus status) {
        }
    }
}
