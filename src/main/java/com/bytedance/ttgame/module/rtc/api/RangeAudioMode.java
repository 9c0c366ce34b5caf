package com.bytedance.ttgame.module.rtc.api;

/**
 * Named by the voice-room API (IRtcService); no implementation of the API is packaged, so it has
 * no values yet.
 */
public enum RangeAudioMode {
}
