/*
 * One t_synclog entry: a BLOB payload with an md5 string, plus its did, user id, business id,
 * bucket, consume type, status, data type and ts timestamp.
 */
package com.bytedance.sync.persistence.intermediate;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.bytedance.sync.model.DataType;
import com.bytedance.sync.protocal.BucketType;
import com.bytedance.sync.protocal.ConsumeType;
import com.bytedance.sync.protocal.SyncStatus;

/**
 * With this composite key, REPLACE inserts in SyncDao overwrite a log with the same sync_id and
 * sync_cursor, while logs with different cursors under one sync_id coexist.
 */
@Entity(tableName = "t_synclog", primaryKeys = {"sync_id", "sync_cursor"})
public class SyncLogEntity {
	@ColumnInfo(name = "sync_id")
	@NonNull
	public long syncId;

	@ColumnInfo(name = "sync_cursor")
	@NonNull
	public long syncCursor;

	@ColumnInfo(name = "bucket")
	public BucketType bucket;

	@ColumnInfo(name = "user_id")
	public String userId;
	@ColumnInfo(name = "did")
	public String did;

	@ColumnInfo(name = "business")
	public long business;

	@ColumnInfo(name = "data", typeAffinity = ColumnInfo.BLOB)
	public byte[] data;

	@ColumnInfo(name = "md5")
	public String md5;

	@ColumnInfo(name = "consume_type")
	public ConsumeType consumeType;

	@ColumnInfo(name = "status")
	public SyncStatus status;

	@ColumnInfo(name = "data_type")
	public DataType dataType;

	@ColumnInfo(name = "ts")
	public long timestamp;
}
