/*
 * Converts ExistState to and from the int code Room keeps in a column, so neither direction yields
 * null. Each method first tries PatchProxy.proxy and returns its result when it is non-null;
 * otherwise it maps through ExistState.
 */
package com.bytedance.sync.v2.presistence.converter;

import androidx.room.TypeConverter;

import com.bytedance.sync.v2.protocal.ExistState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ExistTypeConverter {
    /**
     * Redirect hook handed to PatchProxy.proxy; it is static and shared by both methods.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 在返回null时降级兼容
     * 默认降级逻辑为返回NotExist
     * */
    @TypeConverter
    public static ExistState fromValue(int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, null, patchRedirect, true,
                "6a868fac1ceea0f41d89179446f5344b");
        if (result != null) {
            return (ExistState) result.result;
        }
        // fromCode returns null for an int it does not map, and that case is read as NotExist.
        ExistState status = ExistState.fromCode(value);
        return status == null ? ExistState.NotExist : status;
    }

    @TypeConverter
    public static int toValue(ExistState status){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{status}, null, patchRedirect, true, "460bef46cdd23e0172e0efa6bad7cb35");
        if (result != null) {
            return (Integer) result.result;
        }
        // A null field is stored as NotExist's code, so after a round trip the field holds
        // NotExist instead of null.
        if(status == null) {
            return ExistState.NotExist.getValue();
        }
        return status.getValue();
    }
}
