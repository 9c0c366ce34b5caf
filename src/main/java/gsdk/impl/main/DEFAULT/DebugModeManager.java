/*
 * Sets the SDK's debug flag at init from the parsed config or a stored preference; a later check
 * against the cloud value can also turn it on. The cloud check only ever turns debug on.
 */
package gsdk.impl.main.DEFAULT;

import android.content.Context;

import com.bytedance.ttgame.core.init.ConfigParserCommon;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.cloud.api.ICloudService;

import timber.log.Timber;

/**
 * The SDK's debug mode: on when the settings or the debug switch ask for it, and also when the
 * cloud config sends "debug_mode" = 1 for this app.
 */
public final class DebugModeManager {
    private static final String TAG = "gsdk_debug";

    private DebugModeManager() {
    }

    public static void init(Context context, ConfigParserCommon.Config config) {
        boolean debug = config != null && config.sdkConfig != null && config.sdkConfig.mIsDebug;
        // Either source is enough: the stored preference is OR-ed in, so a stored true turns debug
        // on even when the config says false or is missing.
        debug |= context.getSharedPreferences("shared_prefs_doraemon", Context.MODE_PRIVATE)
                .getBoolean("debug_flag_open", false);
        ModuleManager.INSTANCE.setDebug(debug);
        if (debug && config != null && config.sdkConfig != null) {
            Timber.tag(TAG).d("debug mode: appId = %s, channel = %s, boe = %s, sandbox = %s",
                    config.sdkConfig.appId, config.sdkConfig.channel, config.sdkConfig.mIsBoe, config.sdkConfig.mIsSandBox);
        }
    }

    public static void registerRemoteConfigListener(Context context, ConfigParserCommon.Config config) {
        ICloudService cloudService = ModuleManager.INSTANCE.getService(ICloudService.class);
        Object value = cloudService == null ? null : cloudService.fetchValue("debug_mode");
        // The value is compared as text with ".0" removed, so the number 1, the double 1.0 and the
        // string "1" all match, while 10.0 becomes "10" and does not.
        if (value != null && "1".equals(String.valueOf(value).replace(".0", ""))) {
            ModuleManager.INSTANCE.setDebug(true);
            Timber.tag(TAG).d("debug mode opened by cloud config");
        }
    }
}
