/*
 * Converts ValidityState to and from the int code Room stores, so neither direction yields null.
 * Each method first tries PatchProxy.proxy and returns its result when it is non-null; otherwise
 * it maps through ValidityState.
 */
package com.bytedance.sync.v2.presistence.converter;

import androidx.room.TypeConverter;

import com.bytedance.sync.v2.protocal.ValidityState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ValidityTypeConverter {
    /**
     * Redirect hook handed to PatchProxy.proxy; it is static and shared by both methods.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 在返回null时降级兼容
     * */

    @TypeConverter
    public static ValidityState fromValue(int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, null, patchRedirect, true,
                "a1d7f8f25dbf9cb233943719cd6ad9c7");
        if (result != null) {
            return (ValidityState) result.result;
        }
        ValidityState status = ValidityState.fromCode(value);
        // The fallback is InValid: an int that fromCode cannot map is read as InValid.
        return status == null ? ValidityState.InValid : status;
    }

    @TypeConverter
    public static int toValue(ValidityState status){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{status}, null, patchRedirect, true, "7b35aa3c9e0e5db69733da8fa8234061");
        if (result != null) {
            return (Integer) result.result;
        }
        // A null field is stored as InValid's code, so after a round trip it reads back as
        // InValid, not null.
        if(status == null) {
            return ValidityState.InValid.getValue();
        }
        return status.getValue();
    }
}
