package com.bytedance.ttgame.channelapi;

/**
 * The outcome of a binding in a channel's account panel: the bound type, a code and a message.
 */
public interface IChannelAccountBindCallback {
    void onSuccess(int type, int code, String message);

    void onFailed(int type, int code, String message);
}
