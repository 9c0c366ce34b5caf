package com.bytedance.ttgame.channel.dao;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A paid order whose notice to the server has not been confirmed yet.
 */
@Entity(tableName = "notify_order_info")
public class NotifyOrderInfoData {
    @PrimaryKey
    @NonNull
    public String orderId = "";
    public String sdkOpenId;

    @NonNull
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(@NonNull String orderId) {
        this.orderId = orderId;
    }

    public String getSdkOpenId() {
        return sdkOpenId;
    }

    public void setSdkOpenId(String sdkOpenId) {
        this.sdkOpenId = sdkOpenId;
    }
}
