package com.bytedance.ttgame.rocketapi.callback;

/**
 * Headset or battery (charging) state, as registered through the headset/battery receivers.
 */
public interface StateChangedCallback {
    void stateChanged(boolean status);
}
