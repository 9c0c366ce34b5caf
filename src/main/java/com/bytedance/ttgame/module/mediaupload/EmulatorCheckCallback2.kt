/*
 * Writes the result of an asynchronous emulator check into the shared
 * MediaUploadService.mIsEmulator flag, which other code reads after this callback has fired.
 */
package com.bytedance.ttgame.module.mediaupload

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.module.secure.api.ISecureEmulatorCallback

class EmulatorCheckCallback2 internal constructor() : ISecureEmulatorCallback {
    override fun OnSuccess(
        isEmulator: Boolean,
        message: String?
    ) {
        MediaUploadService.mIsEmulator = isEmulator
    }

    override fun OnFailed(e: GSDKError) {
        // A failed check leaves the emulator flag unchanged.
    }
}
