package com.bytedance.ttgame.rocketapi.contact;

import androidx.annotation.Keep;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Result of recommendContactUserInfo. data is only serialized to JSON by callers, so its shape is
 * left to the producer.
 */
@Keep
public class ContactUserResponse {
    public GSDKError error;
    public Object data;
}
