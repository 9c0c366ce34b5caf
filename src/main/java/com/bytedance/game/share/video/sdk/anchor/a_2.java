package com.bytedance.game.share.video.sdk.anchor;

/**
 * The obfuscated name of ResultCallback2 (a(code, content) is onResult).
 */
public interface a_2 {
    void a(int resultCode, String resultData);
}
