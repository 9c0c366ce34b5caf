package com.bytedance.ttgame.core.init;

import com.bytedance.ttgame.rocketapi.callback.InitResult;

/**
 * Builds the InitResult that the game gets on success.
 */
public final class InitResultUtils {
    private InitResultUtils() {
    }

    public static InitResult getSucInitResult(String did) {
        InitResult result = new InitResult();
        result.code = 0;
        result.did = did;
        return result;
    }
}
