/*
 * Builds a gsdk_optional_module event with the names of components that have implementations, the
 * app's package name and, when known, the app id, then sends it through the main internal service.
 */
package com.bytedance.ttgame.channel;

import android.content.Context;

import com.bytedance.ttgame.core.init.ConfigParserCommon;
import com.bytedance.ttgame.library.module_manager.Component;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports which of the SDK's components this app packages, once per launch of the main process.
 */
public class OptionalModuleHelper {
    private final Context context;

    public OptionalModuleHelper(Context context) {
        this.context = context;
    }

    public void uploadOptionalModuleData(ConfigParserCommon.Config config) {
        JSONArray modules = new JSONArray();
        // A component counts as packaged only when it has at least one implementation; names keep
        // the order getAllComponents returns.
        for (Component component : ModuleManager.INSTANCE.getAllComponents()) {
            if (!component.getImpls().isEmpty()) {
                modules.put(component.getName());
            }
        }
        JSONObject params = new JSONObject();
        try {
            params.put("modules", modules);
            params.put("package_name", context.getPackageName());
            // app_id is left out, not sent as null, when the config or its sdkConfig is null.
            if (config != null && config.sdkConfig != null) {
                params.put("app_id", config.sdkConfig.appId);
            }
        } catch (JSONException ignored) {
        }
        IMainInternalService mainService = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        // Nothing is sent when the main service is not registered.
        if (mainService != null) {
            mainService.sendLog("gsdk_optional_module", params);
        }
    }
}
