/*
 * Implements the React Native service interface by gathering host values for the RN layer: the
 * stored KV config, the bundle path, token and IDs from the config services, role and server data
 * from static InvitationConfig fields, account values from AccountHelper, and an HTTP bridge.
 * Every method first asks PatchProxy with the shared changeQuickRedirect, and a non-null result
 * replaces the whole body. Otherwise the body runs between moduleApiMonitor onApiEnter and
 * onApiExit calls with identical arguments, and every return path makes the exit call so each
 * enter is paired. The map-based request overload builds a JSON body and hands off to the
 * body-string overload, which sends through RNHttpRequestUtil and adapts its callbacks to
 * IRURequestListener.
 */
package com.bytedance.ttgame.module.rn;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.react.framework.core.BRNManager;
import com.bytedance.react.framework.web.WebOfflineConfig;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.library.boot_manager.BootTaskType;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.applog.IAppLogService;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.rn.api.IRURequestListener;
import com.bytedance.ttgame.module.rn.api.IRUService;
import com.bytedance.ttgame.module.rn.utils.RNHttpRequestUtil;
import com.bytedance.ttgame.rn.market.InvitationConfig;
import com.bytedance.ttgame.rn.utils.JsonMapUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import gsdk.impl.rn.DEFAULT.AccountHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//rn service
@BootTaskType(Task.class)
public class RUService implements IRUService {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class. The anonymous listener in
     * the body-string request overload declares its own field of the same name, which shadows this
     * one inside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives an onApiEnter/onApiExit pair from each method. Each call carries the module tag,
     * the interface name, the class name, the method name, the parameter type names and the return
     * type name.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /**
     * SharedPreferences file read by getKvConfig. The whole KV config lives in one JSON string
     * under STRING_KEY rather than one preference per key.
     */
    private static final String KV_SP_NAME = "ReactKVConfig";
    private static final String STRING_KEY = "KVString";

    /**
     * get rn kv config
     */
    @Override
    public Map<String, Object> getKvConfig() {
        // A non-null result from PatchProxy is returned in place of the body below and no monitor
        // calls are made. The same pattern opens every method here.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "de08503d5cf583773da7f310280b3908");
        if (result != null) {
            return (Map<String, Object>) result.result;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getKvConfig", new String[0], "java.util.Map");
        // Starts as an empty map so that a failure below, such as a missing service or unparsable
        // JSON, returns an empty map instead of null.
        HashMap<String, Object> kvConfig = new HashMap<>();
        // Any exception from the service lookup, the preference read or the JSON conversion is
        // swallowed, and kvConfig keeps its last assigned value.
        try {
            SharedPreferences preferences = ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext().getSharedPreferences(KV_SP_NAME, Context.MODE_PRIVATE);
            // An absent key yields the empty-string default, which is passed straight to
            // JsonMapUtils.toMap.
            String kvString = preferences.getString(STRING_KEY, "");
            kvConfig = JsonMapUtils.toMap(kvString);
        } catch (Exception e) {
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getKvConfig", new String[0], "java.util.Map");
        return kvConfig;
    }

    @Override
    public String bundlePrePath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7319e0472c4f5b36ddab9253b6a9f76a");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "bundlePrePath", new String[0], "java.lang.String");

        // Appends "-load" directly with no separator. For example, a root of /data/offline gives
        // /data/offline-load.
        String path = WebOfflineConfig.offlineRootDir() + "-load";

        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "bundlePrePath", new String[0], "java.lang.String");
        return path;
    }

