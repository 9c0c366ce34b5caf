/*
 * Single-method function mapping a value of type T to an R.
 */
package com.bytedance.ies.geckoclient.util;

public interface Function3<T, R> {

  R apply(T t);
}
