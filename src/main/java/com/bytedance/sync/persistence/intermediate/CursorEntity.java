/*
 * One t_cursor row per sync_id, holding the did, uid and bucket it belongs to and three positions
 * (server, client and report cursors), which SyncDao inserts, advances and resets.
 */
package com.bytedance.sync.persistence.intermediate;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.bytedance.sync.protocal.BucketType;

@Entity(tableName = "t_cursor")
public class CursorEntity {
	@ColumnInfo(name = "sync_id")
	@NonNull
	@PrimaryKey
	public long syncId;

	@ColumnInfo(name = "bucket")
	public BucketType bucket;

	@ColumnInfo(name = "did")
	public String did;
	@ColumnInfo(name = "uid")
	public String uid;

	@ColumnInfo(name = "server_cursor")
	public long serverCursor;
	@ColumnInfo(name = "client_cursor")
	public long clientCursor;

	@ColumnInfo(name = "report_cursor")
	public long reportCursor;
}
