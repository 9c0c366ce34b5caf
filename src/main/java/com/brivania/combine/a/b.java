package com.brivania.combine.a;

import com.brivania.combine.manager.FYCombineConfigManager;
import com.brivania.combine.manager.FYCombineUser;
import com.brivania.combine.model.FYCombinePayInfo;
import com.brivania.combine.model.FYCombineResponse;
import com.brivania.core.utils.FYJSONUtils;
import com.brivania.core.utils.FYStringUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The create-order call on the combine server: its URL, the form sent from the pay info, and the
 * server's answer {status, message, data{order_id, notify_url, data}} as a response.
 */
public class b {

    public String a() {
        return FYCombineConfigManager.getInstance().FY_COMBINE_SERVER_URL + "/combine/order/create";
    }

    public Map a(FYCombinePayInfo payInfo, String specialParams) {
        Map<String, String> params = new HashMap<>();
        params.put("open_id", FYCombineUser.getInstance().getOpenId());
        params.put("player_id", FYStringUtils.clearNull(payInfo.getPlayerId()));
        params.put("game_order_id", FYStringUtils.clearNull(payInfo.getGameOrderId()));
        params.put("pay_amount", FYStringUtils.clearNull(payInfo.getPayAmount()));
        params.put("goods_name", FYStringUtils.clearNull(payInfo.getGoodsName()));
        params.put("params", FYStringUtils.clearNull(payInfo.getParams()));
        params.put("special", FYStringUtils.clearNull(specialParams));
        return params;
    }

    /**
     * Status 0 with order_id, notify_url and data when the server says 0; otherwise status 11004
     * with the server's message, and the body as extraMessage.
     */
    public FYCombineResponse a(boolean isOK, String responseBody) {
        FYCombineResponse response = new FYCombineResponse();
        JSONObject json = isOK ? FYJSONUtils.jsonToJSONObject(responseBody) : null;
        JSONObject data = json != null ? json.optJSONObject("data") : null;
        if (json != null && json.optInt("status", -1) == 0 && data != null) {
            response.setStatus(0);
            response.setDataValue("order_id", data.optString("order_id"));
            response.setDataValue("notify_url", data.optString("notify_url"));
            response.setDataValue("data", data.optJSONObject("data"));
            return response;
        }
        response.setStatus(11004);
        response.setMessage(json != null ? json.optString("message") : "create order failed");
        response.setExtraMessage(FYStringUtils.clearNull(responseBody));
        return response;
    }
}
