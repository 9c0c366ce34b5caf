package com.bytedance.ttgame.channelapi;

/**
 * A channel's real-name state.
 */
public class ChannelRealNameVerifyInfo {
    public boolean isVerify;
}
