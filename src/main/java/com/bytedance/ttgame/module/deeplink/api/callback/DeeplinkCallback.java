package com.bytedance.ttgame.module.deeplink.api.callback;

/** Hears the deep links the deeplink service handles. */
public interface DeeplinkCallback {
}
