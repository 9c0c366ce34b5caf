package com.bytedance.ttgame.rocketapi.pay;

import androidx.annotation.Keep;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Result of queryGoods: the error and the goods data from the server (null on failure).
 */
@Keep
public class RocketGoods {
    public GSDKError gsdkError;
    public Data rocketGoods;

    public RocketGoods(GSDKError gsdkError, Data rocketGoods) {
        this.gsdkError = gsdkError;
        this.rocketGoods = rocketGoods;
    }

    /**
     * True when an error is present and its code is 0.
     */
    public boolean isSuccess() {
        return gsdkError != null && gsdkError.getCode() == 0;
    }
}
