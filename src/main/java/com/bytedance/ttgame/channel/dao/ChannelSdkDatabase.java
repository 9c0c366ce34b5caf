/*
 * Room database holding NotifyOrderInfoData rows at schema version 1, without a schema export;
 * ChannelDbManager opens it by DB_NAME.
 */
package com.bytedance.ttgame.channel.dao;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * The channel layer's own database: the notify-order table.
 */
@Database(entities = {NotifyOrderInfoData.class}, version = 1, exportSchema = false)
public abstract class ChannelSdkDatabase extends RoomDatabase {
    public static final String DB_NAME = "gsdk_channel_db";

    public abstract NotifyOrderDao requestNotifyOrderDao();
}
