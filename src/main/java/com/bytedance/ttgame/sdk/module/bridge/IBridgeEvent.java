package com.bytedance.ttgame.sdk.module.bridge;

import java.util.HashMap;

/** Sends a bridge's events to the page's JS side. */
public interface IBridgeEvent {
    void sendMessage(String eventName, HashMap params);
}
