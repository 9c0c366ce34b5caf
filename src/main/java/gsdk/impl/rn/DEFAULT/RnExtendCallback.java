/*
 * Implements the host-side callback that the React Native framework (BRNManager) calls for device
 * data, config flags, monitoring and logs, network requests, web views, clipboard access and
 * messages to the game. Most methods first ask PatchProxy whether a patch handles the call. If it
 * does, they return the patch's result. Otherwise they forward to services found through
 * ModuleManager, or to static helpers such as RNConfig, UnityMessageBridge, GpmSceneLogger and
 * DouYinAuthHelper. Hardware strings, the device level and the parsed gumiho version live in
 * static fields, so all instances share them and each is filled lazily the first time it is
 * needed. getCommonParams and postReactException build their payloads from getGumihoVersion, and
 * getCommonParams also uses isEmulator.
 */
package gsdk.impl.rn.DEFAULT;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.react.framework.RNConfig;
import com.bytedance.react.framework.RNUtil;
import com.bytedance.react.framework.core.BRNManager;
import com.bytedance.react.framework.core.BRNPreloadViewManager;
import com.bytedance.react.framework.core.BaseRNErrorException;
import com.bytedance.react.framework.core.PayResultListener;
import com.bytedance.react.framework.core.VersionCheckCallBack;
import com.bytedance.react.framework.model.ShareEventCallback;
import com.bytedance.react.framework.web.BundleVersionManager;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.module.gpm.api.IGPMService;
import com.bytedance.ttgame.module.rn.RNBaseServiceModule;
import com.bytedance.ttgame.module.rn.RNService;
import com.bytedance.ttgame.module.share.api.IShareService;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.bytedance.ttgame.rn.api.ActivityConfigManager;
import com.bytedance.ttgame.rn.network.NetworkTask;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;
import com.bytedance.ttgame.sdk.module.utils.AesCbcUtils;
import com.bytedance.ttgame.sdk.module.utils.ClipboardUtils;
import com.facebook.react.ReactInstanceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each overridden method is one hook of BRNManager.BRNExtendCallBack. Some hooks, such as pay,
 * isLogin, getChannel and downloadPackage, return fixed values or do nothing and ignore their
 * arguments.
 */
public class RnExtendCallback implements BRNManager.BRNExtendCallBack {
    /**
     * Every PatchProxy.proxy call below passes this redirect. When the proxy returns a non-null
     * result, a value-returning method returns that result cast to its type, a void method just
     * returns, and in both cases the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Hardware cache shared by getCommonParams and getCommonDeviceInfo. An empty string means the
     * value has not been fetched yet. Once a field holds a model name or "unknown", neither method
     * queries the GPM service for it again, because nothing here resets it.
     */
    private static String ramSize = "";
    private static String cpuModel = "";
    private static String gpuModel = "";
    /**
     * Starts as "default" and changes only through setDeviceLevel with a non-empty value. It is
     * sent as gumiho_conf_level by both device-info methods.
     */
    private static String deviceLevel = "default";
    /**
     * Cache for getGumihoVersion. It is empty until the first unpatched call and holds a non-empty
     * value after it, either the parsed version or the fixed fallback.
     */
    private static String gumihoVersion = "";

