package com.bytedance.ttgame.channelapi;

/**
 * A channel's answer: code 0 for success, and the result.
 */
public interface IChannelCallback<T> {
    void onResult(int code, T result);
}
