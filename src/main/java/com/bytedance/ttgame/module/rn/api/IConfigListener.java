package com.bytedance.ttgame.module.rn.api;

import com.bytedance.ttgame.base.GSDKError;

/** Answers updateGameConfig when the role/server config could not be taken. */
public interface IConfigListener {
    void onReceiveErrorCode(GSDKError error);
}