    @Override
    public void sendMonitorCommonLog(JSONObject data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, "215cd765e31f147a4a65f1270510dfde") != null) {
            return;
        }
        // The same "game_debug_monitor" payload goes to both the main internal service and the SDK
        // monitor log service, so each backend records an identical copy.
        ModuleManager.INSTANCE.getService(IMainInternalService.class).monitorCommonLog("game_debug_monitor", data);
        ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class).monitorCommonLog("game_debug_monitor", data);
    }

    @Override
    public void reportMonitor(String eventName, JSONObject metric, JSONObject category, JSONObject extraValue) {
        if (PatchProxy.proxy(new Object[]{eventName, metric, category, extraValue}, this, patchRedirect, false, "ff41d5756f467c5a1d5479a98c145318") != null) {
            return;
        }
        // extraValue is nested under the key "extra" instead of being passed directly. If the put
        // throws a JSONException, the error is only printed, the wrapper stays empty, and both
        // monitor services still receive the event.
        JSONObject extra = new JSONObject();
        try {
            extra.put("extra", extraValue);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        ModuleManager.INSTANCE.getService(IMainInternalService.class).monitorEvent(eventName, metric, category, extra);
        ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class).monitorEvent(eventName, metric, category, extra);
    }

    @Override
    public Context getApplicatonContext() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "faa4dd8f4bf1e4e70eedc8c1c23065cb");
        if (proxyResult != null) {
            return (Context) proxyResult.result;
        }
        return ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext();
    }

    @Override
    public String getServerDeviceId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "515da5e7ed61b5081d8cb9ac6afd9f38");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        return ModuleManager.INSTANCE.getService(IMainInternalService.class).getDeviceId();
    }

    @Override
    public String getServerDeviceIdAgent() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "867f2ec42cfa692de59cac0f525f3563");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        // Returns the same device id as getServerDeviceId; no separate agent id is looked up here.
        return ModuleManager.INSTANCE.getService(IMainInternalService.class).getDeviceId();
    }

    @Override
    public boolean isCnFlavor() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "38369d81b759227195418dfe639831b9");
        if (proxyResult != null) {
            return (Boolean) proxyResult.result;
        }
        return FlavorUtilKt.isCnFlavor();
    }

    @Override
    public boolean isSanbox() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "f9ad3eca76beeb2902dcc70c9b3f5e23");
        if (proxyResult != null) {
            return (Boolean) proxyResult.result;
        }
        // Reads mIsSandBox directly from the SDK config, so the config must already be available.
        // isBoe below has the same requirement; getAppID does check for null.
        return ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().mIsSandBox;
    }

    @Override
    public boolean isBoe() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "1c2596292290dde0d6d837f20f89bf25");
        if (proxyResult != null) {
            return (Boolean) proxyResult.result;
        }
        return ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().mIsBoe;
    }

    @Override
    public Context getAppContext() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "6c46e5106c3106bb3b27adfa7aca0142");
        if (proxyResult != null) {
            return (Context) proxyResult.result;
        }
        return ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext();
    }

    @Override
    public boolean isDebug() {
        // Debug means a non-release bundle is configured. Unlike most methods here, this one has
        // no patch hook.
        return !RNConfig.USE_RELEASE_BUNDLE;
    }

    @Override
    public String getSDKVersion() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "69a4d9306b97001c695aec28e778fefe");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        return ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getSdkVersion();
    }

    @Override
    public String getGlobalVersion() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "e5a21926f568b3e72badd16947787d59");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        return ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getGlobalSdkVersion();
    }

    @Override
    public boolean showWebView(Context context, String url, String orientation, boolean withRoleInfo) {
        // Boolean arguments are boxed as a Byte of 1 or 0 before they are handed to the patch
        // proxy. Every method here with a boolean parameter does the same.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, url, orientation, new Byte(withRoleInfo ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "8afa45d1f4f1d85e6930e4fabca24b55");
        if (proxyResult != null) {
            return (Boolean) proxyResult.result;
        }
        // Returns false and opens nothing when there is no context or no web view service. It
        // returns true only after the show request has been issued.
        if (context == null || ModuleManager.INSTANCE.getService(IWebViewService.class) == null) {
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putString("from_source", "rn-android");
        // Orientation tag: "sensorLandscape" gives 1, "sensorPortrait" gives 2, and null, empty or
        // any other text gives 0, which is always written into the bundle.
        int tag = 0;
        if (!TextUtils.isEmpty(orientation)) {
            if (orientation.equals("sensorLandscape")) {
                tag = 1;
            } else if (orientation.equals("sensorPortrait")) {
                tag = 2;
            }
        }
        bundle.putInt("orientation", tag);
        // With role info, the role and server ids from the config service are added as query
        // parameters. For example, "page?a=1" becomes "page?a=1&role_id=R&server_id=S". Without
        // role info, the URL is passed on unchanged.
        if (withRoleInfo) {
            Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
            uriBuilder.appendQueryParameter("role_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getRoleId());
            uriBuilder.appendQueryParameter("server_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getServerId());
            ModuleManager.INSTANCE.getService(IWebViewService.class).showWebView(context, "", uriBuilder.build().toString(), bundle);
        } else {
            ModuleManager.INSTANCE.getService(IWebViewService.class).showWebView(context, "", url, bundle);
        }
        return true;
    }

    @Override
    public void postReactException(Exception e, HashMap hashMap) {
        if (PatchProxy.proxy(new Object[]{e, hashMap}, this, patchRedirect, false, "412731e73402bb5dee25a0ca084b7fe8") != null) {
            return;
        } else if (!RNConfig.USE_RELEASE_BUNDLE) {
            return;
        }
        String aid = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().appId;
        // A map passed by the caller is modified in place. A null map is replaced by a new one, so
        // gumiho_version, AID and environment can always be added before the crash report is sent.
        if (hashMap == null) {
            hashMap = new HashMap();
        }
        hashMap.put("gumiho_version", getGumihoVersion());
        hashMap.put("AID", aid);
        hashMap.put("environment", ModuleManager.INSTANCE.getService(IMainInternalService.class).getEnv());

        DouYinAuthHelper.reportCrash(e, hashMap);
    }

    @Override
    public void handleShareResultOnActivityResult(int requestCode, int responseCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(responseCode), data}, this, patchRedirect, false, "e472781ed087726adb0a87fc498f5018") != null) {
            return;
        }
        // When no share service is registered, the activity result is ignored.
        if (ModuleManager.INSTANCE.getService(IShareService.class) != null) {
            ModuleManager.INSTANCE.getService(IShareService.class).handleShareResultOnActivityResult(requestCode, responseCode, data);
        }
    }

    @Override
    public String encrypt(String data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, "88cc06fe21f7c504d2266fa95c44cd64");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        // Null or empty input returns an empty string, and so does any exception from AesCbcUtils,
        // because result keeps its initial empty value. Callers therefore cannot tell a failure
        // apart from empty input.
        String result = "";
        if (TextUtils.isEmpty(data)) {
            return result;
        }
        try {
            result = AesCbcUtils.encrypt(String.valueOf(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void parserRoute(String route) {

    }

    @Override
    public Application getApplication() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "3f44b9e27c827f0a5b028253d085aab2");
        if (proxyResult != null) {
            return (Application) proxyResult.result;
        } else if (ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext() == null) {
            return null;
        }
        return (Application) ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext();
    }

    @Override
    public <T> T createRetrofit(Class<T> cls) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cls}, this, patchRedirect, false, "2cdea8d9c75d96224e8061480a721d0b");
        if (proxyResult != null) {
            return (T) proxyResult.result;
        }
        // Each call builds a new Retrofit instance against the same server base URL that
        // getGumihoHost returns, then creates the requested service interface from it.
        return ModuleManager.INSTANCE.getService(IRetrofitService.class).createNewRetrofit(ChannelConstants.GSDK_SERVER_URL).create(cls);
    }

    @Override
    public <T> NetworkTask requestNetwork(boolean isPost, boolean isForm, String url, Map<String, Object> queryMap, Map<String, String> fieldMap, Map<String, Object> extraMap, Class<T> cls, Object obj, Map<String, String> header,
                                          String body, boolean extraFlag, boolean withHeaders) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isPost ? (byte) 1 : (byte) 0), new Byte(isForm ? (byte) 1 : (byte) 0), url, queryMap, fieldMap, extraMap, cls, obj, header, body, new Byte(extraFlag ? (byte) 1 : (byte) 0), new Byte(withHeaders ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "93a43b677a2b9ebbf1ccf679e6c3d808");
        if (proxyResult != null) {
            return (NetworkTask) proxyResult.result;
        }
        Call call;
        // There are two request families. With headers, the header map becomes a Header list (left
        // null when no map is given), and BRNManager's common params are attached. Without
        // headers, only the field, query and extra maps are sent.
        if (withHeaders) {
            List<Header> list = null;
            if (header != null) {
                list = new ArrayList<>();
                for (Map.Entry<String, String> entry : header.entrySet()) {
                    list.add(new Header(entry.getKey(), entry.getValue()));
                }
            }

            if (isPost) {
                if (isForm) {
                    // Form POST sends fieldMap as form fields. queryMap and extraMap are not
                    // passed on this path.
                    call = createRetrofit(GeckoNetApi.class).postFormFields(true, url, list, fieldMap, null, BRNManager.newInstance().getCommonParams());
                } else {
                    // A null or empty body is replaced by "", so RequestBody.create always
                    // receives a string. The body is sent as UTF-8 JSON.
                    body = TextUtils.isEmpty(body) ? "" : body;
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
                    call = createRetrofit(GeckoNetApi.class).postBody(true, url, list, requestBody, null, BRNManager.newInstance().getCommonParams());
                }
            } else {
                // GET with headers passes the URL and header list only; none of the caller's maps
                // are attached.
                call = createRetrofit(GeckoNetApi.class).getWithHeaders(true, url, null, list, null, BRNManager.newInstance().getCommonParams());
            }
        } else {
            // Without headers, POST sends fieldMap together with extraMap, and GET sends queryMap
            // together with extraMap.
            if (isPost) {
                call = createRetrofit(GeckoNetApi.class).postFormQuery(url, fieldMap, extraMap);
            } else {
                call = createRetrofit(GeckoNetApi.class).getText(url, queryMap, extraMap);
            }
        }
        // The Call and the result class are wrapped together in an RNCallAdapter. This adapter is
        // what the framework receives as the NetworkTask.
        return new RNCallAdapter<>(call, cls);
    }

    @Override
    public String getGumihoHost() {
        return ChannelConstants.GSDK_SERVER_URL;
    }

    @Override
    public void sendLog(String logLabel, JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{logLabel, jsonObject}, this, patchRedirect, false, "671d217d2e68ca28875e907adb458ad7") != null) {
            return;
        }
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog(logLabel, jsonObject);
    }

    @Override
    public String getAppID() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "06fb46242124dec47636bc3766f2f969");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        // Returns null instead of throwing when the SDK config is not available.
        return ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig() != null ? ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().appId : null;
    }


    @Override
    public void pay(Activity activity, HashMap<String, Object> attributesMap, PayResultListener payResultListener) {
    }

    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public void onShareStart(Activity activity, Map<String, Object> extras, ShareEventCallback callback) {
    }

    @Override
    public String getChannel() {
        return null;
    }

    @Override
    public String getChannelOp() {
        return null;
    }

    @Override
    public Bundle getCommonRiskInfo() {
        return null;
    }

    @Override
    public String getGumihoCustom() {
        return null;
    }

    @Override
    public String getRegisterCountry() {
        return null;
    }


    @Override
    public String getClipboardText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "1a60befe519072f4945053297fa72b2b");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        // The default is enabled only when the SDK config exists and the RN config is loaded with
        // invite_on set.
        boolean copyEnable = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig() != null && RNService.rnConfig != null && RNService.rnConfig.invite_on;
        try {
            // A Boolean "clipboardEnable" inside a HashMap "clipboardConfig" overrides the default
            // in either direction. A missing, non-map or non-Boolean value keeps the default, and
            // so does any exception while reading it.
            Object config = ActivityConfigManager.getConfigValue("clipboardConfig");
            if (config != null && (config instanceof HashMap)) {
                Object clipboardEnableObj = ((HashMap) config).get("clipboardEnable");
                if (clipboardEnableObj != null && clipboardEnableObj instanceof Boolean) {
                    copyEnable = (boolean) clipboardEnableObj;
                }
            }
        } catch (Exception e) {
        }

        if (copyEnable) {
            try {
                // Each read attempt is reported as "acv_clipboard_call", with status 1 on success
                // or 2 when reading throws. A failed read and a disabled clipboard both end by
                // returning "".
                String copyString = ClipboardUtils.INSTANCE.getText(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", 1);
                } catch (JSONException exception) {
                }
                reportMonitor("acv_clipboard_call", jsonObject, new JSONObject(), new JSONObject());
                return copyString;
            } catch (Exception e) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", 2);
                } catch (JSONException exception) {
                }
                reportMonitor("acv_clipboard_call", jsonObject, new JSONObject(), new JSONObject());
            }
        }
        return "";
    }

    @Override
    public void clearClipboardText() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "966665f95e094cf2b5cd4c2b48d19509") != null) {
            return;
        }
        // Clearing checks only the SDK config and invite_on. The "clipboardConfig" override that
        // getClipboardText consults is not read here, so the two methods can disagree on whether
        // the clipboard is enabled.
        boolean copyEnable = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig() != null && RNService.rnConfig != null && RNService.rnConfig.invite_on;
        if (copyEnable) {
            ClipboardUtils.INSTANCE.clear(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
        }
    }

    @Override
    public void setRegexpRule(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, patchRedirect, false, "f311e42876f32d26e8f63ee5aa2de8ab") != null) {
            return;
        }
        // Values are stored in shared preferences under the given key with the app context.
        // getRegexpRule reads them back with the same key.
        SpUtil.setSharedPreferences(key, value, ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
    }

    @Override
    public String getRegexpRule(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, patchRedirect, false, "2f3c76a8133c55a1635ba41877016181");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        return SpUtil.getSharedPreferences(key, ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());
    }

    @Override
    public void setBundleMode(int mode) {
        // BUNDLE_MODE is a static field of RNConfig, so the mode applies to the whole process, and
        // getBundleMode reads the same field back.
        RNConfig.BUNDLE_MODE = mode;
    }

    @Override
    public void setCommonPackage(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this, patchRedirect, false, "1abfba9b5382e58f328e61f92ebb31ad") != null) {
            return;
        }
        // An empty or null package name is ignored, leaving the previously configured common
        // package in place.
        if (!TextUtils.isEmpty(s)) {
            RNConfig.setCommonPackage(s);
        }
    }

    @Override
    public void setPrelodPackage(ArrayList<String> packages) {
        if (PatchProxy.proxy(new Object[]{packages}, this, patchRedirect, false, "83999526d05b379ef3b380b58d5388bc") != null) {
            return;
        }
        // A null or empty list is ignored, so an earlier preload list is never cleared through
        // this method.
        if (packages != null && packages.size() > 0) {
            RNConfig.setPrelodPackage(packages);
        }
    }

    @Override
    public int getBundleMode() {
        return RNConfig.BUNDLE_MODE;
    }

    @Override
    public void handleError(Exception exception, Bundle params) {
        if (PatchProxy.proxy(new Object[]{exception, params}, this, patchRedirect, false, "f4debedc6b096031be50d62ad51cee77") != null) {
            return;
        }
        // error_code is the code carried by a BaseRNErrorException, "-2001" for any other
        // exception, and "-9999" with an empty message when the exception is null.
        HashMap<String, Object> data = new HashMap<>();
        if (exception != null) {
            if (exception instanceof BaseRNErrorException) {
                data.put("error_code", ((BaseRNErrorException) exception).getCode());
            } else {
                data.put("error_code", "-2001");
            }
            data.put("error_msg", exception.getMessage());
        } else {
            data.put("error_code", "-9999");
            data.put("error_msg", "");
        }
        // Without params, scene_type is "0" and ingame_id is "". These are the same defaults used
        // when the "type" or "inGameID" keys are absent from the bundle.
        if (params != null) {
            data.put("scene_type", params.getString("type", "0"));
            data.put("ingame_id", params.getString("inGameID", ""));
        } else {
            data.put("scene_type", "0");
            data.put("ingame_id", "");
        }
        // Errors raised in preload-view mode are not forwarded to the game; all others reach Unity
        // as an "error_message" carrying the map built above.
        if (!BRNPreloadViewManager.isPreloadViewMode(params)) {
            UnityMessageBridge.sendToUnity(UnityMessageBridge.createMessage("error_message", data));
        }
    }

    @Override
    public boolean isRNSupported() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "3fdb78ce6a6cd6061cb99141ada8218f");
        if (proxyResult != null) {
            return (Boolean) proxyResult.result;
        }
        return RNUtil.isSupportRN();
    }

    @Override
    public boolean downloadPackage(List<String> list) {
        return false;
    }

    @Override
    public String getDefinedPackageName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "0fabd0374a62d8dc71c3f0a77e645413");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        // Returns an empty string rather than null when there is no app context.
        return ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext() != null ? ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext().getPackageName() : "";
    }

    @Override
    public int isEmulator() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "73556c5c5b89af8ed4633cf691f68461");
        if (proxyResult != null) {
            return (Integer) proxyResult.result;
        }
        return RNService.getIsEmulator(BRNManager.newInstance().getApplicatonContext());
    }

    @Override
    public Map<String, Object> getCommonParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "4eddd35bf8ae0679edeb1303df41a622");
        if (proxyResult != null) {
            return (Map<String, Object>) proxyResult.result;
        }
        Map<String, Object> commands = new HashMap<>();
        // The emulator flag from isEmulator is sent under the key rnisrealmodel. Because
        // isEmulator has its own patch hook, a patch there changes this value too.
        commands.put("rnisrealmodel", isEmulator());
        String gumihoVersion = getGumihoVersion();
        // getGumihoVersion falls back to a fixed default when parsing fails, so this key is
        // normally present; it is skipped only if a patch returns an empty version.
        if (!TextUtils.isEmpty(gumihoVersion)) {
            commands.put("gumiho_version", gumihoVersion);
        }
        IGPMService gpmService = ModuleManager.INSTANCE.getService(IGPMService.class);
        // Each hardware value is fetched from the GPM service only while its cache is empty, then
        // set to "unknown" if it is still empty. For example, with no GPM service all three become
        // "unknown" and stay that way even if the service appears later.
        if (TextUtils.isEmpty(gpuModel) && gpmService != null) {
            gpuModel = gpmService.getGPUModel();
        }
        if (TextUtils.isEmpty(gpuModel)) {
            gpuModel = "unknown";
        }

        if (TextUtils.isEmpty(ramSize) && gpmService != null) {
            // String.valueOf never yields an empty string, so after the first call with a GPM
            // service, ramSize is fixed at whatever number it reported.
            ramSize = String.valueOf(gpmService.getRAMSize());
        }
        if (TextUtils.isEmpty(ramSize)) {
            ramSize = "unknown";
        }

        if (TextUtils.isEmpty(cpuModel) && gpmService != null) {
            cpuModel = gpmService.getCPUModel();
        }
        if (TextUtils.isEmpty(cpuModel)) {
            cpuModel = "unknown";
        }
        commands.put("gumiho_gpu", gpuModel);
        commands.put("gumiho_ram", ramSize);
        commands.put("gumiho_cpu", cpuModel);
        commands.put("gumiho_conf_level", deviceLevel);
        // A fresh map is built on each call; only the hardware strings behind it are cached.
        return commands;
    }

    @Override
    public void logSceneEvent(String type, String extra) {
        if (PatchProxy.proxy(new Object[]{type, extra}, this, patchRedirect, false, "36cb39ee6c99b539fc4a35eeaf0c0d52") != null) {
            return;
        }
        // Scene logging calls are passed straight to GpmSceneLogger, with no checks or
        // transformation here.
        GpmSceneLogger.logSceneInfo(type, extra);
    }

    @Override
    public void logSceneStart(Map<String, Object> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, patchRedirect, false, "3fd252e97c80bdca8017954d5b7b958b") != null) {
            return;
        }
        GpmSceneLogger.logSceneStart(map);
    }

    @Override
    public void logSceneEnd() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "0d0a8459f4299f7cd3e9f77f95bc39f1") != null) {
            return;
        }
        GpmSceneLogger.logSceneEnd();
    }

    @Override
    public void logMemoryUsage() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "89efebe45ccae76811f91f096bc0b189") != null) {
            return;
        }
        GpmSceneLogger.logMemoryUsage();
    }

    @Override
    public String[] getVersionCode(String bundleName, String hostVersion) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bundleName, hostVersion}, this, patchRedirect, false, "02f47baa0ca3c3375e1c448aca23f554");
        if (proxyResult != null) {
            return (String[]) proxyResult.result;
        }
        // Looks up the version range configured for this bundle name and host version in the
        // activity config and returns that array as is.
        return ActivityConfigManager.findPackageVersionRange(bundleName, hostVersion);
    }

    @Override
    public String getGumihoVersion() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "97cdb085769d9240f0d36fe0aeecfb9d");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        // The version is parsed once and cached in the static field. For example, "1.2.3_4-beta"
        // splits into 1, 2, 3 and "4-beta". The suffix after '-' is cut, and the cache becomes
        // "1.2.4", because the third part is not used. Input that does not split into exactly four
        // parts leaves the cache empty, so the fallback below is stored and returned from then on.
        if (TextUtils.isEmpty(gumihoVersion)) {
            String gumihoVer = DouYinAuthHelper.getRocketVersion();
            if (!TextUtils.isEmpty(gumihoVer)) {
                // Expects four parts split by '.' or '_'; the last one may carry a '-' suffix
                String[] splitArr = gumihoVer.split("[._]");
                if (splitArr.length == 4 && splitArr[3] != null) {
                    int index = splitArr[3].indexOf('-');
                    String patmchVer = index != -1 ? splitArr[3].substring(0, index) : splitArr[3];
                    gumihoVersion = splitArr[0] + "." + splitArr[1] + "." + patmchVer;
                }
            }
        }
        if (TextUtils.isEmpty(gumihoVersion)) {
            gumihoVersion = "3.12.2";
        }
        return gumihoVersion;
    }

    @Override
    public void setDeviceLevel(String deviceLevel) {
        if (PatchProxy.proxy(new Object[]{deviceLevel}, this, patchRedirect, false, "e6505c598ab269153ad01abdff315d8c") != null) {
            return;
        }
        // An empty or null level is ignored, keeping the current value, which is "default" at
        // start.
        if (!TextUtils.isEmpty(deviceLevel)) {
            RnExtendCallback.deviceLevel = deviceLevel;
        }

    }

    @Override
    public String getDeviceLevel() {
        return deviceLevel;
    }

    @Override
    public void setFreshMode(boolean model) {
        if (PatchProxy.proxy(new Object[]{new Byte(model ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "786bb9b1893ca80d418166b721379c8e") != null) {
            return;
        }
        // The fresh mode is set statically on ReactInstanceManager, so it affects the whole
        // process.
        ReactInstanceManager.setUIFreshMode(model);
    }

    @Override
    public Bundle getCommonDeviceInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "8434237252b9a0be694216efbb69c2b1");
        if (proxyResult != null) {
            return (Bundle) proxyResult.result;
        }
        // Uses the same lazy caching as getCommonParams and the same static fields, so whichever
        // method runs first fills the values for both. The results are returned as Bundle strings.
        Bundle bundle = new Bundle();
        IGPMService gpmService = ModuleManager.INSTANCE.getService(IGPMService.class);
        if (TextUtils.isEmpty(gpuModel) && gpmService != null) {
            gpuModel = gpmService.getGPUModel();
        }
        if (TextUtils.isEmpty(gpuModel)) {
            gpuModel = "unknown";
        }

        if (TextUtils.isEmpty(ramSize) && gpmService != null) {
            ramSize = String.valueOf(gpmService.getRAMSize());
        }
        if (TextUtils.isEmpty(ramSize)) {
            ramSize = "unknown";
        }

        if (TextUtils.isEmpty(cpuModel) && gpmService != null) {
            cpuModel = gpmService.getCPUModel();
        }
        if (TextUtils.isEmpty(cpuModel)) {
            cpuModel = "unknown";
        }

        bundle.putString("gumiho_gpu", gpuModel);
        bundle.putString("gumiho_ram", ramSize);
        bundle.putString("gumiho_cpu", cpuModel);
        bundle.putString("gumiho_conf_level", deviceLevel);
        return bundle;
    }

    @Override
    public void updateLocalBundleVersion(VersionCheckCallBack cb) {
        if (PatchProxy.proxy(new Object[]{cb}, this, patchRedirect, false, "a2d2a0a1a03bd25b25efc79f3d2e9847") != null) {
            return;
        }
        // Delegates to the BundleVersionManager instance, which reports the versions of all
        // bundles through cb.
        BundleVersionManager.getBVManager().getAllBundleVersion(cb);
    }

    @Override
    public void sendMessageToGame(String methodName, Map params, String from) {
        if (PatchProxy.proxy(new Object[]{methodName, params, from}, this, patchRedirect, false, "5cfd1c0fafc292dc63411568a562b1d5") != null) {
            return;
        }
        // Wraps the method name, params and source into a detailed message, with an empty string
        // as the last argument, before sending it to Unity.
        UnityMessageBridge.sendToUnity(UnityMessageBridge.createMessageWithDetails(methodName, params, from, ""));
    }

    @Override
    public String getAppLanguage() {
        return null;
    }

    @Override
    public String getAccessToken() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "dc3887940ed63287d5799204cc7a715a");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        IGameSdkConfigService gameSdkConfigService = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        // Returns an empty string when no config service is registered.
        return gameSdkConfigService != null ? gameSdkConfigService.getAccessToken() : "";
    }

    @Override
    public void sendLog(boolean isRealtime, String eventType, JSONObject eventParams) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRealtime ? (byte) 1 : (byte) 0), eventType, eventParams}, this, patchRedirect, false, "e3930b29c3532be89e043bf762433622") != null) {
            return;
        }
        // This overload adds a realtime flag and is forwarded unchanged to the main service's
        // matching sendLog.
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog(isRealtime, eventType, eventParams);
    }

    @Override
    public int getServerRegion() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "e1523af196f54207a5da9783541964f7");
        if (proxyResult != null) {
            return (Integer) proxyResult.result;
        }
        // The region code comes from DouYinAuthHelper's default code, not from any server
        // response.
        return DouYinAuthHelper.getDefaultCode();
    }

    @Override
    public void setResizeMode(boolean reset) {
        if (PatchProxy.proxy(new Object[]{new Byte(reset ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "24cec3887d0174fb1d3be5f8c73bc2ca") != null) {
            return;
        }
        RNBaseServiceModule instance = RNBaseServiceModule.getInstance();
        // Does nothing when the RN base service module has no instance yet.
        if (instance != null) {
            instance.setResizeMode(reset);
        }
    }

    @Override
    public String getInstallId() {
        // Stays an empty string when the main service is not registered.
        String InstallId = "";
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "490db564421195d81c166d616dd6cc46");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        IMainInternalService mainService = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        if (mainService != null) {
            InstallId = mainService.getInstallId();
        }
        return InstallId;
    }

    @Override
    public int[] getFPSflag() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "aa9f65a2b7bf724d1fdeb8f0d1c68cb5");
        if (proxyResult != null) {
            return (int[]) proxyResult.result;
        }
        // Returns {0, 0} when the RN base service module has no instance; otherwise it returns the
        // module's static FPS flags.
        if (RNBaseServiceModule.getInstance() != null) {
            return RNBaseServiceModule.getFPSflag();
        }
        return new int[]{0, 0};
    }
}
