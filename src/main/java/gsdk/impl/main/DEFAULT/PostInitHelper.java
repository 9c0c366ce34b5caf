package gsdk.impl.main.DEFAULT;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;

import org.json.JSONObject;

/**
 * What follows a finished init: the init is logged as done.
 */
public final class PostInitHelper {
    private PostInitHelper() {
    }

    public static void onSdkInitialized() {
        IMainInternalService mainService = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        if (mainService != null) {
            mainService.sendLog("gsdk_init_finish", new JSONObject());
        }
    }
}
