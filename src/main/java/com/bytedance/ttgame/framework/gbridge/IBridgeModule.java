package com.bytedance.ttgame.framework.gbridge;

/**
 * A module of the game bridge; its calls and events belong to one tunnel.
 */
public interface IBridgeModule {
    String getBridgeTunnel();
}
