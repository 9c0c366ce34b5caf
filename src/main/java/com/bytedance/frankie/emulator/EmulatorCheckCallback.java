/*
 * Receives the result of an emulator check, or its error code and message.
 */
package com.bytedance.frankie.emulator;

public interface EmulatorCheckCallback {
    void onSuccess(boolean isEmulator, String brand);

    void onFailed(int errorCode, String errorMessage);
}
