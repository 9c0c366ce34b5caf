package com.bytedance.ttgame.module.deeplink.api.callback;

import org.json.JSONObject;

/**
 * Receives the custom parameters (attribution) a deep link or an install carries.
 */
public interface ProcessCustomParameter {
    void processCustomParameter(JSONObject customParameter);
}
