package com.bytedance.ttgame.module.rn.listener;

/** Answers updateGameConfig when the config could not be taken. */
public interface IRNConfigListener {
    void onReceiveErrorCode(int errorCode, String errorMsg);
}
