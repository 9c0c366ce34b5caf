package com.bytedance.ttgame.module.redpacket.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Implemented by RedPacketService; ModuleManager hands out its proxy.
 */
public interface IRedPacketService extends IModuleApi {
    void relateRedPacket();
}
