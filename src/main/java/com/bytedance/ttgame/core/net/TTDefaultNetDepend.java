/*
 * Supplies the network stack with its host-side dependencies: app context, the cronet switch,
 * event and monitor logging, config-update callbacks, a private SharedPreferences file named
 * "gsdk", and fixed host and domain tables. Most methods look up services from
 * ModuleManager.INSTANCE at call time, so those services must be registered before the network
 * stack calls in. Config servers and service domains depend on the build flavor (CN or not) and,
 * for non-CN builds, on whether I18nUtils reports America, which decides the order of the server
 * list. The class keeps no state of its own apart from the log tag.
 */
package com.bytedance.ttgame.core.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.applog.BaseAppLogContextHolder;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.sdk.module.utils.I18nUtils;
import com.bytedance.ttnet.ITTNetDepend;
import com.ss.android.token.d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

public class TTDefaultNetDepend implements ITTNetDepend {
    private static final String TAG = "TTDefaultNetDepend";
    @Override
    public Context getContext() {
        return TTService.getTTContext();
    }

    @Override
    public boolean isCronetPluginInstalled() {
        return SdkCoreData.getInstance().isEnableCronet();
    }

    @Override
    public void onColdStartFinish() {

    }

    @Override
    public void mobOnEvent(Context context, String eventName, String labelName, JSONObject extras) {
        // A null extras is replaced with an empty JSONObject so sendLog always gets a non-null
        // payload; context and labelName are not forwarded.
        if(extras == null){
            ModuleManager.INSTANCE.getService(ICoreInternalService.class).sendLog(eventName, new JSONObject());
        }else {
            ModuleManager.INSTANCE.getService(ICoreInternalService.class).sendLog(eventName, extras);
        }
    }

    @Override
    public void onNetConfigUpdate(JSONObject extraNetConfig, boolean status) {
        // The agent is fetched from BaseAppLogContextHolder on every update rather than cached,
        // and receives both the new config and its status.
        BaseAppLogContextHolder.getInstance().fetchTeaAgent().onNetConfigUpdate(extraNetConfig,status);
    }

