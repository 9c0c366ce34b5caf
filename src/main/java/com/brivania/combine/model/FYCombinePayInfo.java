/*
 * Holds the five text fields of a purchase with plain getters and setters and no checks; the
 * create-order form in b reads all five as player_id, params, game_order_id, pay_amount and
 * goods_name, passing each through FYStringUtils.clearNull.
 */
package com.brivania.combine.model;

/**
 * What the game asks to buy. payAmount is in fen, as text.
 */
public class FYCombinePayInfo {
    private String playerId;
    private String params;
    private String gameOrderId;
    /**
     * Not parsed or checked here; b sends it in the form just as the game set it.
     */
    private String payAmount;
    private String goodsName;

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
