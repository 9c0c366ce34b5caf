package com.bytedance.ttgame.framework.gbridge.rn;

import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.rn.api.IRNService;
import com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface;

import java.util.HashMap;

/**
 * Joins the game's optional bridge modules to React Native: each one found is registered with the
 * RN service (pages can call it by name), and their events go to the handler set by init.
 */
public class RNBridgeManager {
    private static IRNEventHandler sEventHandler;

    /** The bridge of that class, built with the application provider (or without arguments); null when the class is absent. */
    public static ICommonBridgeInterface getBridgeInstance(String className, IApplicationProvider provider) {
        try {
            Class<?> clazz = Class.forName(className);
            try {
                return (ICommonBridgeInterface) clazz.getConstructor(IApplicationProvider.class).newInstance(provider);
            } catch (NoSuchMethodException e) {
                return (ICommonBridgeInterface) clazz.getConstructor().newInstance();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** Registers the bridge with the RN service; a missing bridge is skipped. */
    public static void registerModule(ICommonBridgeInterface bridge) {
        if (bridge != null) {
            ModuleManager.INSTANCE.getService(IRNService.class).registerRNAPI(bridge);
        }
    }

    public static void init(IRNEventHandler handler) {
        sEventHandler = handler;
    }

    /** Sends an event of a bridge to the pages. */
    public static void sendMessage(String eventName, HashMap params) {
        if (sEventHandler != null) {
            sEventHandler.sendMessage(eventName, params);
        }
    }
}