    @Override
    public void onAppConfigUpdated(Context context, JSONObject config) {
        // The same config is reported under the "api_all" log type to two services, the core
        // internal service and the SDK monitor log service.
        ModuleManager.INSTANCE.getService(ICoreInternalService.class).monitorCommonLog("api_all",config);
        ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class).monitorCommonLog("api_all",config);
    }

    @Override
    public void onShareCookieConfigUpdated(String configValue) {
        // A null or empty value leaves the cookie hosts untouched, and d.a is not called.
        if (!TextUtils.isEmpty(configValue)) {
            List<String> cookieHostList = new ArrayList<>();
            // Example: ".a.example,,b.example" splits into ".a.example", "" and "b.example"; the
            // empty piece is skipped and the leading dot removed, giving [a.example, b.example].
            String[] cookieHostArray = configValue.split(",");
            if (cookieHostArray.length > 0) {
                for(String cookieHost : cookieHostArray) {
                    if (!TextUtils.isEmpty(cookieHost)) {
                        // strip a leading dot from domain entries
                        if (cookieHost.length() > 1 && cookieHost.startsWith(".")) {
                            // A lone "." is kept as it is because the length check needs at least
                            // two characters.
                            cookieHost = cookieHost.substring(1);
                        }
                        cookieHostList.add(cookieHost);
                    }
                }
            }
            // The list is passed on even when every piece was skipped, so an input of "," results
            // in an empty list.
            d.a(cookieHostList);
            Timber.tag(TAG).d("cookieHostList: " + cookieHostList.toString());
        }
    }

    @Override
    public ArrayList<String> getCookieFlushPathList() {
        return null;
    }

    @Override
    public String executeGet(int timeout, String url) {
        // A new Retrofit client with a fixed base URL is created on every call; url is passed to
        // get separately, and timeout is not used.
        IRetrofit retrofitClient = ModuleManager.INSTANCE.getService(IRetrofitService.class).createNewRetrofit("https://bsdk.gamesvc.example/");
        String response =  TTHttpApiImpl.Companion.getInstance().get(retrofitClient,true,url,null,null,null);

        return response;
    }

    @Override
    public void monitorLogSend(String log_type, JSONObject monitor_params) {
        ModuleManager.INSTANCE.getService(ICoreInternalService.class).monitorCommonLog(log_type, monitor_params);
    }

    @Override
    public String getProviderString(Context appContext, String key, String defValue) {
        // Reads use the private "gsdk" preferences file, the same file saveMapToProvider writes,
        // so values saved there are visible here.
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("gsdk", Context.MODE_PRIVATE);
        String value = sharedPreferences.getString(key, defValue);
        return value;
    }

    @Override
    public int getProviderInt(Context appContext, String key, int defValue) {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("gsdk", Context.MODE_PRIVATE);
        int value = sharedPreferences.getInt(key, defValue);
        return value;
    }

    @Override
    public void saveMapToProvider(Context appContext, Map<String, ?> maps) {
        // Any Throwable thrown inside the block is caught and dropped, so callers get no signal
        // about whether the values were saved.
        try {

            SharedPreferences sharedPreferences = appContext.getSharedPreferences("gsdk", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            // A null map returns before any put, so nothing is committed and the file stays
            // unchanged.
            if (null == maps) {
                return;
            }

            for (Map.Entry<String, ?> entry : maps.entrySet()) {
                Object value = entry.getValue();
                // Only Integer, Long, Float, Boolean and String values are written; other types
                // such as Double or Set are skipped, and a null value matches no branch.
                if (value instanceof Integer) {
                    editor.putInt(entry.getKey(), (Integer) value);
                } else if (value instanceof Long) {
                    editor.putLong(entry.getKey(), (Long) value);
                } else if (value instanceof Float) {
                    editor.putFloat(entry.getKey(), (Float) value);
                } else if (value instanceof Boolean) {
                    editor.putBoolean(entry.getKey(), (Boolean) value);
                } else if (value instanceof String) {
                    editor.putString(entry.getKey(), (String) value);
                }
            }

            // commit writes synchronously and blocks the calling thread until the file is written,
            // unlike apply.
            editor.commit();
        } catch (Throwable e) {
        }
    }

    @Override
    public boolean isPrivateApiAccessEnabled() {
        return true;
    }

    @Override
    public int checkHttpRequestException(Throwable throwable, String[] fetchConfigUrlsLevel1) {
        return 0;
    }

    @Override
    public String getHostSuffix() {
        // The "ib" entry in getHostReverseMap is this suffix preceded by the "ib" prefix that
        // getApiIHostPrefix returns.
        return ".appsvc.example";
    }

    @Override
    public String getCdnHostSuffix() {
        return null;
    }

    @Override
    public String[] getConfigServers() {
        // CN builds get their own three hosts; other builds get the same four hosts in both
        // branches, with the useast1a hosts first for America and the alisg hosts first otherwise.
        if(FlavorUtilKt.isCnFlavor()){
            return new String[]{
                    "tnc3-bjlgy.corpnet.example",
                    "tnc3-alisc1.corpnet.example",
                    "tnc3-aliec2.corpnet.example"
            };
        }else{
            if(I18nUtils.isAmerica()){
                return new String[]{
                        "tnc16-useast1a.appsvc-intl.example",
                        "tnc16-useast1a.global-svc.example",
                        "tnc16-alisg.appsvc-intl.example",
                        "tnc16-alisg.global-svc.example"
                };
            }else{
                return new String[]{
                        "tnc16-alisg.appsvc-intl.example",
                        "tnc16-alisg.global-svc.example",
                        "tnc16-useast1a.appsvc-intl.example" ,
                        "tnc16-useast1a.global-svc.example"
                };
            }
        }
    }

    @Override
    public String getApiIHostPrefix() {
        return "ib";
    }

    @Override
    public Map<String, String> getHostReverseMap() {
        // A new map is built on each call, mapping full host names to short keys;
        // log.gamesvc.example is the only entry outside the appsvc.example domain.
        Map<String, String> hostMap = new HashMap<>();
        hostMap.put("ib.appsvc.example","ib");

        hostMap.put("log.gamesvc.example","log");
        hostMap.put("security.appsvc.example","security");
        hostMap.put("ichannel.appsvc.example","ichannel");
        hostMap.put("isub.appsvc.example","isub");
        hostMap.put("mon.appsvc.example","mon");
        return hostMap;
    }

    @Override
    public String getShareCookieMainDomain() {
        // Equals the suffix from getHostSuffix without its leading dot.
        return "appsvc.example";
    }

    @Override
    public int getAppId() {
        // Returns -1 when no SdkConfig is available; a null or non-numeric appId makes
        // Integer.parseInt throw NumberFormatException to the caller.
        SdkConfig sdkConfig = ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig();
        if (sdkConfig != null) {
            return Integer.parseInt(sdkConfig.appId);
        }

        return -1;
    }

    @Override
    public Map<String, String> getTTNetServiceDomainMap() {
        Map<String, String> map = new HashMap<>();
        // Only httpdns and netlog differ between flavors; the boe entry is the same in both, and
        // the non-CN httpdns value is a literal IP address rather than a host name.
        if(FlavorUtilKt.isCnFlavor()){
            map.put("httpdns", "dig.dnsroute.example");
            map.put("netlog", "crash.appsvc.example");
            map.put("boe", ".boe-gateway.internal.example");
        }else{
            map.put("httpdns", "203.0.113.10");
            map.put("netlog", "ttnet-sg.global-svc.example");
            map.put("boe", ".boe-gateway.internal.example");
        }
        return map;
    }
}
