package com.bytedance.ttgame.module.main.bridge.common;

import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.IBridgeModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.module.account.bridge.LoginModule;
import com.bytedance.ttgame.module.account.bridge.UploadUserInfoModule;
import com.bytedance.ttgame.module.main.bridge.GameInfoModule;
import com.bytedance.ttgame.module.main.bridge.LogModule;
import com.bytedance.ttgame.module.main.bridge.SdkModule;
import com.bytedance.ttgame.module.main.bridge.SecureModule;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes the bridge modules of a tunnel, on the tunnel's first call (GBridgeManager): the core
 * modules, then each optional module of OptionalBridgeManager whose class is packaged. The app and
 * init providers are one for the process, shared by every tunnel.
 */
public class MainBridgeManager {
    private static final String TAG = "MainBridgeManager";

    private static final IApplicationProvider sApplication = new GameApplicationProvider();
    private static final IInitialAbilityProvider sInitialAbility = new InitialAbilityProvider(sApplication);

    public static List<IBridgeModule> createModules(String tunnel) {
        List<IBridgeModule> modules = new ArrayList<>();
        modules.add(new SdkModule(tunnel, sApplication, sInitialAbility));
        modules.add(new GameInfoModule(tunnel));
        modules.add(new LogModule(tunnel));
        modules.add(new SecureModule(tunnel));
        modules.add(new LoginModule(tunnel, sApplication));
        modules.add(new UploadUserInfoModule(tunnel, sApplication));
        // every *_CLASS_NAME constant of OptionalBridgeManager names an optional module
        for (Field field : OptionalBridgeManager.class.getFields()) {
            if (!field.getName().endsWith("_CLASS_NAME")) {
                continue;
            }
            try {
                String className = (String) field.get(null);
                Class.forName(className, false, MainBridgeManager.class.getClassLoader());
                IBridgeModule module = OptionalBridgeManager.getBridgeInstance(className, tunnel, sApplication);
                if (module != null) {
                    modules.add(module);
                }
            } catch (ClassNotFoundException | IllegalAccessException e) {
                // not packaged
            }
        }
        SdkLog.i(TAG, "tunnel %s: %s modules", tunnel, modules.size());
        return modules;
    }
}
