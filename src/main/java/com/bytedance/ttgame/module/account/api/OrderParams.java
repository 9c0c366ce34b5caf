/*
 * Builds one create-order request from the channel, the device id and the game's pay info, plus a
 * purchase id, scene and QR flag set afterwards, and flattens it into string form fields in toMap.
 * Product id and SDK open id are copied out of the pay info when the object is built. The role,
 * currency, extra-info, activity and good-type fields are read from the pay info only when toMap
 * runs.
 */
package com.bytedance.ttgame.module.account.api;

import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Fields of one create-order request, built from the game's pay info, the channel and the device.
 */
public class OrderParams {
    private final String channel;
    private final String deviceId;
    private final String productId;
    private final String sdkOpenId;
    private final RocketPayInfo payInfo;
    /**
     * These three are filled by the setters after construction; the two strings stay null until
     * set and are then left out of the map.
     */
    private String purchaseId;
    private String purchaseScene;
    private boolean qrcode;

    public OrderParams(String channel, RocketPayInfo payInfo, String deviceId) {
        this.channel = channel;
        this.payInfo = payInfo;
        this.deviceId = deviceId;
        // A null pay info is allowed: both ids stay null, and toMap leaves them out along with
        // every role and pay field.
        this.productId = payInfo == null ? null : payInfo.getProductId();
        this.sdkOpenId = payInfo == null ? null : payInfo.getSdkOpenId();
    }

    public String getProductId() {
        return productId;
    }

    public String getSdkOpenId() {
        return sdkOpenId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setPurchaseScene(String purchaseScene) {
        this.purchaseScene = purchaseScene;
    }

    public void setQrcode(boolean qrcode) {
        this.qrcode = qrcode;
    }

    /** The form fields of the request; fields that are not set are left out. */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        put(map, "channel", channel);
        put(map, "device_id", deviceId);
        put(map, "product_id", productId);
        put(map, "sdk_open_id", sdkOpenId);
        if (payInfo != null) {
            put(map, "server_id", payInfo.getServerId());
            put(map, "role_id", payInfo.getRoleId());
            put(map, "role_name", payInfo.getRoleName());
            put(map, "role_level", payInfo.getRoleLevel());
            // String.valueOf never returns null, so role_vip_level and good_type are sent whenever
            // pay info exists, even when the value is zero or empty.
            put(map, "role_vip_level", String.valueOf(payInfo.getRoleVipLevel()));
            put(map, "currency", payInfo.getCurrency());
            put(map, "extra_info", payInfo.getExtraInfo());
            put(map, "activity", payInfo.getActivity());
            put(map, "good_type", String.valueOf(payInfo.getGoodType()));
        }
        put(map, "purchase_id", purchaseId);
        put(map, "purchase_scene", purchaseScene);
        // Written without put because it always has a value: false is sent as "0" and true as "1",
        // so qrcode is in every map.
        map.put("qrcode", qrcode ? "1" : "0");
        return map;
    }

    /**
     * Skipping nulls keeps unset fields out of the form instead of sending them as empty or "null"
     * text.
     */
    private static void put(Map<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
