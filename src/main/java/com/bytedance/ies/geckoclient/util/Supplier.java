/*
 * Single-method source that produces an R with no input.
 */
package com.bytedance.ies.geckoclient.util;

public interface Supplier<R> {

  R get();
}
