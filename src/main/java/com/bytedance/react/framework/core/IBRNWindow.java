package com.bytedance.react.framework.core;

/** An open React Native window. */
public interface IBRNWindow {
    String getInGameId();

    boolean isShow();

    int getType();

    String getWindowToken();

    String getRNUrl();
}
