package com.bytedance.react.framework.core;

/** Answers opening a page: the window token ("" for a page in its own activity), or the error. */
public interface BRNWindowCallback {
    void onSuccess(String windowToken);

    void onFailed(String errorMsg);
}
