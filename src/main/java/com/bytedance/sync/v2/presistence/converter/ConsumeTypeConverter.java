/*
 * Converts ConsumeType to and from the int code Room stores, and never gives Room a null either
 * way. Each method first offers its argument to PatchProxy.proxy and returns that result when it
 * is non-null; otherwise it maps through ConsumeType.
 */
package com.bytedance.sync.v2.presistence.converter;

import androidx.room.TypeConverter;

import com.bytedance.sync.v2.protocal.ConsumeType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ConsumeTypeConverter {
    /**
     * Redirect hook handed to PatchProxy.proxy; it is static and shared by both methods.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 在返回null时降级兼容
     * 默认降级逻辑为返回ConsumeType
     * */

    @TypeConverter
    public static ConsumeType fromValue(int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, null, patchRedirect, true,
                "ccca3175a76c7ea2a3ed739c589ef804");
        if (result != null) {
            return (ConsumeType) result.result;
        }
        ConsumeType status = ConsumeType.fromCode(value);
        // The fallback is Increment: any int that fromCode cannot map, and any null, turns into
        // this value.
        return status == null ? ConsumeType.Increment : status;
    }

    @TypeConverter
    public static int toValue(ConsumeType status){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{status}, null, patchRedirect, true, "967174ba2b4026dff53bd40a29fc12e2");
        if (result != null) {
            return (Integer) result.result;
        }
        // A null field is stored as Increment's code, so reading the row back gives Increment
        // rather than null.
        if(status == null) {
            return ConsumeType.Increment.getValue();
        }
        return status.getValue();
    }
}
