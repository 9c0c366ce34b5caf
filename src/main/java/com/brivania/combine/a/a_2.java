package com.brivania.combine.a;

import com.brivania.combine.manager.FYCombineConfigManager;
import com.brivania.combine.manager.FYCombineUser;
import com.brivania.combine.model.FYCombineResponse;
import com.brivania.core.utils.FYJSONUtils;
import com.brivania.core.utils.FYStringUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The login check on the combine server: its URL, the form sent from the channel's login answer,
 * and the merge of the server's answer {status, message, data{open_id}} into that login answer.
 */
public class a_2 {

    public String a() {
        return FYCombineConfigManager.getInstance().FY_COMBINE_SERVER_URL + "/combine/login/verify";
    }

    public Map a(FYCombineResponse loginResponse, String specialParams) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(loginResponse.getDataValue("user_id")));
        params.put("username", String.valueOf(loginResponse.getDataValue("username")));
        params.put("token", String.valueOf(loginResponse.getDataValue("token")));
        params.put("extra", String.valueOf(loginResponse.getDataValue("extra")));
        params.put("special", FYStringUtils.clearNull(specialParams));
        return params;
    }

    /**
     * Status 0 with the open id added (and kept as the signed-in user) when the server says 0;
     * otherwise status 10001 with the server's message.
     */
    public FYCombineResponse a(boolean isOK, String responseBody, FYCombineResponse loginResponse) {
        JSONObject json = isOK ? FYJSONUtils.jsonToJSONObject(responseBody) : null;
        if (json != null && json.optInt("status", -1) == 0 && json.optJSONObject("data") != null) {
            String openId = json.optJSONObject("data").optString("open_id");
            FYCombineUser.getInstance().setOpenId(openId);
            loginResponse.setDataValue("open_id", openId);
            loginResponse.setStatus(0);
            return loginResponse;
        }
        FYCombineResponse failed = new FYCombineResponse();
        failed.setStatus(10001);
        failed.setMessage(json != null ? json.optString("message") : "login verify failed");
        failed.setExtraMessage(FYStringUtils.clearNull(responseBody));
        return failed;
    }
}
