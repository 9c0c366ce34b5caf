/*
 * Single-method callback that accepts a T and returns nothing.
 */
package com.bytedance.ies.geckoclient.util;

public interface Consumer<T> {

  void accept(T t);
}
