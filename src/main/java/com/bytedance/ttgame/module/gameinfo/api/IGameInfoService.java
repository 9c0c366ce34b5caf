package com.bytedance.ttgame.module.gameinfo.api;

import com.bytedance.ttgame.module.gameinfo.api.IPingServerCallback;
import java.util.List;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Implemented by GameInfoService; ModuleManager hands out its proxy.
 */
public interface IGameInfoService extends IModuleApi {
    void getRoleList(com.bytedance.ttgame.module.gameinfo.api.IGameInfoService.GetGameInfoCallback getGameInfoCallback);

    void getRoleList(com.bytedance.ttgame.module.gameinfo.api.IGameInfoService.GetGameInfoCallback getGameInfoCallback, double d);

    void getServerAndRoleList(String str, com.bytedance.ttgame.module.gameinfo.api.IGameInfoService.GetGameInfoCallback getGameInfoCallback);

    void getServerAndRoleList(String str, com.bytedance.ttgame.module.gameinfo.api.IGameInfoService.GetGameInfoCallback getGameInfoCallback, double d);

    void getServerList(String str, com.bytedance.ttgame.module.gameinfo.api.IGameInfoService.GetGameInfoCallback getGameInfoCallback);

    void getServerList(String str, com.bytedance.ttgame.module.gameinfo.api.IGameInfoService.GetGameInfoCallback getGameInfoCallback, double d);

    String pingMethod(String str, int i, int i2);

    void pingServerList(List list, IPingServerCallback iPingServerCallback);

    void pingServerList(List list, IPingServerCallback iPingServerCallback, double d);
}
