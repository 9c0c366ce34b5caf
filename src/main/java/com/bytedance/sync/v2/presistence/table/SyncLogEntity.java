package com.bytedance.sync.v2.presistence.table;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.bytedance.sync.v2.protocal.BucketType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;

/**
 * 存储上报过程的中的待上传数据条
 */
@Entity(tableName = "t_report_synclog")
public class SyncLogEntity {
    /**
     * Redirect hook that toString passes to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * With autoGenerate, an id of 0 counts as unset, so a new entity left at 0 gets the next id
     * from SQLite on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long id;

    @ColumnInfo(name = "sync_id")
    public String syncId;

    @ColumnInfo(name = "business")
    public long business;

    @ColumnInfo(name = "did")
    public String did;

    @ColumnInfo(name = "uid")
    public String uid;

    @ColumnInfo(name = "bucket")
    public BucketType bucket;

    @ColumnInfo(name = "cursor")
    public long cursor;

    /**
     * Room maps byte[] to a BLOB column even though no affinity is given here.
     */
    @ColumnInfo(name = "data")
    public byte[] data;

    /**
     * Stored as the caller sets it; nothing in this class computes it or checks it against data.
     */
    @ColumnInfo(name = "md5")
    public String md5;

    @Override
    public String toString() {
        // A non-null result from PatchProxy.proxy is returned instead of the text built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "e32c4d773746ff903a21f6daae8cd94e");
        if (result != null) {
            return (String) result.result;
        }
        // The label reads UploadItem, not the class name, which is worth knowing when searching
        // logs. Arrays.toString lists every byte, so a large payload makes a long string, and null
        // data prints as null.
        return "UploadItem{" +
                "id=" + id +
                ", syncId=" + syncId +
                ", business=" + business +
                ", did='" + did + '\'' +
                ", uid='" + uid + '\'' +
                ", bucket=" + bucket +
                ", cursor=" + cursor +
                ", data=" + Arrays.toString(data) +
                ", md5='" + md5 + '\'' +
                '}';
    }
}
