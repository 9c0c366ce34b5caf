/*
 * Converts TopicType to and from the int code Room stores, so neither direction yields null. Each
 * method first tries PatchProxy.proxy and returns its result when it is non-null; otherwise it
 * maps through TopicType.
 */
package com.bytedance.sync.v2.presistence.converter;

import androidx.room.TypeConverter;

import com.bytedance.sync.v2.protocal.TopicType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TopicTypeConverter {
    /**
     * Redirect hook handed to PatchProxy.proxy; it is static and shared by both methods.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 在返回null时降级兼容
     * 默认降级逻辑为返回SpecTopic类型
     * */
    @TypeConverter
    public static TopicType fromValue(int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, null, patchRedirect, true,
                "69151b585874656e7cb7178157e7daab");
        if (result != null) {
            return (TopicType) result.result;
        }
        // fromCode returns null for an int it does not map, and that case is read as SpecTopic.
        TopicType status = TopicType.fromCode(value);
        return status == null ? TopicType.SpecTopic : status;
    }

    @TypeConverter
    public static int toValue(TopicType status){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{status}, null, patchRedirect, true, "298b56ed1d8b42aab96e3b94ffea610f");
        if (result != null) {
            return (Integer) result.result;
        }
        // A null field is stored as SpecTopic's code, so the row later loads with SpecTopic rather
        // than null.
        if(status == null) {
            return TopicType.SpecTopic.getValue();
        }
        return status.getValue();
    }
}
