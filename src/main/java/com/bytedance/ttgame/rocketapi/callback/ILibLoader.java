package com.bytedance.ttgame.rocketapi.callback;

/**
 * Lets the game load native libraries itself, by short name (for example "sscronet").
 */
public interface ILibLoader {
    void loadLibrary(String libName);
}
