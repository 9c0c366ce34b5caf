package com.bytedance.ttgame.rocketapi.account;

/**
 * Exactly one of the two methods is called: onExit when the channel shows its own exit dialog,
 * noExitDialog when the game must show one.
 */
public interface IExitCallback {
    void onExit();

    void noExitDialog();
}
