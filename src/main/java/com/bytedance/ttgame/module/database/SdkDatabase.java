package com.bytedance.ttgame.module.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.bytedance.ttgame.module.database.api.FusionUserInfoDao;
import com.bytedance.ttgame.module.database.api.FusionUserInfoData;
import com.bytedance.ttgame.module.database.api.RequestCloudDao;
import com.bytedance.ttgame.module.database.api.RequestCloudData;
import com.bytedance.ttgame.module.database.api.UserInfoData;

/**
 * The SDK's own database: the stored users, the fusion users and the cloud config. Room writes
 * SdkDatabase_Impl and the DAOs named here; the user_info DAO is the hand-written UserInfoDao_Impl,
 * made over this database by DaoSession.
 */
@Database(entities = {UserInfoData.class, FusionUserInfoData.class, RequestCloudData.class},
        version = 1, exportSchema = false)
public abstract class SdkDatabase extends RoomDatabase {
    public static final String DB_NAME = "gsdk_db";

    public abstract FusionUserInfoDao fusionUserInfoDao();

    public abstract RequestCloudDao requestCloudDao();
}
