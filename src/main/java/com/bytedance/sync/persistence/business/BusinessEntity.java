/*
 * One t_business row per business_id, recording the bucket and consume type for that business;
 * BucketConverter and ConsumeTypeConverter map these enums to and from int codes.
 */
package com.bytedance.sync.persistence.business;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.bytedance.sync.protocal.BucketType;
import com.bytedance.sync.protocal.ConsumeType;

@Entity(tableName = "t_business")
public class BusinessEntity {
	@ColumnInfo(name = "business_id")
	@NonNull
	@PrimaryKey
	public long businessId;
	@ColumnInfo(name = "bucket")
	public BucketType bucket;
	@ColumnInfo(name = "consume_type")
	public ConsumeType consumeType;
}
