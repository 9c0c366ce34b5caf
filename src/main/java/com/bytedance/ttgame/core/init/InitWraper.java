package com.bytedance.ttgame.core.init;

/**
 * The two halves of init: the channel's init and the device id. Init succeeds once both are done.
 */
public class InitWraper {
    public boolean isChannelInitSuccess;
    public boolean isDidInitSuccess;
}
