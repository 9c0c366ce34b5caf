/*
 * Result of a pay: the GSDKError is a public field, while the game's product id and order id sit
 * behind getters and setters; all three start null.
 */
package com.bytedance.ttgame.rocketapi.pay;

import androidx.annotation.Keep;

import com.bytedance.ttgame.base.GSDKError;

@Keep
public class RocketPayResult {
    public GSDKError gsdkError;
    private String gameProductId;
    private String gameOrderId;

    public String getGameProductId() {
        return gameProductId;
    }

    public void setGameProductId(String gameProductId) {
        this.gameProductId = gameProductId;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }
}
