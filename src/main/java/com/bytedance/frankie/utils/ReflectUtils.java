package com.bytedance.frankie.utils;

import java.lang.reflect.Field;

public class ReflectUtils {

    /** Sets a static field, private ones included. */
    public static void setFieldValue(Field field, Object value) throws IllegalAccessException {
        ReflectHelper.setFieldValue(field, value);
    }
}
