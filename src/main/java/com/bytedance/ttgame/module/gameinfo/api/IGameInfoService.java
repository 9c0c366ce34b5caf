package com.bytedance.ttgame.module.gameinfo.api;

import com.bytedance.ttgame.base.GSDKError;
import java.util.List;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

import org.jetbrains.annotations.Nullable;

/**
 * Implemented by GameInfoService; ModuleManager hands out its proxy.
 * The game's zone (server) list, the user's role list, both at once, and a reachability ping of
 * servers. A timeout is in seconds; without one (or 0) the request waits as long as the network
 * layer does.
 */
public interface IGameInfoService extends IModuleApi {

    /**
     * Answers one request: onSuccess with the server's data (which may be null), or onFail.
     */
    interface GetGameInfoCallback<T> {
        void onSuccess(@Nullable T data);

        void onFail(@Nullable GSDKError error);
    }

    void getRoleList(GetGameInfoCallback<RoleList> callback);

    void getRoleList(GetGameInfoCallback<RoleList> callback, double timeout);

    void getServerAndRoleList(String gameVersion, GetGameInfoCallback<ServerRoleList> callback);

    void getServerAndRoleList(String gameVersion, GetGameInfoCallback<ServerRoleList> callback, double timeout);

    void getServerList(String gameVersion, GetGameInfoCallback<ServerList> callback);

    void getServerList(String gameVersion, GetGameInfoCallback<ServerList> callback, double timeout);

    /**
     * Times one TCP connect to host:port, waiting at most timeoutMillis. Returns the time in
     * milliseconds as a string, or null when the server could not be reached.
     */
    String pingMethod(String host, int port, int timeoutMillis);

    void pingServerList(List<ServerInfo> servers, IPingServerCallback callback);

    void pingServerList(List<ServerInfo> servers, IPingServerCallback callback, double timeout);
}
