/*
 * Reports an age-gate outcome through a success or failure path, both annotated to run on the main
 * thread, and either path may receive a null payload.
 */
package com.bytedance.ttgame.module.compliance.api.agegate;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

public interface IAgeGateResultCallback<T> {

    @MainThread
    void onSuccess(@Nullable T t);

    @MainThread
    void onFailed(@Nullable T t);
}
