package com.bytedance.ttgame.module.compliance.api.protocol;

/**
 * Hears that the player closed the protocol panel.
 */
public interface IProtocolPanelCallback {
    void OnPanelClosedByUser();
}
