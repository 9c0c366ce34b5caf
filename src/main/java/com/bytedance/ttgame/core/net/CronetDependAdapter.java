/*
 * Supplies the Cronet network stack with app, device and configuration data through one shared
 * adapter object, which inJect registers with both the depend manager and the app provider
 * manager. Most getters read their value fresh on each call. The sources are services fetched
 * through ModuleManager, the app-log agent held by BaseAppLogContextHolder, or AppInfoUtil using
 * the context from TTService. The build flavor (CN or not) and the region pick the SDK app id, the
 * SDK version and the built-in default domain JSON. Native library loading goes to the core
 * service's loader when one is set, and the one instance field keeps the last effective connection
 * type reported back by the stack.
 */
package com.bytedance.ttgame.core.net;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.framwork.core.monitor.d;
import com.bytedance.ttgame.core.applog.ApplogUtils;
import com.bytedance.ttgame.core.applog.BaseAppLogContextHolder;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.rocketapi.callback.ILibLoader;
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil;
import com.bytedance.ttgame.sdk.module.utils.I18nUtils;
import com.bytedance.ttnet.cronet.AbsCronetDependAdapter;

import java.util.HashMap;
import java.util.Map;

import org.chromium.CronetAppProviderManager;
import org.chromium.CronetDependManager;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CronetDependAdapter extends AbsCronetDependAdapter {
    /**
     * Last index passed to onEffectiveConnectionTypeChanged and read back through
     * getNetEffectiveConnectionType; it stays 0 until the first callback arrives.
     */
    private int netEffectiveConnectionType = 0;
    /**
     * The constructor is private, so this is the one object that inJect registers with both
     * managers.
     */
    public static CronetDependAdapter INSTANCE = new CronetDependAdapter();

    private CronetDependAdapter() {
    }

    /**
     * Registers with the depend manager first and the app provider manager second, so if the first
     * call throws, the second is skipped. Any Throwable, errors as well as exceptions, is logged
     * as a warning and swallowed, and the caller carries on without the adapter registered.
     */
    public static void inJect() {
        try {
            CronetDependManager.inst().setAdapter(INSTANCE);
            CronetAppProviderManager.inst().setAdapter(INSTANCE);
        } catch (Throwable e) {
            Logger.w("CronetDependAdapter", "load CronetDependManager exception: " + e);
        }
    }

    /**
     * Forwards a monitor event from the stack: s holds the event as JSON text and s1 its log type.
     * The text is parsed into a JSONObject and passed with the type to the core service's
     * monitorCommonLog. Malformed JSON or any other failure is caught and its stack trace printed,
     * so the event is dropped without the caller seeing an error.
     */
    @Override
    public void sendAppMonitorEvent(String s, String s1) {
        try {
            // The raw JSON and log type are logged only when Logger debug output is on, so the
            // string is not built otherwise.
            if(Logger.debug()){
                Logger.d("CronetDependAdapter","Get monitor json = "+s+" logType = "+s1);
            }
            if (ModuleManager.INSTANCE.getService(ICoreInternalService.class).isDebug()) {
                d.a();
            }
            // monitorCommonLog takes the log type first and the parsed object second; if
            // getService returned null here, the call would throw and land in the catch as well.
            ModuleManager.INSTANCE.getService(ICoreInternalService.class).monitorCommonLog(s1,new JSONObject(s));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an object whose only key, bypass_boe_host_list, holds the seven hosts below in that
     * order, and returns it serialized. A JSONException is ignored, and whatever the object holds
     * at that point is still serialized.
     */
    @Override
    public String getBypassBOEJSON() {
        String json="";
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray.put("pay-boe.service-one.example");
            jsonArray.put("203.0.113.1");
            jsonArray.put("v-ws-boe-a.internal-two.example");
            jsonArray.put("v-ali-boe.internal-two.example");
            jsonArray.put("frontier-boe.internal-three.example");
            jsonArray.put("frontier-boei18n.internal-three.example");
            jsonArray.put("webcast-open.internal-two.example");
            jsonObject.put("bypass_boe_host_list", jsonArray);
        } catch (JSONException e) {

        }
        json = jsonObject.toString();
        return json;
    }

    /**
     * True when the core service reports debug, or when the configured app id is 1781, 1782 or
     * 1878. With no core service it returns false. With no SDK config appId stays null, no equals
     * check matches, and only isDebug counts. Example: a release build whose appId is "1782" still
     * returns true.
     */
    @Override
    public boolean loggerDebug() {
        ICoreInternalService service = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        if(service!=null){
            String appId=service.getSdkConfig()!=null?service.getSdkConfig().appId:null;
            return service.isDebug()|| "1781".equals(appId)||"1782".equals(appId)|| "1878".equals(appId);
        }
        return false;
    }

    /**
     * Install id from the app-log agent held by BaseAppLogContextHolder; getDeviceId and getUserId
     * below read the server device id and the user id from the same agent, fetched anew on each
     * call.
     */
    @Override
    public String getIId() {
        return BaseAppLogContextHolder.getInstance().fetchTeaAgent().getInstallId();
    }

    @Override
    public String getDeviceId() {
        return BaseAppLogContextHolder.getInstance().fetchTeaAgent().getServerDeviceId();
    }

    @Override
    public String getUserId() {
        return BaseAppLogContextHolder.getInstance().fetchTeaAgent().getUserId();
    }

    /**
     * Returns "" when the core service has no SDK config, and otherwise the config's appId as it
     * is.
     */
    @Override
    public String getAppId() {
        if (ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig()==null){
            return "";
        }
        return ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig().appId;
    }

    @Override
    public String getAppName() {
        return AppInfoUtil.getAppName(TTService.getTTContext());
    }

    /**
     * Passes the SDK config, null or not, together with the app context to ApplogUtils and returns
     * its result.
     */
    @Override
    public String getChannel() {
        return ApplogUtils.getChannel(TTService.getTTContext(),ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig());
    }

    /**
     * The installed app's version code as a decimal string; getManifestVersionCode returns the
     * same value.
     */
    @Override
    public String getVersionCode() {
        return String.valueOf(AppInfoUtil.getAppVersionCode(TTService.getTTContext()));
    }

    @Override
    public String getVersionName() {
        return AppInfoUtil.getAppVersionName(TTService.getTTContext());
    }

    /**
     * Returns "" without an SDK config. Otherwise a nonzero updateVersionCode from the config
     * wins, and 0 falls back to the app's version code. For example, updateVersionCode 305 gives
     * "305", while 0 with an app version code of 120 gives "120".
     */
    @Override
    public String getUpdateVersionCode() {
        if (ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig()==null){
            return "";
        }
        return String.valueOf(ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig().updateVersionCode==0? AppInfoUtil.getAppVersionCode(TTService.getTTContext()):ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig().updateVersionCode);
    }

    @Override
    public String getManifestVersionCode() {
        return String.valueOf(AppInfoUtil.getAppVersionCode(TTService.getTTContext()));
    }

    /**
     * The agent fills the map with its ids, and the entry is looked up under the key returned by
     * fetchAppLogOpenUdid. Any value that StringUtils.isEmpty treats as empty comes back as "".
     */
    @Override
    public String getOpenUdid() {
        Map<String, String> ssids = new HashMap<>();
        BaseAppLogContextHolder.getInstance().fetchTeaAgent().getSSIDs(ssids);
        String openUdid = ssids.get(BaseAppLogContextHolder.getInstance().fetchTeaAgent().fetchAppLogOpenUdid());
        if (StringUtils.isEmpty(openUdid)) {
            return "";
        }
        return openUdid;
    }

    /**
     * "1781" for the CN flavor and "1782" for any other; loggerDebug treats both of these ids as
     * debug.
     */
    @Override
    public String getSdkAppId() {
        return String.valueOf(FlavorUtilKt.isCnFlavor()?1781:1782);
    }

    /**
     * The CN flavor reports the config service's SDK version, and every other flavor reports its
     * global SDK version.
     */
    @Override
    public String getSdkVersion() {
        return FlavorUtilKt.isCnFlavor()?ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getSdkVersion():ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getGlobalSdkVersion();
    }

    // Default TTNet domain config, chosen by flavor and region
    @Override
    public String getGetDomainDefaultJSON() {
        // The CN flavor takes this branch before any region check. Its config resolves hosts
        // through an HTTP DNS domain with one backup domain and preset addresses. It keeps an SSL
        // session file cache for the whitelisted host:port pairs and adds one dispatch action for
        // the /q path on the DNS host, with both DNS hosts as targets. It shares the 500 ms retry
        // delay, the 5 attempts and the error list with the other branches, but sets no QUIC keys.
        if(FlavorUtilKt.isCnFlavor()){
            return "{ \n" +
                    "    \"data\": { \n" +
                    "        \"chromium_open\": 1, \n" +
                    "        \"ttnet_url_dispatcher_enabled\": 1, \n" +
                    "        \"http_dns_enabled\": 1,\n" +
                    "        \"ttnet_http_dns_enabled\": 1, \n" +
                    "        \"ttnet_http_dns_timeout\": 2, \n" +
                    "        \"ttnet_http_dns_prefer\": 1,\n" +
                    "        \"ttnet_tt_http_dns_domain\": \"dig.dns-one.example\",\n" +
                    "        \"ttnet_http_dns_google\": 0,\n" +
                    "        \"httpdns_backup_domains\": [ \n" +
                    "            \"dig.dns-two.example\" \n" +
                    "        ], \n" +
                    "        \"ttnet_http_dns_bypass_str_domains\": [ \n" +
                    "            \"dig.dns-one.example\" \n" +
                    "        ],\n" +
                    "        \"tt_ssl_config\": { \n" +
                    "            \"enable_file_cache\": 1, \n" +
                    "            \"file_cache_whitelist\": [ \n" +
                    "                \"gsdk.service-two.example:443\", \n" +
                    "                \"gsdk.service-one.example:443\",  \n" +
                    "                \"bsdk.service-two.example:443\", \n" +
                    "                \"bsdk.service-one.example:443\", \n" +
                    "                \"dig.dns-one.example:443\"\n" +
                    "            ], \n" +
                    "            \"session_timeout\": 259200 \n" +
                    "        }, \n" +
                    "        \"ttnet_local_dns_timeout_map\": { \n" +
                    "            \"dig.dns-one.example\": 1\n" +
                    "        },\n" +
                    "        \"ttnet_http_dns_addr\": {  \n" +
                    "            \"dig.dns-one.example\": \"203.0.113.18,203.0.113.17,203.0.113.16,203.0.113.19\",\n" +
                    "            \"bsdk.service-two.example\":\"203.0.113.102\",\n" +
                    "            \"bsdk.service-one.example\":\"203.0.113.102\",\n" +
                    "            \"gsdk.service-two.example\":\"203.0.113.102\",\n" +
                    "            \"gsdk.service-one.example\":\"203.0.113.102\" \n" +
                    "        }, \n" +
                    "        \"ttnet_prefer_dns_addr\": { \n" +
                    "            \"dig.dns-two.example\": \"203.0.113.18,203.0.113.17,203.0.113.16,203.0.113.19\" \n" +
                    "        },\n" +
                    "        \"ttnet_dispatch_actions\": [ \n" +
                    "            { \n" +
                    "                \"act_priority\": 40000, \n" +
                    "                \"action\": \"dispatch\", \n" +
                    "                \"param\": { \n" +
                    "                    \"dispatch_strategy\": 3, \n" +
                    "                    \"equal_group\": [ \n" +
                    "                        \"/q\" \n" +
                    "                    ], \n" +
                    "                    \"host_group\": [ \n" +
                    "                        \"dig.dns-one.example\" \n" +
                    "                    ], \n" +
                    "                    \"service_name\": \"tthttpdns\", \n" +
                    "                    \"strategy_info\": { \n" +
                    "                        \"forbid_duration\": 300, \n" +
                    "                        \"forbid_threshold\": 0.2, \n" +
                    "                        \"least_sample\": 5, \n" +
                    "                        \"target_hosts\": [ \n" +
                    "                            \"dig.dns-one.example\", \n" +
                    "                            \"dig.dns-two.example\" \n" +
                    "                        ] \n" +
                    "                    } \n" +
                    "                }, \n" +
                    "                \"rule_id\": 64927, \n" +
                    "                \"sign\": \"3a81ffd1ac34012c255005ad461dd23d\" \n" +
                    "            } \n" +
                    "        ], \n" +
                    "        \"request_retry_forbide_host_list\": \"dig.dns-one.example,dig.dns-two.example\",\n" +
                    "        \"ttnet_request_retry_delay_interval_ms\": 500, \n" +
                    "        \"ttnet_request_retry_error_list\": [ \n" +
                    "            -21, \n" +
                    "            -106, \n" +
                    "            -109, \n" +
                    "            -7, \n" +
                    "            -126 \n" +
                    "        ], \n" +
                    "        \"ttnet_request_retry_max_attempts\": 5,\n" +
                    "        \"ttnet_local_dns_time_out\": 2, \n" +
                    "        \"share_cookie_host_list\":\".service-one.example,.service-two.example\",\n" +
                    "        \"ttnet_socket_pool_param\": { \n" +
                    "            \"unused_idle_socket_timeout\": 60, \n" +
                    "            \"used_idle_socket_timeout\": 90 \n" +
                    "        }\n" +
                    "    }, \n" +
                    "    \"message\": \"success\" \n" +
                    "}";
        }
        // Non-CN flavors split on region. The America branch points HTTP DNS at a fixed IP address
        // rather than a domain and bars that address from retries. It also enables QUIC for one
        // host on port 443 with keepalive pings and pins that host's address.
        if (I18nUtils.isAmerica()){
            return "{\n" +
                    "    \"data\":{\n" +
                    "        \"chromium_open\":1,\n" +
                    "        \"ttnet_url_dispatcher_enabled\":1,\n" +
                    "        \"ttnet_http_dns_enabled\":1,\n" +
                    "        \"ttnet_http_dns_google\":0,\n" +
                    "        \"ttnet_http_dns_prefer\":1,\n" +
                    "        \"ttnet_http_dns_timeout\":2,\n" +
                    "        \"ttnet_local_dns_time_out\":2,\n" +
                    "        \"ttnet_tt_http_dns\":1,\n" +
                    "        \"ttnet_tt_http_dns_domain\":\"203.0.113.99\",\n" +
                    "        \"ttnet_http_dns_bypass_str_domains\":[\n" +
                    "            \"203.0.113.99\"\n" +
                    "        ],\n" +
                    "        \"request_retry_forbide_host_list\":\"203.0.113.99\",\n" +
                    "        \"ttnet_request_retry_delay_interval_ms\":500,\n" +
                    "        \"ttnet_request_retry_error_list\":[\n" +
                    "            -21,\n" +
                    "            -106,\n" +
                    "            -109,\n" +
                    "            -7,\n" +
                    "            -126\n" +
                    "        ],\n" +
                    "        \"ttnet_request_retry_max_attempts\":5,\n" +
                    "        \n" +
                    "        \"share_cookie_host_list\":\".service-va.example,.game-api.example\",\n" +
                    "        \"ttnet_quic_enabled\":1,\n" +
                    "        \"ttnet_quic_hint\":{\n" +
                    "            \"gsdk-quic-gcp-va.game-api.example\":443\n" +
                    "        },\n" +
                    "        \"ttnet_quic_internal_param\":{\n" +
                    "            \"congestion_control_type\":2,\n" +
                    "            \"max_server_configs_stored\":10,\n" +
                    "            \"max_time_before_0rtt_crypto_handshake_seconds\":2,\n" +
                    "            \"ping_keepalive_hosts\":[\n" +
                    "                \"gsdk-quic-gcp-va.game-api.example\"\n" +
                    "            ],\n" +
                    "            \"ping_keepalive_interval\":25,\n" +
                    "            \"quic_version\":\"Q043\"\n" +
                    "        },\n" +
                    "        \n" +
                    "        \"ttnet_http_dns_addr\":{\n" +
                    "            \"gsdk-quic-gcp-va.game-api.example\":\"203.0.113.211\"\n" +
                    "        },\n" +
                    "        \n" +
                    "        \"ttnet_socket_pool_param\":{\n" +
                    "            \"unused_idle_socket_timeout\":60,\n" +
                    "            \"used_idle_socket_timeout\":90\n" +
                    "        }\n" +
                    "    },\n" +
                    "    \"message\":\"success\"\n" +
                    "}";
        }else {
            // Every other non-CN region uses the same layout as the America branch, but with
            // different cookie domains, two QUIC hosts instead of one and a different pinned
            // address.
            return "{\n" +
                    "    \"data\":{\n" +
                    "        \"chromium_open\":1,\n" +
                    "        \"ttnet_url_dispatcher_enabled\":1,\n" +
                    "        \"ttnet_http_dns_enabled\":1,\n" +
                    "        \"ttnet_http_dns_google\":0,\n" +
                    "        \"ttnet_http_dns_prefer\":1,\n" +
                    "        \"ttnet_http_dns_timeout\":2,\n" +
                    "        \"ttnet_local_dns_time_out\":2,\n" +
                    "        \"ttnet_tt_http_dns\":1,\n" +
                    "        \"ttnet_tt_http_dns_domain\":\"203.0.113.99\",\n" +
                    "        \"ttnet_http_dns_bypass_str_domains\":[\n" +
                    "            \"203.0.113.99\"\n" +
                    "        ],\n" +
                    "        \"request_retry_forbide_host_list\":\"203.0.113.99\",\n" +
                    "        \"ttnet_request_retry_delay_interval_ms\":500,\n" +
                    "        \"ttnet_request_retry_error_list\":[\n" +
                    "            -21,\n" +
                    "            -106,\n" +
                    "            -109,\n" +
                    "            -7,\n" +
                    "            -126\n" +
                    "        ],\n" +
                    "        \"ttnet_request_retry_max_attempts\":5,\n" +
                    "        \n" +
                    "        \"share_cookie_host_list\":\".service-sg.example,.game-api.example\",\n" +
                    "        \n" +
                    "        \"ttnet_quic_enabled\":1,\n" +
                    "        \"ttnet_quic_hint\":{\n" +
                    "            \"global-payment-quic-gcp.service-sg.example\":443,\n" +
                    "            \"gsdk-quic-gcp-sg.game-api.example\":443\n" +
                    "        },\n" +
                    "        \"ttnet_quic_internal_param\":{\n" +
                    "            \"congestion_control_type\":2,\n" +
                    "            \"max_server_configs_stored\":10,\n" +
                    "            \"max_time_before_0rtt_crypto_handshake_seconds\":2,\n" +
                    "            \"ping_keepalive_hosts\":[\n" +
                    "                \"global-payment-quic-gcp.service-sg.example\",\n" +
                    "                \"gsdk-quic-gcp-sg.game-api.example\"\n" +
                    "            ],\n" +
                    "            \"ping_keepalive_interval\":25,\n" +
                    "            \"quic_version\":\"Q043\"\n" +
                    "        },\n" +
                    "        \n" +
                    "        \"ttnet_http_dns_addr\":{\n" +
                    "            \"gsdk-quic-gcp-sg.game-api.example\":\"203.0.113.43\"\n" +
                    "        },\n" +
                    "        \n" +
                    "        \"ttnet_socket_pool_param\":{\n" +
                    "            \"unused_idle_socket_timeout\":60,\n" +
                    "            \"used_idle_socket_timeout\":90\n" +
                    "        }\n" +
                    "    },\n" +
                    "    \"message\":\"success\"\n" +
                    "}";
        }
    }

    /**
     * True exactly when the core service has a library loader, which is the only case in which
     * doLoadLibrary loads anything.
     */
    @Override
    public boolean needCustomLoadLibrary() {
        return ModuleManager.INSTANCE.getService(ICoreInternalService.class).getLibraryLoader()!=null;
    }

    @Override
    public void doLoadLibrary(String lib) {
        // The loader is fetched again on each call; if it has become null since
        // needCustomLoadLibrary was checked, nothing is loaded and the request returns without
        // error.
        ILibLoader libLoader = ModuleManager.INSTANCE.getService(ICoreInternalService.class).getLibraryLoader();
        if(libLoader!=null){
            // sscronet depends on these native libraries, load them first
            if ("sscronet".equals(lib)){
                libLoader.loadLibrary("ttcrypto");
                libLoader.loadLibrary("ttboringssl");
            }
            // The requested library itself loads after its prerequisites, or alone for any other
            // name.
            libLoader.loadLibrary(lib);
        }
    }

    /**
     * Stores the index reported by the stack and overwrites the previous one; no range check is
     * made, so any int is kept.
     */
    @Override
    public void onEffectiveConnectionTypeChanged(int ectIndex) {
        this.netEffectiveConnectionType = ectIndex;
    }

    public int getNetEffectiveConnectionType() {
        return netEffectiveConnectionType;
    }
}
