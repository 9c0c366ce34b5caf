/*
 * Stand-in for the retrofit-style client's call adapter (com.bytedance.retrofit2.CallAdapter): turns a
 * Call into the type an API method returns when that is not Call itself (LiveData, say). A factory
 * answers null for return types it does not handle.
 */
package com.bytedance.retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

public interface CallAdapter<R, T> {
    /** The type the answer's body is converted to. */
    Type responseType();

    T adapt(Call<R> call);

    abstract class Factory {
        public abstract CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit);

        protected static Type getParameterUpperBound(int index, ParameterizedType type) {
            Type arg = type.getActualTypeArguments()[index];
            if (arg instanceof WildcardType) {
                return ((WildcardType) arg).getUpperBounds()[0];
            }
            return arg;
        }

        protected static Class<?> getRawType(Type type) {
            if (type instanceof Class<?>) {
                return (Class<?>) type;
            }
            if (type instanceof ParameterizedType) {
                return (Class<?>) ((ParameterizedType) type).getRawType();
            }
            if (type instanceof GenericArrayType) {
                return Object[].class;
            }
            if (type instanceof TypeVariable<?>) {
                return Object.class;
            }
            if (type instanceof WildcardType) {
                return getRawType(((WildcardType) type).getUpperBounds()[0]);
            }
            throw new IllegalArgumentException("unexpected type " + type);
        }
    }
}
