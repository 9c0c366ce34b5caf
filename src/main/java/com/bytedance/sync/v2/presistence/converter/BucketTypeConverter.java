/*
 * Converts BucketType to and from the int code Room stores in a column, and never gives Room a
 * null in either direction. Each method first passes its argument to PatchProxy.proxy and returns
 * that result when it is non-null; otherwise it uses the mapping in BucketType.
 */
package com.bytedance.sync.v2.presistence.converter;

import androidx.room.TypeConverter;

import com.bytedance.sync.v2.protocal.BucketType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BucketTypeConverter {
    /**
     * Redirect hook handed to PatchProxy.proxy; it is static, so both conversion methods share it.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 在返回null时降级兼容
     * 默认降级逻辑为返回Device类型
     * */

    @TypeConverter
    public static BucketType fromValue(int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, null, patchRedirect, true,
                "81028d5b0ad66279db7b4a05efb3bf8d");
        if (result != null) {
            return (BucketType) result.result;
        }
        // fromCode yields null for an int it does not map, so every such stored code reads back as
        // Device.
        BucketType status = BucketType.fromCode(value);
        return status == null ? BucketType.Device : status;
    }

    @TypeConverter
    public static int toValue(BucketType status){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{status}, null, patchRedirect, true, "27a52d79e9885f7ad497603e6588913c");
        if (result != null) {
            return (Integer) result.result;
        }
        // A null field is written as Device's code, so after a round trip it comes back as Device
        // rather than null.
        if(status == null) {
            return BucketType.Device.getValue();
        }
        return status.getValue();
    }
}
