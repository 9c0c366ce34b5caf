/*
 * Reflection helpers that write a field value and locate a field or method by name, searching from
 * an object's runtime class up through each superclass and turning off access checks on what they
 * return so private members can be used directly.
 */
package com.bytedance.frankie.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

public class ReflectHelper {
    /**
     * Access checks are turned off before writing so private or protected fields can be set; obj
     * is the target instance.
     */
    private static void setFieldValueInternal(Field field, Object obj, Object val) throws IllegalAccessException {
        if (!field.isAccessible()) {
            field.setAccessible(true);
        }
        field.set(obj, val);
    }

    public static void setFieldValue(Field field, Object val) throws IllegalAccessException {
        // Passing null as the target only works for static fields; for an instance field Field.set
        // throws NullPointerException.
        setFieldValueInternal(field, null, val);
    }

    public static Field findField(Object instance, String name) throws NoSuchFieldException {
        Class<?> clazz = instance.getClass();
        while (clazz != null) {
            try {
                Field declaredField = clazz.getDeclaredField(name);
                if (!declaredField.isAccessible()) {
                    declaredField.setAccessible(true);
                }
                return declaredField;
            } catch (NoSuchFieldException ex) {
                // not declared here, look in the superclass
            }
            clazz = clazz.getSuperclass();
        }
        throw new NoSuchFieldException("Field " + name + " not found in " + instance.getClass());
    }

    public static Method findMethod(Object instance, String name, Class<?>... parameterTypes)
            throws NoSuchMethodException {
        Class<?> clazz = instance.getClass();
        while (clazz != null) {
            try {
                // getDeclaredMethod needs the exact declared parameter types, so a subtype of a
                // parameter class does not match and the search moves up to the superclass.
                Method declaredMethod = clazz.getDeclaredMethod(name, parameterTypes);
                if (!declaredMethod.isAccessible()) {
                    declaredMethod.setAccessible(true);
                }
                return declaredMethod;
            } catch (NoSuchMethodException e) {
                // not declared here, look in the superclass
            }
            clazz = clazz.getSuperclass();
        }
        throw new NoSuchMethodException(
                "Method " + name + " with parameters " + Arrays.asList(parameterTypes) + " not found in " + instance.getClass());
    }

}
