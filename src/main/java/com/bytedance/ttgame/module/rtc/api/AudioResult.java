package com.bytedance.ttgame.module.rtc.api;

/**
 * Named by the voice-room API (IRtcService, AudioCallback); no implementation of the API is
 * packaged, so it has no members yet.
 */
public class AudioResult {
}
