package com.bytedance.ttgame.rocketapi.account;

/**
 * Told when the user closes an SDK panel (login, phone binding) without finishing it.
 */
public interface IPanelCallback {
    void OnPanelClosedByUser();
}
