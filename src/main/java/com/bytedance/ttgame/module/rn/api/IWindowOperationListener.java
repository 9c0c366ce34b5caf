package com.bytedance.ttgame.module.rn.api;

/** Answers hiding or showing a React Native window. */
public interface IWindowOperationListener {
    void onOperationResult(boolean success);
}
