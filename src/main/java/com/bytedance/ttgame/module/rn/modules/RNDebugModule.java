/*
 * Lets JS set and read a boolean flag through IRNService, looked up from ModuleManager on every
 * call rather than held by the module, and the setter answers with the value read back after the
 * write.
 */
package com.bytedance.ttgame.module.rn.modules;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.rn.api.IRNService;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/** JS module "RNDebugModule": the React Native debug switch (debug bundles on the next start). */
public class RNDebugModule extends ReactContextBaseJavaModule {

    public RNDebugModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JS reaches this module by this exact string, so renaming it cuts off every JS caller.
        return "RNDebugModule";
    }

    @ReactMethod
    public void setRNDebug(boolean debug, Promise promise) {
        IRNService service = ModuleManager.INSTANCE.getService(IRNService.class);
        service.setRNDebug(debug);
        // Resolves with what getRNDebug() returns after the write rather than echoing the
        // argument, so JS sees the value the service holds.
        promise.resolve(service.getRNDebug());
    }

    @ReactMethod
    public void getRNDebug(Promise promise) {
        promise.resolve(ModuleManager.INSTANCE.getService(IRNService.class).getRNDebug());
    }
}
