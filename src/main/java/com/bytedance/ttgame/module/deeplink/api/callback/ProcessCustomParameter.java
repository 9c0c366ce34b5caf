package com.bytedance.ttgame.module.deeplink.api.callback;

import org.json.JSONObject;

/** Takes the custom parameters of an attributed deep link (for example ug_code). */
public interface ProcessCustomParameter {
    void processCustomParameter(JSONObject customParameter);
}
