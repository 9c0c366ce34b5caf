/*
 * Saves and reads back the cloud config row.
 */
package com.bytedance.ttgame.module.database.api;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

/**
 * The stored cloud config (table request_cloud).
 */
@Dao
public interface RequestCloudDao {
    /**
     * REPLACE overwrites the row with the same id, so saving under one fixed id keeps a single
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RequestCloudData data);

    /**
     * The highest id is taken as the newest; Room's LiveData emits again whenever the table
     * changes.
     */
    @Query("select * from request_cloud order by id desc limit 1")
    LiveData<RequestCloudData> getLast();
}