    @Override
    public String getAccessToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a917f958a23028ae12f28063098823c7");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getAccessToken", new String[0], "java.lang.String");
        // The config service may be unregistered. In that case an empty string is returned instead
        // of null, after the paired exit call.
        IGameSdkConfigService iGameSdkConfigService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        if (iGameSdkConfigService != null) {
            String accessToken = iGameSdkConfigService.getAccessToken();
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getAccessToken", new String[0], "java.lang.String");
            return accessToken;
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getAccessToken", new String[0], "java.lang.String");
        return "";
    }

    @Override
    public String getUniqueId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3d36bf9d1ce0fc464b5fe19f096114f1");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getUniqueId", new String[0], "java.lang.String");
        // Same fallback as getAccessToken: if there is no config service, the result is an empty
        // string.
        IGameSdkConfigService iGameSdkConfigService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        if (iGameSdkConfigService != null) {
            String uniqueId = iGameSdkConfigService.getUniqueId();
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getUniqueId", new String[0], "java.lang.String");
            return uniqueId;
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getUniqueId", new String[0], "java.lang.String");
        return "";
    }

    @Override
    public HashMap<String, String> getCommonParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4f6c719a9058d336e51acbdb8d159c1a");
        if (result != null) {
            return (HashMap<String, String>) result.result;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getCommonParams", new String[0], "java.util.HashMap");
        // A new map is created on each call. The app-log service fills it through putCommonParams
        // with false as the second argument, and if that service is absent the caller gets an
        // empty map.
        HashMap<String, String> map = new HashMap<>();
        IAppLogService iAppLogService = ModuleManager.INSTANCE.getService(IAppLogService.class);
        if (iAppLogService != null) {
            iAppLogService.putCommonParams(map, false);
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getCommonParams", new String[0], "java.util.HashMap");
        return map;
    }

    @Override
    public String getDeviceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bd8a0ee6bb855423bce88ff9ff495a6e");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getDeviceId", new String[0], "java.lang.String");
        // Asks a BRNManager obtained through newInstance() for the server device ID, with no
        // fallback applied here.
        String serverDeviceId = BRNManager.newInstance().getServerDeviceId();
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getDeviceId", new String[0], "java.lang.String");
        return serverDeviceId;
    }

    @Override
    public String getAppId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "024d15b1be9d20a3ec42d12bab7e8e4e");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getAppId", new String[0], "java.lang.String");
        // The CN flavor yields "1781" and any other flavor yields "1782"; the int is turned into a
        // string for the caller.
        String appId = String.valueOf(FlavorUtilKt.isCnFlavor() ? 1781 : 1782);
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getAppId", new String[0], "java.lang.String");
        return appId;
    }

    @Override
    public String getSdkVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "97b7defa8f9ee1c1022fbe513becd2a7");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getSdkVersion", new String[0], "java.lang.String");
        IGameSdkConfigService iGameSdkConfigService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        if (iGameSdkConfigService != null) {
            // The CN flavor reads getSdkVersion and other flavors read getGlobalSdkVersion, both
            // from the same config service.
            String globalSdkVersion = FlavorUtilKt.isCnFlavor()
                    ? iGameSdkConfigService.getSdkVersion()
                    : iGameSdkConfigService.getGlobalSdkVersion();
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getSdkVersion", new String[0], "java.lang.String");
            return globalSdkVersion;
        }
        // Reached only when the config service is missing.
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getSdkVersion", new String[0], "java.lang.String");
        return "";
    }

    @Override
    public String getGumihoVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "34d64dac2d39c32f5ac08693b9378af6");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getGumihoVersion", new String[0], "java.lang.String");
        // Read from a BRNManager instance and passed through unchanged.
        String gumihoVersion = BRNManager.newInstance().getGumihoVersion();
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getGumihoVersion", new String[0], "java.lang.String");
        return gumihoVersion;
    }

    @Override
    public String getServerId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3aa6b5ca92d56d52e83c800590f93e5a");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getServerId", new String[0], "java.lang.String");
        // Read straight from a static field of InvitationConfig, so the value is whatever was last
        // written there. getRoleId, getRoleName, getHostRoleId and getHostGsdkOpenId follow the
        // same pattern.
        String serverId = InvitationConfig.serverId;
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getServerId", new String[0], "java.lang.String");
        return serverId;
    }

    @Override
    public String getRoleId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f8835a9cdc8182239d25e6f8c97ad9a9");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getRoleId", new String[0], "java.lang.String");
        String roleId = InvitationConfig.roleId;
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getRoleId", new String[0], "java.lang.String");
        return roleId;
    }

    @Override
    public String getRoleName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "25e0f0944546fb84724a1f2babf6eb47");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getRoleName", new String[0], "java.lang.String");
        String roleName = InvitationConfig.roleName;
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getRoleName", new String[0], "java.lang.String");
        return roleName;
    }

    @Override
    public String getHostRoleId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bd72b9d1dacbd8231c8ec713881b7fc0");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getHostRoleId", new String[0], "java.lang.String");
        String hostRoleId = InvitationConfig.hostRoleId;
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getHostRoleId", new String[0], "java.lang.String");
        return hostRoleId;
    }

    @Override
    public String getHostGsdkOpenId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7ff73d1fefce1a0e95a8f2c016a2ba95");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getHostGsdkOpenId", new String[0], "java.lang.String");
        // The source field is hostOpenId, not a field named after this method.
        String hostGsdkOpenId = InvitationConfig.hostOpenId;
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getHostGsdkOpenId", new String[0], "java.lang.String");
        return hostGsdkOpenId;
    }

    @Override
    public int getServerRegion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5b70e28bc8a41dc9acf67901768c24f7");
        if (result != null) {
            // The patched result is cast to Integer and unboxed, so it must be an Integer for this
            // return to succeed.
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getServerRegion", new String[0], "int");
        // The region is AccountHelper.getDefaultCode() with no conversion.
        int serverRegion = AccountHelper.getDefaultCode();
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getServerRegion", new String[0], "int");
        return serverRegion;
    }

    @Override
    public String getSecretUid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b0f124e082675b5eda18b55d2d00db16");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getSecretUid", new String[0], "java.lang.String");
        // Taken from AccountHelper.getSecPlatformUid() as is.
        String secretUid = AccountHelper.getSecPlatformUid();
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getSecretUid", new String[0], "java.lang.String");
        return secretUid;
    }

    @Override
    public String getChannelOp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "080d530018cb1d94c56ef3bf8d5cbc2b");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getChannelOp", new String[0], "java.lang.String");
        // The empty-string default covers both a missing service and a missing SDK config.
        String channelOp = "";
        IMainInternalService service = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        if (service != null) {
            // getSdkConfig() is called twice, once for the null check and once for the read.
            if (service.getSdkConfig() != null) {
                channelOp = service.getSdkConfig().getChannelOp();
            }
            // This branch and the one below both return channelOp; they differ only in whether the
            // service exists.
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getChannelOp", new String[0], "java.lang.String");
            return channelOp;
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "getChannelOp", new String[0], "java.lang.String");
        return channelOp;
    }

    @Override
    public void monitorEvent(String eventName, JSONObject category, JSONObject metric, JSONObject dimension) {
        // For void methods the proxy result's value is ignored, and the method just returns when
        // it is non-null.
        if (PatchProxy.proxy(new Object[]{eventName, category, metric, dimension}, this, changeQuickRedirect, false, "d5d54dd0301cd9d7456ae891bfc5c611") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "monitorEvent",
                new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
        try {
            // The event goes first to the main internal service and then to the SDK monitor log
            // service. Both calls share one try, so an exception from the first, including one
            // from a missing service, skips the second, and every exception is swallowed.
            IMainInternalService mainInternalService = ModuleManager.INSTANCE.getService(IMainInternalService.class);
            mainInternalService.monitorEvent(eventName, category, metric, dimension);

            ISdkMonitorLogService sdkMonitorLogService = ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class);
            sdkMonitorLogService.monitorEvent(eventName, category, metric, dimension);
        } catch (Exception e) {
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "monitorEvent",
                new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
    }

    @Override
    public void request(String url, String method, Map<String, String> params, Map<String, String> headers, int timeout, final IRURequestListener listener) {
        // The timeout is boxed with new Integer so it fits in the Object[] handed to PatchProxy.
        if (PatchProxy.proxy(new Object[]{url, method, params, headers, new Integer(timeout), listener}, this, changeQuickRedirect, false, "9601b7c712014a4e37243e94e89fcdf3") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "request",
                new String[]{"java.lang.String", "java.lang.String", "java.util.Map", "java.util.Map", "int",
                        "com.bytedance.ttgame.module.rn.api.IRURequestListener"}, "void");
        // The body defaults to an empty string and stays empty when params is null or when JSON
        // conversion throws.
        String jsonObjectBody = "";
        if (params != null) {
            try {
                // For example, params {a=1, b=2} become a body such as {"a":"1","b":"2"}, though
                // key order is not guaranteed. The same params are still passed on separately.
                JSONObject jsonObject = new JSONObject(params);
                jsonObjectBody = jsonObject.toString();
            } catch (Exception e) {
            }
        } else {
            // Null params are replaced by an empty map, so the @NonNull params of the other
            // overload receive a value.
            params = new HashMap<>();
        }
        // Dispatches to the overload below, which runs its own PatchProxy check and its own
        // monitor enter and exit. Monitoring therefore sees nested request calls.
        request(url, method, params, headers, jsonObjectBody, timeout, listener);
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "request",
                new String[]{"java.lang.String", "java.lang.String", "java.util.Map", "java.util.Map", "int",
                        "com.bytedance.ttgame.module.rn.api.IRURequestListener"}, "void");
    }

    @Override
    public void request(@NonNull String url, @NonNull String method, @NonNull Map<String, String> params, @NonNull Map<String, String> headers, String bodyJson, int timeout, @NonNull final IRURequestListener listener) {
        if (PatchProxy.proxy(new Object[]{url, method, params, headers, bodyJson, new Integer(timeout), listener}, this, changeQuickRedirect, false, "eb4fee8880e82af25af027ce14fcb8af") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "request",
                new String[]{"java.lang.String", "java.lang.String", "java.util.Map", "java.util.Map",
                        "java.lang.String", "int", "com.bytedance.ttgame.module.rn.api.IRURequestListener"}, "void");
        // A null or empty URL is reported through listener.onError with a fixed message, and no
        // request is sent. The exit call before the return keeps enter and exit paired.
        if (TextUtils.isEmpty(url)) {
            listener.onError("request is empty");
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "request",
                    new String[]{"java.lang.String", "java.lang.String", "java.util.Map", "java.util.Map",
                            "java.lang.String", "int", "com.bytedance.ttgame.module.rn.api.IRURequestListener"}, "void");
            return;
        }
        // Wraps the caller's listener in an adapter. The onApiExit below runs once sendRequest
        // returns.
        RNHttpRequestUtil.sendRequest(url, method, params, headers, bodyJson, timeout, new RNHttpRequestUtil.HttpRequestListener() {
            // Shadows the outer field, so this adapter's PatchProxy calls use their own hook.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "ce743e9fcc87e12553bf0274afeb42bc") != null) {
                    return;
                }
                // Null data and any non-String data are dropped, and the caller's listener gets no
                // callback for them.
                if (data == null) {
                    return;
                }
                if (data instanceof String) {
                    // String.valueOf on a String returns that same string, so only String payloads
                    // reach onSuccess.
                    listener.onSuccess(String.valueOf(data));
                }
            }

            @Override
            public void onFail(String errorMessage) {
                if (PatchProxy.proxy(new Object[]{errorMessage}, this, changeQuickRedirect, false, "8d963261bcf9e8413dc0daf3276a1754") != null) {
                    return;
                }
                // Failure messages pass through unchanged.
                listener.onFail(errorMessage);
            }

            @Override
            public void onError(Exception e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, "59f156328f36fdc27563383c93d231e9") != null) {
                    return;
                }
                // The exception is reduced to getMessage(), which is null for exceptions created
                // without a message.
                listener.onError(e.getMessage());
            }
        });
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", IRUService.class.getName(), RUService.class.getName(), "request",
                new String[]{"java.lang.String", "java.lang.String", "java.util.Map", "java.util.Map",
                        "java.lang.String", "int", "com.bytedance.ttgame.module.rn.api.IRURequestListener"}, "void");
    }
}
