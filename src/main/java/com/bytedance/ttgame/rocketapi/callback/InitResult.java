package com.bytedance.ttgame.rocketapi.callback;

import androidx.annotation.Keep;

/**
 * Successful init: code 0 (or the channel's success code) and the device id.
 */
@Keep
public class InitResult {
    public int code;
    public String did;
}
