package com.bytedance.ttgame.rocketapi.callback;

public interface DeepLinkUrlCallback {
    /**
     * @param url the full deep link Uri text of a VIEW intent
     */
    void onResult(String url);
}
