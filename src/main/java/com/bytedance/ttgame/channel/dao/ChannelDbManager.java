/*
 * Creates one process-wide manager lazily, and on the first request one Room database named
 * DB_NAME over the application context from IMainInternalService. Later calls return the same
 * objects.
 */
package com.bytedance.ttgame.channel.dao;

import androidx.room.Room;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;

/**
 * Opens the channel database once, over the SDK's application context.
 */
public class ChannelDbManager {
    private static volatile ChannelDbManager instance;
    private ChannelSdkDatabase sdkDatabase;

    public static ChannelDbManager getInstance() {
        // Double-checked locking on the volatile field builds the manager only once, even when
        // threads race.
        if (instance == null) {
            synchronized (ChannelDbManager.class) {
                if (instance == null) {
                    instance = new ChannelDbManager();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so that concurrent first calls build a single database.
     */
    public synchronized ChannelSdkDatabase getSdkDatabase() {
        if (sdkDatabase == null) {
            sdkDatabase = Room.databaseBuilder(
                    ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext(),
                    ChannelSdkDatabase.class, ChannelSdkDatabase.DB_NAME).build();
        }
        return sdkDatabase;
    }
}
