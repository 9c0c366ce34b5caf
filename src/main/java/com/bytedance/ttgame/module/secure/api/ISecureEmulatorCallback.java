package com.bytedance.ttgame.module.secure.api;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Answer of the secure module's emulator check: whether it is one, and its brand.
 */
public interface ISecureEmulatorCallback {
    void OnSuccess(boolean isEmulator, String brand);

    void OnFailed(GSDKError error);
}
