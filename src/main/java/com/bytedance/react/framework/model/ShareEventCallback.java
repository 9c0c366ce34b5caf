package com.bytedance.react.framework.model;

/** Hears the result of a share a page started. */
public interface ShareEventCallback {
}
