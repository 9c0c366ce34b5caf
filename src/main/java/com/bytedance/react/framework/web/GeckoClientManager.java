/*
 * Builds and holds the single offline-resource client from com.bytedance.geckox and requests
 * updates for a growing set of target channels. init chooses a host, app id and version from
 * BRNManager settings and builds a config. It then creates mGeckoClient through d.a and issues a
 * first request, built from the shared channels list under the access key, with common custom
 * parameters. addPackagesAndUpdate adds any new channel names to the same list and issues another
 * request, or falls back to init when no client exists yet. Both requests report to the one static
 * mGeckoListener.
 */
package com.bytedance.react.framework.web;

import android.text.TextUtils;

import com.bytedance.geckox.OptionCheckUpdateParams;
import com.bytedance.geckox.d;
import com.bytedance.geckox.f;
import com.bytedance.geckox.model.CheckRequestBodyModel;
import com.bytedance.geckox.net.b;
import com.bytedance.geckox.net.c;
import com.bytedance.geckox.statistic.a_2;
import com.bytedance.react.framework.core.BRNManager;
import com.bytedance.ttgame.rn.market.InvitationConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GeckoClientManager {
    private static GeckoClientManager mGeckoClientManager;
    private static d mGeckoClient;
    /**
     * Millisecond timestamps per channel in an unsynchronized map; getStartTime returns -1 when
     * none was recorded.
     */
    private static Map<String, Long> startTimeMap = new HashMap<>();

    public void putStartTime(String channel) {
        startTimeMap.put(channel, System.currentTimeMillis());
    }

    public Long getStartTime(String channel) {
        return startTimeMap.containsKey(channel) ? startTimeMap.get(channel) : -1L;
    }

    /**
     * Double-checked locking, so the lock is only taken while the instance is still null.
     */
    public static GeckoClientManager getInstance() {
        if (mGeckoClientManager == null) {
            synchronized (GeckoClientManager.class) {
                if (mGeckoClientManager == null) {
                    mGeckoClientManager = new GeckoClientManager();
                }
            }
        }
        return mGeckoClientManager;
    }

    /**
     * The same list object is placed in every request map, so later additions are visible through
     * maps built earlier.
     */
    private static List<CheckRequestBodyModel.TargetChannel> channels = Collections.synchronizedList(new ArrayList<>());

    /**
     * Returns a copy so callers can iterate it without holding the shared list's lock.
     */
    public static List<CheckRequestBodyModel.TargetChannel> getChannels() {
        List<CheckRequestBodyModel.TargetChannel> tmpChannels = Collections.synchronizedList(new ArrayList<>());
        tmpChannels.addAll(channels);
        return tmpChannels;
    }

    private static GeckoListener mGeckoListener = new GeckoListener();

    private GeckoClientManager() {
    }

    /**
     * Only takes effect if it is set before init runs; otherwise init uses a new b().
     */
    private GeckoNetInterface mGeckoNetInterface;

    public void setmGeckoNetInterface(GeckoNetInterface mGeckoNetInterface) {
        this.mGeckoNetInterface = mGeckoNetInterface;
    }

    public d getGeckoClient() {
        return mGeckoClient;
    }

    /**
     * Returns false for an empty list or if the setup throws. A version from getGumihoVersion
     * takes priority, and getVersion is only the fallback.
     */
    public boolean init(List<String> aids) {
        if (aids.size() < 1) {
            return false;
        }
        String accessKey = WebOfflineConfig.getGeckoAdAccessKey();
        String version = BRNManager.newInstance().getGumihoVersion();
        if (TextUtils.isEmpty(version)) {
            version = getVersion();
        }
        String deviceId = BRNManager.newInstance().getServerDeviceIdAgent();
        String rootPath = WebOfflineConfig.offlineRootDir();
        int area = BRNManager.newInstance().getServerRegion();

        // Example: area 0 or a CN flavor gives the cn host, area 20 gives va, and area 10 or any
        // other value keeps sg. A BOE build then overrides all of these.
        String host = "offline-sg.example";
        if (area == 0 || BRNManager.newInstance().isCnFlavor()) {
            host = "offline-cn.example";
        } else if (area == 10) {
            // region 10 keeps the default host
        } else if (area == 20) {
            host = "offline-va.example";
        }
        if (BRNManager.newInstance().isBoe()) {
            host = "offline-boe.example";
        }
        // 34 unless the build is the CN flavor.
        long aid = 34;
        if(BRNManager.newInstance().isCnFlavor()){
            aid = 10123;
        }

        c mGurdNetDependImpl = null;
        if (mGeckoNetInterface != null) {
            mGurdNetDependImpl = mGeckoNetInterface.getNetWorkModule();
        }
        if (mGurdNetDependImpl == null) {
            mGurdNetDependImpl = new b();
        }

        // Every builder value comes from the locals above; the anonymous a_2 forwards each upload
        // to BRNManager.sendLog with false as its first argument.
        try {
            f globalConfig = new f.a_2(
                    BRNManager.newInstance().getAppContext())
                    .b(new String[]{accessKey})
                    .a(aid)
                    .b(deviceId)
                    .c(host)
                    .a(version)
                    .a(new String[]{accessKey})
                    .a(new File(rootPath))
                    .a(mGurdNetDependImpl)
                    .a(false)
                    .c(true)
                    .a(new a_2() {
                        @Override
                        public void upload(String s, JSONObject jsonObject) {
                            BRNManager.newInstance().sendLog(false, s, jsonObject);
                        }
                    })
                    .a();

            Map<String, List<CheckRequestBodyModel.TargetChannel>> map = new HashMap<>();
            d gecko = d.a(globalConfig);

            // Appends one target channel per given name, with no check for names already in the
            // list.
            for (int i = 0; i < aids.size(); i++) {
                CheckRequestBodyModel.TargetChannel targetChannel = new CheckRequestBodyModel.TargetChannel(aids.get(i));
                channels.add(targetChannel);
            }
            map.put(accessKey, channels);

            mGeckoClient = gecko;
            // This first request passes the common parameters and the shared listener wrapped in
            // com.bytedance.geckox.listener.d.
            mGeckoClient.a("default", getCommonParms(accessKey), map, new com.bytedance.geckox.listener.d(mGeckoListener));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * An empty accessKey gives an empty outer map. Values are turned into strings with + "", and
     * server_id and register_country are only added when they are non-empty.
     */
    public static Map<String, Map<String, Object>> getCommonParms(String accessKey) {
        Map<String, Map<String, Object>> mParams = new HashMap<>();
        if (!TextUtils.isEmpty(accessKey)) {
            Map<String, Object> parms = new HashMap<>();
            parms.put("rnisrealmodel", BRNManager.newInstance().isEmulator() + "");
            parms.put("rn_version", "0.62.2");
            parms.put("gumiho_conf_level", BRNManager.newInstance().getDeviceLevel() + "");
            //server_id
            if (!TextUtils.isEmpty(InvitationConfig.serverId)) {
                parms.put("server_id", InvitationConfig.serverId);
            }
            String registerCountry = BRNManager.newInstance().getRegisterCountry();
            if (!TextUtils.isEmpty(registerCountry)) {
                parms.put("register_country", registerCountry);
            }
            mParams.put(accessKey, parms);
        }
        return mParams;
    }

    /**
     * Example: channels [a,b] and input [b,c] leave the input as [c] and channels as [a,b,c]; the
     * caller's list is modified. The request below disables throttling.
     */
    public void addPackagesAndUpdate(List<String> tmpUpdateList) {
        if (tmpUpdateList != null && channels != null) {
            if (mGeckoClient != null) {
                // A synchronized list must be locked by hand while it is iterated, and holding the
                // same lock covers the appends that follow.
                synchronized (channels) {
                for (CheckRequestBodyModel.TargetChannel channel : channels) {
                    if (channel != null) {
                        String name = channel.channelName;
                        if (!TextUtils.isEmpty(name)) {
                            if (tmpUpdateList.contains(name)) {
                                tmpUpdateList.remove(name);
                            }
                        }
                    }
                }

                for (int i = 0; i < tmpUpdateList.size(); i++) {
                    CheckRequestBodyModel.TargetChannel targetChannel = new CheckRequestBodyModel.TargetChannel(tmpUpdateList.get(i));
                    channels.add(targetChannel);
                }
                }
                Map<String, List<CheckRequestBodyModel.TargetChannel>> map = new HashMap<>();
                String accessKey = WebOfflineConfig.getGeckoAdAccessKey();
                map.put(accessKey, channels);
                OptionCheckUpdateParams param = new OptionCheckUpdateParams();
                param.setCustomParam(getCommonParms(accessKey));
                param.setEnableThrottle(false);
                param.setListener(mGeckoListener);
                mGeckoClient.a("default", map, param);
            } else {
                // With no client yet, the given names become the initial channels of a fresh init.
                init(tmpUpdateList);
            }
        }
    }

    /**
     * CN flavor builds use the SDK version; all others use the global version.
     */
    private String getVersion() {
        if (BRNManager.newInstance().isCnFlavor()) {
            return BRNManager.newInstance().getSDKVersion();
        }

        return BRNManager.newInstance().getGlobalVersion();
    }
}
