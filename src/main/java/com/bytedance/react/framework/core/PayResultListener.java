package com.bytedance.react.framework.core;

/** Hears the result of a payment a page started through the framework. */
public interface PayResultListener {
}
