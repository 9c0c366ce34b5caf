/*
 * Answers JS with data read synchronously from IRUService. Each method builds a Java map and
 * resolves with the WritableMap that Arguments.makeNativeMap makes from it, so only values the
 * bridge can convert may appear.
 */
package com.bytedance.ttgame.module.rn.modules;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.rn.api.IRUService;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;
import java.util.Map;

/** JS module "RNUtilModule": the player's identity, common params and KV config (from IRUService). */
public class RNUtilModule extends ReactContextBaseJavaModule {

    public RNUtilModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNUtilModule";
    }

    @ReactMethod
    public void getUserInfo(Promise promise) {
        IRUService ru = ModuleManager.INSTANCE.getService(IRUService.class);
        // These keys are the names JS reads, so renaming one breaks the page that uses it.
        Map<String, Object> info = new HashMap<>();
        info.put("appId", ru.getAppId());
        info.put("roleId", ru.getRoleId());
        info.put("roleName", ru.getRoleName());
        info.put("serverId", ru.getServerId());
        info.put("serverRegion", ru.getServerRegion());
        info.put("accessToken", ru.getAccessToken());
        info.put("deviceId", ru.getDeviceId());
        info.put("uniqueId", ru.getUniqueId());
        info.put("secretUid", ru.getSecretUid());
        info.put("sdkVersion", ru.getSdkVersion());
        info.put("channelOp", ru.getChannelOp());
        info.put("gumihoVersion", ru.getGumihoVersion());
        info.put("hostRoleId", ru.getHostRoleId());
        info.put("hostGsdkOpenId", ru.getHostGsdkOpenId());
        info.put("bundlePrePath", ru.bundlePrePath());
        promise.resolve(Arguments.makeNativeMap(info));
    }

    @ReactMethod
    public void getCommonParams(Promise promise) {
        // The copy gives makeNativeMap a Map<String, Object> whatever element type the service's
        // map declares.
        promise.resolve(Arguments.makeNativeMap(new HashMap<String, Object>(ModuleManager.INSTANCE.getService(IRUService.class).getCommonParams())));
    }

    @ReactMethod
    public void getKVConfig(Promise promise) {
        Map<String, Object> config = ModuleManager.INSTANCE.getService(IRUService.class).getKvConfig();
        // A null config resolves as an empty map, so JS always receives an object from this call.
        promise.resolve(Arguments.makeNativeMap(config == null ? new HashMap<String, Object>() : config));
    }
}
