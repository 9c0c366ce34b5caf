/*
 * Room access to notify_order_info: it lists a player's pending orders by sdkOpenId, adds an
 * order, and removes one by orderId.
 */
package com.bytedance.ttgame.channel.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * The orders still to be noticed to the server, by player.
 */
@Dao
public interface NotifyOrderDao {
    @Query("SELECT * FROM notify_order_info WHERE sdkOpenId = :sdkOpenId")
    List<NotifyOrderInfoData> getAllFailedNotifyData(String sdkOpenId);

    /**
     * REPLACE overwrites a row with the same orderId, so storing an order again leaves one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertNotifyOrder(NotifyOrderInfoData data);

    @Query("DELETE FROM notify_order_info WHERE orderId = :orderId")
    void deleteOrderInfo(String orderId);
}
