package com.bytedance.ttgame.framework.gbridge.rn;

import java.util.HashMap;

/** Takes the events the game's bridges send to React Native pages. */
public interface IRNEventHandler {
    void sendMessage(String eventName, HashMap params);
}
