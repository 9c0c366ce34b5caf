/*
 * Declares only a failure callback, which carries a GSDKError.
 */
package com.bytedance.ttgame.module.secure.api;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Answer of ISecureService.popCheckCode.
 */
public interface PopCheckCodeCallback {
    void onFailed(GSDKError error);
}
