package com.bytedance.ttgame.module.main.bridge.common;

import android.util.Pair;

import com.bytedance.ttgame.rocketapi.callback.InitCallback;

/**
 * The SDK's init as the bridge starts and watches it. getInitResult hands back one of the STATUS_
 * constants themselves (callers compare by identity), or, after a failed init, that failure's code
 * and message.
 */
public interface IInitialAbilityProvider {
    Pair<Integer, String> STATUS_UNINIT = new Pair<>(-900001, "sdk is not initialized");
    Pair<Integer, String> STATUS_INITING = new Pair<>(-900002, "sdk is initializing");
    Pair<Integer, String> STATUS_INIT_SUCCESS = new Pair<>(0, "success");
    Pair<Integer, String> STATUS_INIT_TIMEOUT = new Pair<>(-900003, "sdk init timeout");

    Pair<Integer, String> getInitResult();

    /**
     * Starts the SDK's init (RocketCn.init) and answers callback with its result.
     */
    void initSdk(InitCallback callback);
}
