package com.bytedance.ttgame.rocketapi.callback;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Emulator check. onSuccess gets the check result (a Boolean for isEmulator) and the emulator
 * brand/type text.
 */
public interface IEmulatorCallback<T> {
    void onSuccess(T result, String emulatorType);

    void onFailed(GSDKError error);
}
