package com.bytedance.ttgame.core.applog;

import java.util.Map;

import org.json.JSONObject;

/**
 * Holds the SDK's view of the log SDK (TeaAgent), set once at init by the flavor's adapter; the
 * network layer and the app-log service read ids and common parameters through it.
 */
public class BaseAppLogContextHolder {
    /**
     * What the SDK asks of the log SDK.
     */
    public interface ITeaAgent {
        /** The URL with the common parameters added to its query. */
        String addCommonParams(String url, boolean isApi);

        /** Puts the common parameters into the map; keys already there are kept unless override. */
        void putCommonParams(Map<String, String> params, boolean override);

        void onNetConfigUpdate(JSONObject config, boolean success);

        String getInstallId();

        String getServerDeviceId();

        String getUserId();

        /** Fills the map with the install's ids. */
        void getSSIDs(Map<String, String> ssids);

        /** The key of the openudid in getSSIDs. */
        String fetchAppLogOpenUdid();
    }

    private static final BaseAppLogContextHolder INSTANCE = new BaseAppLogContextHolder();

    private volatile ITeaAgent teaAgent;

    public static BaseAppLogContextHolder getInstance() {
        return INSTANCE;
    }

    public void init(ITeaAgent agent) {
        this.teaAgent = agent;
    }

    public ITeaAgent fetchTeaAgent() {
        return teaAgent;
    }
}
