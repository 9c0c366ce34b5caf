package com.bytedance.ttgame.module.rn.utils;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fills the placeholders of a prefetch config's header or params text with the player's current
 * values: {role_id} and {server_id}.
 */
public class PreFetchParamsReplace {

    /** Gives the current value of one placeholder. */
    public interface GetParamValueAction {
        String getValue();
    }

    private static final Map<String, GetParamValueAction> ACTIONS = new LinkedHashMap<>();

    static {
        ACTIONS.put("{role_id}", new RoleIdGetAction());
        ACTIONS.put("{server_id}", new ServerIdGetAction());
    }

    /** The text with each placeholder replaced (by "" when the value is unknown). */
    public static String replaceParams(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        String result = text;
        for (Map.Entry<String, GetParamValueAction> entry : ACTIONS.entrySet()) {
            if (result.contains(entry.getKey())) {
                String value = entry.getValue().getValue();
                result = result.replace(entry.getKey(), value == null ? "" : value);
            }
        }
        return result;
    }
}
