/*
 * Gives access to the SDK database's three DAOs: users, fusion users and cloud config. It also has
 * an init step that sets the service up.
 */
package com.bytedance.ttgame.module.database.api;

import com.bytedance.ttgame.module.database.api.FusionUserInfoDao;
import com.bytedance.ttgame.module.database.api.RequestCloudDao;
import com.bytedance.ttgame.module.database.api.UserInfoDao;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Implemented by DatabaseService; ModuleManager hands out its proxy.
 */
public interface IDatabaseService extends IModuleApi {
    UserInfoDao getUserInfoDao();

    FusionUserInfoDao getFusionUserInfoDao();

    RequestCloudDao requestCloudDao();

    void init();
}
