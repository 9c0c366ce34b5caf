/*
 * Room row for table t_business that holds a business id with its consume type and bucket. Room
 * can store these enum columns only as ints through type converters such as ConsumeTypeConverter
 * and BucketTypeConverter. toString gives a text for logs and first lets PatchProxy supply the
 * result.
 */
package com.bytedance.sync.v2.presistence.table;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.bytedance.sync.v2.protocal.BucketType;
import com.bytedance.sync.v2.protocal.ConsumeType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 业务
 * 主要存储每个业务的生产消费配置
 * */
@Entity(tableName = "t_business")
public class BusinessEntity {
    /**
     * Redirect hook that toString passes to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect patchRedirect;
    @PrimaryKey
    @ColumnInfo(name = "id")
    public int id;

    @ColumnInfo(name = "consume_type")
    public ConsumeType consumeType;

    @ColumnInfo(name = "bucket")
    public BucketType bucket;

    @Override
    public String toString() {
        // A non-null result from PatchProxy.proxy is returned instead of the text built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "f337b032a46766dcdbc1e73aeece55bd");
        if (result != null) {
            return (String) result.result;
        }
        return "Business{" +
                "id=" + id +
                ", consumeType=" + consumeType +
                ", bucket=" + bucket +
                '}';
    }
}
