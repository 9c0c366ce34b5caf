/*
 * A plain bean for one purchase request: who pays (sdkOpenId), what is bought (productId,
 * goodType, currency), and for which role on which server (serverId, roleId, roleName, roleLevel,
 * roleVipLevel), plus free-form extraInfo and activity. Every setter stores its value unchanged
 * with no checks, so a field never set reads back as null or 0.
 */
package com.bytedance.ttgame.rocketapi.pay;

import androidx.annotation.Keep;

/**
 * What the game asks to buy. Serialized with Gson for logging; every field has a getter so the
 * order builder can read it. amount is filled in from the created order, duration (ms) by the pay
 * flow.
 */
@Keep
public class RocketPayInfo {
    private String sdkOpenId;
    private String productId;
    private String serverId;
    private String roleId;
    private String roleName;
    /**
     * roleLevel is text while roleVipLevel is an int; Gson writes the first as a JSON string and
     * the second as a number, so keep these types when adding callers.
     */
    private String roleLevel;
    private int roleVipLevel;
    private String currency;
    /**
     * extraInfo is carried as given; nothing in this class parses it.
     */
    private String extraInfo;
    private String activity;
    private int goodType;
    /**
     * A long like the goods price, so large sums cannot overflow an int; it is 0 until set.
     */
    private long amount;
    /**
     * An int of milliseconds holds at most 2147483647 ms, about 24.8 days, before it overflows.
     */
    private int duration;

    public String getSdkOpenId() {
        return sdkOpenId;
    }

    public void setSdkOpenId(String sdkOpenId) {
        this.sdkOpenId = sdkOpenId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getRoleVipLevel() {
        return roleVipLevel;
    }

    public void setRoleVipLevel(int roleVipLevel) {
        this.roleVipLevel = roleVipLevel;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public int getGoodType() {
        return goodType;
    }

    public void setGoodType(int goodType) {
        this.goodType = goodType;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
