/*
 * Declares the Room database behind sync persistence, with five entity tables and four type
 * converters for the column types. It exposes one abstract DAO accessor each for business,
 * intermediate, snapshot and upload data. Room generates the concrete subclass that implements
 * these accessors, so instances come from Room's database builder rather than from a constructor.
 */
package com.bytedance.sync.persistence;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.bytedance.sync.persistence.business.BusinessDao;
import com.bytedance.sync.persistence.business.BusinessEntity;
import com.bytedance.sync.persistence.converter.BucketConverter;
import com.bytedance.sync.persistence.converter.ConsumeTypeConverter;
import com.bytedance.sync.persistence.converter.DataTypeConverter;
import com.bytedance.sync.persistence.converter.StatusConverter;
import com.bytedance.sync.persistence.intermediate.CursorEntity;
import com.bytedance.sync.persistence.intermediate.SyncDao;
import com.bytedance.sync.persistence.intermediate.SyncLogEntity;
import com.bytedance.sync.persistence.snapshot.SnapshotDao;
import com.bytedance.sync.persistence.snapshot.SnapshotEntity;
import com.bytedance.sync.persistence.upload.UploadDao;
import com.bytedance.sync.persistence.upload.UploadEntity;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Changing the schema of any listed entity calls for a higher version and a migration; without
 * one, Room fails when it opens an existing database built at version 1.
 */
@Database(entities = {BusinessEntity.class, SnapshotEntity.class, SyncLogEntity.class, CursorEntity.class, UploadEntity.class}, version = 1)
@TypeConverters({ConsumeTypeConverter.class, BucketConverter.class, StatusConverter.class, DataTypeConverter.class})
public abstract class SyncDatabase extends RoomDatabase {
    public static ChangeQuickRedirect patchRedirect;

    public abstract BusinessDao businessDao();

    // The accessor for the intermediate package's tables returns SyncDao, even though it is named
    // intermediateDao.
    public abstract SyncDao intermediateDao();

    public abstract SnapshotDao snapshotDao();

    public abstract UploadDao uploadDao();
}
