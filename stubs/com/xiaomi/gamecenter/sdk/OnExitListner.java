/*
 * Stand-in for Xiaomi's game center SDK (com.xiaomi.gamecenter.sdk): the listener of miAppExit
 * (the SDK's own spelling). 10001 means the player confirmed leaving the game.
 */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
