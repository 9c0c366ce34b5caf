package com.brivania.combine;

import com.brivania.combine.a.b;
import com.brivania.combine.manager.FYCombineUser;
import com.brivania.combine.model.FYCombinePayInfo;
import com.brivania.combine.model.FYCombineResponse;
import com.brivania.core.trace.FYLogTrace;
import com.brivania.core.trace.FYLogTraceInfo;
import com.brivania.core.utils.FYJSONUtils;
import com.brivania.core.utils.FYStringUtils;
import com.brivania.core.volley.FYVolley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * create pay order
 */
class FYCombine$10 implements FYVolley.FYVolleyResponse {

    /**
     * Handles the create-order reply. payInfo and parser are captured so they are still available
     * when the request completes.
     */
    final FYCombine combine; // synthetic field
    final FYCombinePayInfo payInfo;
    final b parser;

    FYCombine$10(FYCombine combine, FYCombinePayInfo payInfo, b parser) {
        super();
        this.combine = combine;
        this.payInfo = payInfo;
        this.parser = parser;
    }

    @Override
    public void onResponse(boolean isOK, String responseBody, Map headers) {
        FYLogTraceInfo info = new FYLogTraceInfo();
        info.setProjectVersion("3.3.39");
        info.setProject("combine");
        info.setDesc("create_order");
        info.setId("10009");
        info.setOpenId(FYCombineUser.getInstance().getOpenId());
        info.setPlayerId(payInfo.getPlayerId());
        // Only status 0 from parser.a leads the container to start the payment, using this
        // response.
        FYCombineResponse cost = parser.a(isOK, responseBody);
        if (cost.getStatus() == 0) {
            // doPay runs before the trace is built, so the trace is reported after payment has
            // started.
            combine.container.doPay(payInfo, cost);
            String orderid = String.valueOf(cost.getDataValue("order_id"));
            info.setLevel("1");
            Map extraMap = new HashMap<String, Object>();
            extraMap.put("code", "0");
            extraMap.put("message", "创建订单成功");
            extraMap.put("extraMessage",responseBody);
            extraMap.put("orderId", orderid);
            info.setExtra(FYJSONUtils.jsonObjectToJSON(new JSONObject(extraMap)));
        } else {
            info.setLevel("2");
            combine.log("doPay", payInfo.getParams(), cost.getExtraMessage(), "false", "失败");
            combine.sendCallback("doPay", cost.toJSON(), cost.getExtraMessage(), String.valueOf(cost.getMessage()));
            Map loginSubmitErrorMap = new HashMap<String, Object>();
            loginSubmitErrorMap.put("code", "0");
            loginSubmitErrorMap.put("message", "创建订单失败");
            loginSubmitErrorMap.put("extraMessage", FYStringUtils.clearNull(responseBody));
            info.setExtra(FYJSONUtils.jsonObjectToJSON(new JSONObject(loginSubmitErrorMap)));
            if (combine.callback != null) {
                combine.callback.payCallback(cost);
            }
        }
        // Trace 10009 is reported on both paths, tagged with the open id and player id.
        FYLogTrace.getInstance().report(info);
    }
}
