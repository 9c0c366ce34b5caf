package com.bytedance.ttgame.module.deeplink.api.callback;

/**
 * Named by the deep-link API (IDeeplinkService, ITTShareDeepLinkConfig); no implementation of the
 * API is packaged, so nothing calls it yet.
 */
public interface DeeplinkCallback {
}
