/*
 * Room row for t_snapshot that keeps one data blob for each sync id and business pair. The row
 * also holds the consume type, bucket, receive and publish times, a notified value, a patch count,
 * a cursor, uid, did and data source type. It has plain public fields only and no methods.
 */
package com.bytedance.sync.v2.presistence.table;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.bytedance.sync.model.DataSourceType;
import com.bytedance.sync.v2.protocal.BucketType;
import com.bytedance.sync.v2.protocal.ConsumeType;

/**
 * The composite key allows at most one row for each pair, so a second snapshot for the same pair
 * cannot sit beside the first.
 */
@Entity(tableName = "t_snapshot", primaryKeys = {"sync_id", "business"})
public class SnapshotEntity {

    // Room requires primary key fields to be marked non-null; business is a primitive long, so it
    // can never be null anyway.
    @NonNull
    @ColumnInfo(name = "sync_id")
    public String syncId;

    @NonNull
    @ColumnInfo(name = "business")
    public long business;

    @ColumnInfo(name = "consume_type")
    public ConsumeType consumeType;

    @ColumnInfo(name = "bucket")
    public BucketType bucket;

    // The BLOB affinity keeps the snapshot bytes unchanged instead of converting them to text.
    @ColumnInfo(name = "data", typeAffinity = ColumnInfo.BLOB)
    public byte[] data;

    @ColumnInfo(name = "receive_ts")
    public long receiveTs;

    @ColumnInfo(name = "publish_ts")
    public long publishTs;

    @ColumnInfo(name = "notified")
    public long notified;

    @ColumnInfo(name = "patch_cnt")
    public int patchCount;

    @ColumnInfo(name = "cursor")
    public long cursor;

    @ColumnInfo(name = "uid")
    public String uid;

    @ColumnInfo(name = "did")
    public String did;

    @ColumnInfo(name = "data_type")
    public DataSourceType dataType;
}
