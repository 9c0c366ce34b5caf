package com.bytedance.ttgame.module.gameinfo.api;

import com.bytedance.ttgame.base.GSDKError;

import org.jetbrains.annotations.NotNull;

/**
 * Hears the ping of a server list, once for each server as its ping ends. serverInfo carries the
 * measured ping; error has code 0 when the server was reached. finished is true on the last call
 * of the list.
 */
public interface IPingServerCallback {
    void onUpdatePing(@NotNull ServerInfo serverInfo, @NotNull GSDKError error, boolean finished);
}
