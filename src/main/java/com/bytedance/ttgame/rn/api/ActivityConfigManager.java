/*
 * Holds process-wide static caches for a React Native activity system: a remote key-value config
 * and the per-scene activity and bundle-process lists, each filled from a server endpoint and read
 * by lookup helpers. The key-value config is fetched, saved to SharedPreferences, memoized in
 * kvConfigString and parsed into kvConfigMap. The typed getters read kvConfigMap, and parsing it
 * also pushes bundle, fresh and resize modes into BRNManager. Activity data comes in through
 * parseActivityList, or through fetchBundleList after refreshBundleVersions collects local bundle
 * versions. Both rebuild homeShowProcesses, blankSceneProcesses and sceneActivities, which the
 * find and get methods search in a fixed order. Overlapping kv requests, and overlapping all-scene
 * bundle requests, are each merged into one by queuing callbacks and answering them together when
 * that request ends.
 */
package com.bytedance.ttgame.rn.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.react.framework.core.BRNLogger;
import com.bytedance.react.framework.core.BRNManager;
import com.bytedance.react.framework.core.VersionCheckCallBack;
import com.bytedance.ttgame.rn.market.BundleListCallback;
import com.bytedance.ttgame.rn.market.IFissionUrlListener;
import com.bytedance.ttgame.rn.market.InvitationConfig;
import com.bytedance.ttgame.rn.market.NotifyCallback;
import com.bytedance.ttgame.rn.market.RelationShipCallback;
import com.bytedance.ttgame.rn.market.SceneResultCallback;
import com.bytedance.ttgame.rn.model.ActivityListResponse;
import com.bytedance.ttgame.rn.model.ActivityProcess;
import com.bytedance.ttgame.rn.model.FissionUrlResponse;
import com.bytedance.ttgame.rn.model.NofitfyResponse;
import com.bytedance.ttgame.rn.model.Scene;
import com.bytedance.ttgame.rn.network.NetworkCallback;
import com.bytedance.ttgame.rn.network.NetworkTask;
import com.bytedance.ttgame.rn.utils.JsonMapUtils;
import com.bytedance.ttgame.rn.utils.VersionUtils;
import com.bytedance.ttgame.rn.window.KvConfigCallback;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so all callers in the process share the same caches, request flags and
 * pending-callback queues.
 */
public class ActivityConfigManager {

    /**
     * Scene ids are matched against Scene.sceneId in activity-list responses and against the
     * top-level keys of the rule-list data in fetchBundleList.
     */
    public static final String iconClickSceneId = "icon_click";
    public static final String homeShowSceneId = "home_show";
    /**
     * The empty scene id selects the blank-position processes. TextUtils.isEmpty also treats null
     * as empty, so fetchBundleList handles a null target like an all-scenes request, while
     * blankSceneId.equals(null) is false.
     */
    public static final String blankSceneId = "";

    /**
     * Sent as show_type in the activity-list requests built by fetchRedIconClickScene and
     * queryActivityRelations.
     */
    public static final int defaultShowType = -1;

    private static final String commonSceneId = "common";

    public static final String defaultInGameId = "";
    /**
     * Compared with BRNManager.getBundleMode() in buildActivityTagList. The mode itself is set
     * from gsdkConfig.bundle_mode in the kv config.
     */
    public static final int bundleModeSingle = 1;
    public static final int bundleModeMulti = 2;

    /**
     * Keyed by geckoChannelName and filled only by parseActivityList. ConcurrentHashMap rejects
     * null keys and values, so every activity parsed there needs a non-null channel name.
     */
    public static ConcurrentHashMap<String, Scene.SceneActivity> activityByKeyName = new ConcurrentHashMap<>();
    /**
     * Keyed by activityId. It is filled by parseActivityList and emptied by clearActivityCaches.
     */
    public static ConcurrentHashMap<String, Scene.SceneActivity> activityByIdMap = new ConcurrentHashMap<>();

    /**
     * Processes of the home_show scene. The synchronized LinkedHashMap keeps insertion order, so
     * the lookups return the first inserted match. Keys are processId when filled by
     * parseActivityList and activityId when filled by fetchBundleList.
     */
    public static Map<String, ActivityProcess> homeShowProcesses = Collections.synchronizedMap(new LinkedHashMap<String, ActivityProcess>());
    /**
     * Processes of the blank scene (empty scene id), with the same ordering and the same keying as
     * homeShowProcesses.
     */
    public static Map<String, ActivityProcess> blankSceneProcesses = Collections.synchronizedMap(new LinkedHashMap<String, ActivityProcess>());

    /**
     * Maps each scene id other than home_show and blank to that scene's activities, keyed by
     * activityId. Outer iteration follows the order in which scenes were first seen.
     */
    public static Map<String, Map<String, Scene.SceneActivity>> sceneActivities = Collections.synchronizedMap(new LinkedHashMap<String, Map<String, Scene.SceneActivity>>());

    /**
     * Only buildActivityTagList appends to it, and it hands this same list object back to callers.
     */
    public static List<String> activityTagList = new ArrayList<>();//bundle的权重列表

    private static boolean initialized = false;
    /**
     * Raw map of the last parsed kv config, replaced as a whole by applyKvConfigString and
     * applyKvConfigObject. It starts empty, so before any config is applied the getters return
     * their empty, null or false defaults.
     */
    private static HashMap kvConfigMap = new HashMap();


    /**
     * Runs a kv fetch with no caller callback; the result is only persisted and applied.
     */
    public static void fetchKvConfig() {
        fetchKvConfig(null);
    }

    /**
     * Applies the config saved by the last successful fetch, so its settings take effect without a
     * network round trip. An empty or missing cached string leaves everything unchanged.
     */
    public static void restoreCachedConfig() {
        String kvString = getCachedKvString(BRNManager.newInstance().getAppContext());
        if (!TextUtils.isEmpty(kvString)) {
            BRNLogger.d("KV_Config", "parse rn config begin");
            applyKvConfigString(kvString);
        }
    }

    /**
     * Returns the live per-scene map, not a copy, or null for an empty id or an unknown scene.
     * findSceneActivities behaves the same way.
     */
    public static Map<String, Scene.SceneActivity> getSceneActivities(String sceneId) {
        if (!TextUtils.isEmpty(sceneId)) {
            return sceneActivities.get(sceneId);
        }

        return null;
    }

    /**
     * Searches home_show processes, then blank processes, then every named scene, and returns
     * {min, max} package version from the first entry whose inGameId or url matches. Example:
     * inGameId "g1" present only in scene "shop" gives that activity's {minPackageVersion,
     * maxPackageVersion}; no match anywhere gives null.
     */
    public static String[] findPackageVersionRange(String inGameId, String activityUrl) {
        // With both keys empty there is nothing to match, so the search is skipped.
        if (TextUtils.isEmpty(inGameId) &&
                TextUtils.isEmpty(activityUrl))
            return null;

        String[] inRange = findVersionRangeInProcesses(homeShowProcesses, inGameId, activityUrl);
        if (inRange != null)
            return inRange;
        inRange = findVersionRangeInProcesses(blankSceneProcesses, inGameId, activityUrl);
        if (inRange != null)
            return inRange;

        // The empty scene id is skipped here because blank processes were already searched above.
        for (String sceneId: sceneActivities.keySet()) {
            if (!TextUtils.isEmpty(sceneId)) {
                inRange = findVersionRangeInScenes(sceneActivities.get(sceneId), inGameId, activityUrl);
                if (inRange != null)
                    return inRange;
            }
        }
        return null;
    }

    /**
     * For each activity the inGameId comparison runs before the url comparison, and either match
     * ends the search. A null key simply skips its comparison.
     */
    private static String[] findVersionRangeInScenes(Map<String, Scene.SceneActivity> sceneActivityMap, String inGameId, String activityUrl) {
        if (sceneActivityMap == null)
            return null;

        for (String id: sceneActivityMap.keySet()) {
            Scene.SceneActivity sceneActivity = sceneActivityMap.get(id);
            if (sceneActivity != null && inGameId != null) {
                if (inGameId.equals(sceneActivity.inGameId)) {
                    return new String[] { sceneActivity.minPackageVersion, sceneActivity.maxPackageVersion };
                }
            }
            if (sceneActivity != null && activityUrl != null) {
                if (activityUrl.equals(sceneActivity.activityUrl)) {
                    return new String[] { sceneActivity.minPackageVersion, sceneActivity.maxPackageVersion };
                }
            }
        }
        return null;
    }

    /**
     * Same matching as findVersionRangeInScenes, but on ActivityProcess fields, where the url
     * lives in process.url.
     */
    private static String[] findVersionRangeInProcesses(Map<String, ActivityProcess> processes, String inGameId, String activityUrl) {

        if (processes == null)
            return null;

        for (String id: processes.keySet()) {
            ActivityProcess process = processes.get(id);

            if (process != null && inGameId != null) {
                if (inGameId.equals(process.inGameId)) {
                    return new String[] { process.min_package_version, process.max_package_version };
                }
            }

            if (process != null && activityUrl != null) {
                if (activityUrl.equals(process.url)) {
                    return new String[] { process.min_package_version, process.max_package_version };
                }
            }
        }
        return null;
    }

    /**
     * True only when all three scene caches are empty. activityByKeyName and activityByIdMap are
     * not consulted.
     */
    public static boolean isActivityCacheEmpty() {
        return blankSceneProcesses.size() == 0 && homeShowProcesses.size() == 0 && sceneActivities.size() == 0;
    }

    /**
     * Same search order as findPackageVersionRange but matches only on inGameId. It returns ""
     * rather than null when nothing is found or inGameId is empty.
     */
    public static String getActivityUrl(String inGameId) {
        if (!TextUtils.isEmpty(inGameId)) {
            String url = findUrlInProcesses(homeShowProcesses, inGameId);
            if (!TextUtils.isEmpty(url))
                return url;

            url = findUrlInProcesses(blankSceneProcesses, inGameId);
            if (!TextUtils.isEmpty(url))
                return url;

            for (String sceneId: sceneActivities.keySet()) {
                if (!TextUtils.isEmpty(sceneId)) {
                    url = findUrlInScenes(sceneActivities.get(sceneId), inGameId);
                    if (!TextUtils.isEmpty(url))
                        return url;
                }
            }
        }
        return "";
    }

    /**
     * An activity whose inGameId matches but whose url is empty is passed over, so the search can
     * still find a later entry with a url.
     */
    private static String findUrlInScenes(Map<String, Scene.SceneActivity> sceneActivityMap, String inGameId) {
        if (sceneActivityMap == null)
            return "";

        for (String id: sceneActivityMap.keySet()) {
            Scene.SceneActivity sceneActivity = sceneActivityMap.get(id);
            if (sceneActivity != null) {
                if (inGameId.equals(sceneActivity.inGameId)) {
                    if (!TextUtils.isEmpty(sceneActivity.activityUrl))
                        return sceneActivity.activityUrl;
                }
            }
        }

        return "";
    }


    /**
     * Mirrors findUrlInScenes for processes, returning "" for a null map or no usable match.
     */
    private static String findUrlInProcesses(Map<String, ActivityProcess> processes, String inGameId) {

        if (processes == null)
            return "";

        for (String id: processes.keySet()) {
            ActivityProcess process = processes.get(id);
            if (process != null) {
                if (inGameId.equals(process.inGameId)) {
                    if (!TextUtils.isEmpty(process.url))
                        return process.url;
                }

            }
        }

        return "";
    }

    /**
     * Looks up by map key rather than by inGameId, checking blank processes before home_show (the
     * reverse of getActivityUrl), then each named scene. Because of the else-if chain, a key found
     * in the blank map ends the search even if its value is null, and the result is then "".
     */
    public static String getActivityUrlByKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            if (blankSceneProcesses.containsKey(key)) {
                ActivityProcess process = blankSceneProcesses.get(key);
                if (process != null) {
                    return process.url;
                }
            } else if (homeShowProcesses.containsKey(key)) {
                ActivityProcess process = homeShowProcesses.get(key);
                if (process != null) {
                    return process.url;
                }
            } else {
                for (String sceneId: sceneActivities.keySet()) {
                    if (!TextUtils.isEmpty(sceneId)) {
                        Map<String, Scene.SceneActivity> sceneActivityMap = sceneActivities.get(sceneId);
                        if (sceneActivityMap.containsKey(key)) {
                            Scene.SceneActivity sceneActivity = sceneActivityMap.get(key);
                            if (sceneActivity != null)
                                return sceneActivity.activityUrl;
                        }
                    }
                }
            }
        }
        return "";
    }

    public static Map<String, Scene.SceneActivity> findSceneActivities(String sceneId) {
        if (!TextUtils.isEmpty(sceneId)) {
            return sceneActivities.get(sceneId);
        }

        return null;
    }

    /**
     * Single-flight flag for the kv request. It is set before the request is sent and cleared on
     * every completion path of its callback.
     */
    private static boolean kvConfigRequesting = false;
    /**
     * Callbacks waiting for the kv request currently in flight; notifyPendingCallbacks answers and
     * drains them.
     */
    private static ArrayList<KvConfigCallback> pendingCallbacks = new ArrayList<>();
    public static boolean isFetchingKvConfig() {
        return kvConfigRequesting;
    }
    /**
     * While a request is running, the callback is only queued and no second request is sent; it
     * receives the running request's result.
     */
    public static void fetchKvConfig(final KvConfigCallback callback) {
        if (kvConfigRequesting) {
            //request ongoing, can't launch others
            if (callback != null)
                pendingCallbacks.add(callback);
            return;
        }

        kvConfigRequesting = true;
        for(KvConfigCallback cb: pendingCallbacks) {
            cb.onResult(true);
        }
        pendingCallbacks.clear();

        // The caller's callback is answered through notifyPendingCallbacks when this request
        // completes.
        if (callback != null)
            pendingCallbacks.add(callback);

        final Context context = BRNManager.newInstance().getAppContext();

        // Request parameters. app_version is added only when the package lookup returned a
        // non-empty name.
        HashMap<String, Object> map = new HashMap<String, Object>();
        String appVersion = getAppVersionName(context);
        if (!TextUtils.isEmpty(appVersion))
            map.put("app_version", appVersion);
        if (!TextUtils.isEmpty(BRNManager.newInstance().getGumihoVersion()))
            map.put("", BRNManager.newInstance().getGumihoVersion());
        else if (!TextUtils.isEmpty(VersionUtils.getVersion()))
            map.put("", VersionUtils.getVersion());
        else if (!TextUtils.isEmpty(appVersion))
            map.put("", appVersion);

        // Only non-empty keys with non-empty string values are copied. These puts come after
        // app_version, so a same-named device key replaces it, while app_id, platform, server_id,
        // role_id and rn_support are put afterwards and override any device key of the same name.
        Bundle bundle = BRNManager.newInstance().getCommonDeviceInfo();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                if (!TextUtils.isEmpty(key)) {
                    String value = bundle.getString(key);
                    if (!TextUtils.isEmpty(value)) {
                        map.put(key, value);
                    }
                }
            }
        }
        map.put("app_id", BRNManager.newInstance().getAppID());
        map.put("platform", "android");//android或ios
        map.put("server_id", InvitationConfig.serverId);
        map.put("role_id", InvitationConfig.roleId);
        // rn_support is sent as "1" or "0" depending on BRNManager.isRNSupported().
        map.put("rn_support", BRNManager.newInstance().isRNSupported()?"1":"0");

        try {
            // The token is the current millisecond timestamp passed through BRNManager.encrypt. If
            // encryption throws, the parameter is left out and the request is still sent.
            map.put("aes_token", BRNManager.newInstance().encrypt(String.valueOf(System.currentTimeMillis())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        BRNLogger.d("KV_Config", "get kv data from server : map = " + map.toString());

        // The body is requested as a plain String so the code below can parse it itself and
        // compare it with the cached copy.
        NetworkTask task = GumihoApi.getConfig(
                map,
                BRNManager.newInstance().getCommonParams(),
                String.class
        );
        task.setCallback(new NetworkCallback<String>() {
            @Override
            public void onResponse(NetworkTask<String> task, String response, int statusCode) {
                // A null body skips parsing and ends in the failure notification at the bottom.
                if (response != null) {
                    JSONObject jsonObj = null;
                    try {
                        jsonObj = new JSONObject(response);
                    } catch (JSONException e) {
                        BRNLogger.d("KV_Config", "parse exception happened" + e.toString());
                        e.printStackTrace();
                    }
                    // Unparseable JSON answers every queued callback with false and reopens the
                    // flag.
                    if (jsonObj == null) {
                        BRNLogger.d("KV_Config", "parse response failed");
                        notifyPendingCallbacks(false);
                        kvConfigRequesting = false;
                        return;
                    }

                    try {
                        // getInt and getJSONObject throw JSONException when "code" or "data" is
                        // missing; that is caught below and reported as failure.
                        int code = jsonObj.getInt("code");
                        if (code == 0) {
                            JSONObject jsonObject = jsonObj.getJSONObject("data");
                            SharedPreferences preferences = context.getSharedPreferences("ReactKVConfig", Context.MODE_PRIVATE);
                            String KVString = getCachedKvString(context);

                            if (jsonObject != null) {
                                // When the new data equals the cached string, in
                                // JSONObject.toString form, the write and the re-parse are skipped
                                // and callbacks are told success.
                                if (!TextUtils.isEmpty(KVString) && KVString.equals(jsonObject.toString())) {
                                    notifyPendingCallbacks(true);
                                    kvConfigRequesting = false;
                                    return;
                                } else {
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putString("KVString", jsonObject.toString());
                                    editor.putBoolean("success", true);
                                    // commit writes synchronously, so the new string is stored
                                    // before the config is applied and callbacks run.
                                    editor.commit();
                                    applyKvConfigObject(jsonObject);
                                    // Updates the memo so getCachedKvString returns the new string
                                    // without reading preferences again.
                                    kvConfigString = jsonObject.toString();
                                    notifyPendingCallbacks(true);
                                    kvConfigRequesting = false;
                                    return;
                                }
                            }

                        }
                    } catch (JSONException e) {
                        BRNLogger.d("KV_Config", "get data failed " + e.toString());
                        e.printStackTrace();
                    }
                }

                // Reached for a null body, a non-zero code, or a JSONException while reading code
                // or data.
                notifyPendingCallbacks(false);
                kvConfigRequesting = false;
            }

            @Override
            public void onFailure(NetworkTask<String> task, Throwable t) {
                BRNLogger.d("KV_Config", "failed : " + t.toString());
                notifyPendingCallbacks(false);
                kvConfigRequesting = false;
                t.printStackTrace();
            }
        });
    }

    /**
     * The queue is copied and cleared before any callback runs, so a callback that calls
     * fetchKvConfig again queues into the fresh list and is not called in this round.
     */
    private static void notifyPendingCallbacks(boolean success) {
        ArrayList<KvConfigCallback> pendings = new ArrayList<>();
        pendings.addAll(pendingCallbacks);
        pendingCallbacks.clear();

        for (KvConfigCallback cb: pendings) {
            cb.onResult(success);
        }
    }

    /**
     * In-memory copy of the persisted config string; it stays null until the first
     * getCachedKvString call.
     */
    private static String kvConfigString = null;
    /**
     * The first call reads "KVString" from the ReactKVConfig preferences with default "", so
     * afterwards the memo is never null and context is used only on that first call.
     */
    public static String getCachedKvString(Context context) {
        if (kvConfigString == null) {
            SharedPreferences preferences = context.getSharedPreferences("ReactKVConfig", Context.MODE_PRIVATE);
            kvConfigString = preferences.getString("KVString", "");
        }
        return kvConfigString;
    }

    /**
     * Memo of the package versionName; empty means not yet known.
     */
    private static String appVersionName = "";
    /**
     * Serves the memo once a non-empty name was found. With a null context, or when the package
     * lookup throws, it returns null and a later call tries the lookup again.
     */
    public static String getAppVersionName(Context context) {
        if (!TextUtils.isEmpty(appVersionName)) {
            return appVersionName;
        }
        if (context == null)
            return null;
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            appVersionName = versionName;
        } catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Parses the JSON string into kvConfigMap, then applies gsdkConfig.bundle_mode, uiFreshMode
     * and shouldResize in that order. Any exception is logged and ends the rest of the steps, so a
     * bad bundle_mode also leaves the two flags unapplied.
     */
    public static void applyKvConfigString(String kvConfigString) {
        try {
            kvConfigMap = JsonMapUtils.toMap(kvConfigString);
            BRNLogger.d("KV_Config", "data parsed :" + kvConfigMap.size() + "   " + kvConfigMap.toString());
            // bundle_mode must be a String holding an integer. For example, "2" gives
            // setBundleMode(2), which is bundleModeMulti; a non-String value fails the cast and is
            // caught below.
            if (kvConfigMap != null && kvConfigMap.containsKey("gsdkConfig")) {
                Map map = (Map)kvConfigMap.get("gsdkConfig");
                if (map.containsKey("bundle_mode")) {
                    int bundle_mode = Integer.parseInt((String) map.get("bundle_mode"));
                    BRNManager.newInstance().setBundleMode(bundle_mode);
                }
            }
            if (kvConfigMap != null && kvConfigMap.containsKey("uiFreshMode")) {
                // The value must be a Boolean. A null or other type throws, is caught below, and
                // shouldResize is then not applied.
                boolean freshMode = (Boolean)kvConfigMap.get("uiFreshMode");
                BRNManager.newInstance().setFreshMode(freshMode);
            }
            if (kvConfigMap != null && kvConfigMap.containsKey("shouldResize")) {
                boolean resize = (Boolean)kvConfigMap.get("shouldResize");
                BRNManager.newInstance().setResizeMode(resize);
            }
        }
        catch (Exception ex) {
            BRNLogger.e("KV_Config", ex.toString() + "");
        }
    }

    /**
     * Same parsing as applyKvConfigString, but from the JSONObject of a fresh fetch, and it
     * applies only bundle_mode and uiFreshMode.
     */
    public static void applyKvConfigObject(JSONObject jsonObject) {
        BRNLogger.d("KV_Config", "parse the data begin");
        try {
            kvConfigMap = JsonMapUtils.toMap(jsonObject);
            BRNLogger.d("KV_Config", "data parsed :" + kvConfigMap.size() + "   " + kvConfigMap.toString());
            if (kvConfigMap != null && kvConfigMap.containsKey("gsdkConfig")) {
                Map map = (Map)kvConfigMap.get("gsdkConfig");
                if (map.containsKey("bundle_mode")) {
                    int bundle_mode = Integer.parseInt((String) map.get("bundle_mode"));
                    BRNManager.newInstance().setBundleMode(bundle_mode);
                }
            }
            if (kvConfigMap != null && kvConfigMap.containsKey("uiFreshMode")) {
                boolean freshMode = (Boolean)kvConfigMap.get("uiFreshMode");
                BRNManager.newInstance().setFreshMode(freshMode);
            }
        }
        catch (Exception ex) {
            BRNLogger.e("KV_Config", ex.toString() + "");
        }

    }

    /**
     * Rebuilds the scene caches from an activity-list response and returns the bundle tag list.
     * Example: scene "home_show" with one activity holding process p1 puts p1 into
     * homeShowProcesses under its processId and the activity into both activity indexes. Scene
     * "shop" puts the activity into sceneActivities["shop"].
     */
    public static List<String> parseActivityList(ActivityListResponse response) {
        // A response without scenes returns a new empty list and leaves every existing cache
        // untouched.
        if (response.data == null || response.data.scenes == null || response.data.scenes.size() <= 0) {
            return new ArrayList<>();
        }
        // Clears only the id index and the two process maps before refilling them.
        clearActivityCaches();
        List<Scene> scenes = response.data.scenes;
        for (int index = 0; index < scenes.size(); index++) {
            Scene.SceneActivity sceneActivity;
            Scene scene = scenes.get(index);
            if (scene != null && scene.activities != null) {
                for (int i = 0; i < scene.activities.size(); i++) {
                    sceneActivity = scene.activities.get(i);
                    if (sceneActivity != null) {
                        // Every activity is indexed by channel name and by id, whatever its scene.
                        activityByKeyName.put(sceneActivity.geckoChannelName, sceneActivity);
                        activityByIdMap.put(sceneActivity.activityId, sceneActivity);

                        // Activities of the home_show and blank scenes contribute only their
                        // processes and are not added to sceneActivities.
                        if (ActivityConfigManager.homeShowSceneId.equals(scene.sceneId)
                                || ActivityConfigManager.blankSceneId.equals(scene.sceneId)) {
                            if (sceneActivity.processList != null) {
                                for (int j = 0; j < sceneActivity.processList.size(); j++) {
                                    ActivityProcess process = sceneActivity.processList.get(j);
                                    if (process != null) {
                                        // Stamps the owning activity's id onto the process so a
                                        // process looked up by processId can be traced back to its
                                        // activity.
                                        process.activityId = sceneActivity.activityId;

                                        if (ActivityConfigManager.homeShowSceneId.equals(scene.sceneId))//首页展示
                                            homeShowProcesses.put(process.processId, process);
                                        else if (ActivityConfigManager.blankSceneId.equals(scene.sceneId))//空白位置
                                            blankSceneProcesses.put(process.processId, process);
                                    }
                                }
                            }
                        } else {//其他入口
                            // A null scene id fails both equals checks above and is dropped here.
                            // A per-scene map is created the first time a scene id is seen.
                            if (!TextUtils.isEmpty(scene.sceneId)) {
                                Map<String, Scene.SceneActivity> activities = sceneActivities.get(scene.sceneId);
                                if (activities == null) {
                                    activities = new ConcurrentHashMap<>();
                                    sceneActivities.put(scene.sceneId, activities);
                                }
                                activities.put(sceneActivity.activityId, sceneActivity);
                            }

                        }
                    }
                }
            }
        }

        // The tag list is built from activityByKeyName after it is refilled.
        return buildActivityTagList();
    }

    //预处理，获取data中所有bundle tag的权重列表
    private static List<String> buildActivityTagList() {

        // Adds each activity's channel name once, in the iteration order of the ConcurrentHashMap.
        // An empty index leaves the list as it was.
        if (activityByKeyName != null && activityByKeyName.size() > 0) {
            for (Map.Entry<String, Scene.SceneActivity> entry : activityByKeyName.entrySet()) {
                if (entry != null && entry.getValue() != null) {
                    if (!activityTagList.contains(entry.getValue().geckoChannelName))
                        activityTagList.add(entry.getValue().geckoChannelName);
                }
            }
            // In any mode other than single-bundle, "common" is appended unless an activity is
            // indexed under the channel name "common".
            if (BRNManager.newInstance().getBundleMode() != bundleModeSingle && !activityByKeyName.containsKey("common"))  {
                //多bundle模式，加入公用的权重
                activityTagList.add("common");
            }
        }

        return activityTagList;
    }

    /**
     * Empties activityByIdMap and both process maps; activityByKeyName and sceneActivities are
     * left as they are.
     */
    private static void clearActivityCaches() {
        if (activityByIdMap != null)
            activityByIdMap.clear();
        if (homeShowProcesses != null)
            homeShowProcesses.clear();
        if (blankSceneProcesses != null)
            blankSceneProcesses.clear();
    }

    /**
     * Requests the activity list for one scene and hands the callback the first scene with a
     * matching id and a non-empty sceneUrl. It gives null when there is no such scene or no data,
     * and onNetworkError when the code is non-zero or the request fails.
     */
    public static void fetchRedIconClickScene(final SceneResultCallback callback, String scenesId, String ruleId) {
        // A null or empty scene id is sent and matched as "".
        final String targetSceneId = TextUtils.isEmpty(scenesId)?"":scenesId;

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("deployment_type", "online");
        map.put("show_type", ActivityConfigManager.defaultShowType);
        map.put("role_id", InvitationConfig.roleId);
        map.put("server_id", InvitationConfig.serverId);
        map.put("scene_id", targetSceneId);
        map.put("rn_support", BRNManager.newInstance().isRNSupported()?"1":"0");

        String appVersion = getAppVersionName(BRNManager.newInstance().getApplicatonContext());
        if (!TextUtils.isEmpty(appVersion))
            map.put("app_version", appVersion);
        if (!TextUtils.isEmpty(BRNManager.newInstance().getGumihoVersion()))
            map.put("", BRNManager.newInstance().getGumihoVersion());
        else if (!TextUtils.isEmpty(VersionUtils.getVersion()))
            map.put("", VersionUtils.getVersion());
        else if (!TextUtils.isEmpty(appVersion))
            map.put("", appVersion);

        // rule_id is sent only when the caller supplied one.
        if (!TextUtils.isEmpty(ruleId))
            map.put("rule_id", ruleId);
        try {
            map.put("aes_token", BRNManager.newInstance().encrypt(String.valueOf(System.currentTimeMillis())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetworkTask task = GumihoApi.getActivityListV2(
                map,
                BRNManager.newInstance().getCommonParams(),
                ActivityListResponse.class
        );
        task.setCallback(new NetworkCallback<ActivityListResponse>() {
            @Override
            public void onResponse(NetworkTask<ActivityListResponse> call, ActivityListResponse response, int statusCode) {
                if (response != null && response.code == 0) {
                    BRNLogger.d("gsdk_bundle", "getRedIconClickData activityList");

                    ActivityListResponse.ActivityList resData = response.data;
                    // A successful response without data or scenes still answers, with null.
                    if (resData == null || resData.scenes == null) {
                        if (callback != null)
                            callback.onResult(null);
                        return;
                    }

                    List<Scene> scenes = resData.scenes;
                    for (int index = 0; index < scenes.size(); index++) {
                        Scene scene = scenes.get(index);
                        if (scene != null && callback != null) {
                            // Example: scenes [A(url ""), A(url "u")] with target A skips the
                            // first, then returns the second; no match ends in onResult(null).
                            if (targetSceneId.equals(scene.sceneId)) {
                                if (!TextUtils.isEmpty(scene.sceneUrl)) {
                                    callback.onResult(scene);
                                    return;
                                }
                            }
                        }
                    }
                    if (callback != null)
                        callback.onResult(null);
                } else {
                    if (callback != null) {
                        callback.onNetworkError();
                    }
                }
            }

            @Override
            public void onFailure(NetworkTask<ActivityListResponse> call, Throwable t) {
                t.printStackTrace();
                if (callback != null) {
                    callback.onNetworkError();
                }
            }
        });
    }

    /**
     * Same as the four-argument form with an empty invite code.
     */
    public static void queryActivityRelations(final String targetSceneId, final RelationShipCallback callback, boolean online) {
        queryActivityRelations(targetSceneId, callback, online, "");
    }

    /**
     * With online true, the relations come from the rule list via refreshBundleVersions. Otherwise
     * they come from the activity-list endpoint, one entry per matching scene that has a sceneUrl.
     */
    public static void queryActivityRelations(final String targetSceneId, final RelationShipCallback callback, boolean online, String inviteCode) {
        if (online) {
            // For an all-scenes query, state 2 would make fetchBundleList answer from cache, so
            // the state is reset to 0 to force a new request. State 1 is kept so the call joins
            // the request already in flight.
            if (TextUtils.isEmpty(targetSceneId) && bundleUpdateState != 1) {
                bundleUpdateState = 0;
            }

            refreshBundleVersions(targetSceneId, new BundleListCallback() {
                @Override
                public void onFailed(String message) {
                    callback.onRelationShipResult(null);
                }

                @Override
                public void onSuccess(Map bundles) {
                    // An empty or null bundle map is reported as null, not as an empty list.
                    if (bundles == null || bundles.size() == 0) {
                        callback.onRelationShipResult(null);
                        return;
                    }

                    List<Scene.SceneActivity> activityList = new ArrayList<>();

                    // For home_show and "" the map values are ActivityProcess objects. A null
                    // target does not equal blankSceneId and falls to the else branch.
                    if (ActivityConfigManager.homeShowSceneId.equals(targetSceneId)
                            || ActivityConfigManager.blankSceneId.equals(targetSceneId)) {
                        Set<String> keySet = bundles.keySet();
                        Iterator<String> keyIterator = keySet.iterator();
                        while (keyIterator.hasNext()) {
                            String key = keyIterator.next();
                            ActivityProcess value = (ActivityProcess)bundles.get(key);
                            // Each entry becomes a new SceneActivity carrying only url, activityId
                            // and inGameId; version ranges and notify data are not copied.
                            Scene.SceneActivity sceneActivity = new Scene.SceneActivity();
                            sceneActivity.activityUrl = value.url;
                            sceneActivity.activityId = value.activityId;
                            sceneActivity.inGameId = value.inGameId;
                            activityList.add(sceneActivity);
                        }
                        callback.onRelationShipResult(activityList);

                    } else {
                        // Named scenes hold SceneActivity values, copied with the same three
                        // fields.
                        if (!TextUtils.isEmpty(targetSceneId)) {
                            Set<String> keySet = bundles.keySet();
                            Iterator<String> keyIterator = keySet.iterator();
                            while (keyIterator.hasNext()) {
                                String key = keyIterator.next();
                                Scene.SceneActivity value = (Scene.SceneActivity)bundles.get(key);
                                Scene.SceneActivity sceneActivity = new Scene.SceneActivity();
                                sceneActivity.activityUrl = value.activityUrl;
                                sceneActivity.activityId = value.activityId;
                                sceneActivity.inGameId = value.inGameId;
                                activityList.add(sceneActivity);
                            }
                            callback.onRelationShipResult(activityList);
                        } else {
                            // A null target yields an empty list even when bundles were returned.
                            callback.onRelationShipResult(activityList);
                        }
                    }
                }

                @Override
                public void onNetworkError() {
                    callback.onNetworkError();
                }
            });

            return;
        }

        // Offline path: one activity-list request for the target scene, without the bundle-version
        // refresh.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("deployment_type", "online");
        map.put("show_type", ActivityConfigManager.defaultShowType);
        map.put("role_id", InvitationConfig.roleId);
        map.put("server_id", InvitationConfig.serverId);
        map.put("scene_id", targetSceneId);
        // invite_code is sent only for the "invite" scene, as "" when none was given.
        if ("invite".equals(targetSceneId)) {
            map.put("invite_code", (inviteCode==null)?"":inviteCode);
        }

        map.put("rn_support", BRNManager.newInstance().isRNSupported()?"1":"0");
        try {
            map.put("aes_token", BRNManager.newInstance().encrypt(String.valueOf(System.currentTimeMillis())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String appVersion = getAppVersionName(BRNManager.newInstance().getApplicatonContext());
        if (!TextUtils.isEmpty(appVersion))
            map.put("app_version", appVersion);
        if (!TextUtils.isEmpty(BRNManager.newInstance().getGumihoVersion()))
            map.put("", BRNManager.newInstance().getGumihoVersion());
        else if (!TextUtils.isEmpty(VersionUtils.getVersion()))
            map.put("", VersionUtils.getVersion());
        else if (!TextUtils.isEmpty(appVersion))
            map.put("", appVersion);
        NetworkTask task = GumihoApi.getActivityListV2(
                map,
                BRNManager.newInstance().getCommonParams(),
                ActivityListResponse.class
        );
        task.setCallback(new NetworkCallback<ActivityListResponse>() {
            @Override
            public void onResponse(NetworkTask<ActivityListResponse> call, ActivityListResponse response, int statusCode) {
                if (response != null && response.code == 0) {
                    BRNLogger.d("gsdk_bundle", "openFaceActivityCheck activityList");
                    ActivityListResponse.ActivityList resData = response.data;
                    if (resData == null || resData.scenes == null) {
                        return;
                    }
                    List<Scene.SceneActivity> activityList = new ArrayList<>();

                    List<Scene> scenes = resData.scenes;
                    for (int index = 0; index < scenes.size(); index++) {
                        Scene scene = scenes.get(index);
                        if (scene != null && callback != null) {
                            // Each matching scene with a non-empty sceneUrl becomes one entry.
                            // Example: target "invite" with sceneUrl "u" gives [{activityId
                            // "invite", activityUrl "u", inGameId ""}].
                            if (targetSceneId.equals(scene.sceneId)) {
                                if (!TextUtils.isEmpty(scene.sceneUrl)) {
                                    Scene.SceneActivity activity = new Scene.SceneActivity();
                                    activity.activityId = scene.sceneId;
                                    activity.activityUrl = scene.sceneUrl;
                                    activity.inGameId = "";
                                    activityList.add(activity);
                                }
                            }
                        }
                    }
                    callback.onRelationShipResult(activityList);
                } else {
                    callback.onNetworkError();
                }
            }

            @Override
            public void onFailure(NetworkTask<ActivityListResponse> call, Throwable t) {
                callback.onNetworkError();
                t.printStackTrace();
            }
        });
    }

    /**
     * Returns cpConfig[key] when it is a String, and "" for an empty key, a missing cpConfig or
     * key, or a non-String value.
     */
    public static String getCpConfig(String key) {
        if (TextUtils.isEmpty(key))
            return "";
        if (kvConfigMap.containsKey("cpConfig")) {
            HashMap data = (HashMap) kvConfigMap.get("cpConfig");
            if (data.containsKey(key)) {
                Object text = data.get(key);
                if (text instanceof String) {
                    return (String) text;
                } else {
                    return "";
                }
            }
        }

        return "";
    }

    /**
     * Returns the live dataConfig list from the parsed config, or null when it is absent.
     */
    public static List<HashMap<String, Object>> getDataConfig() {
        if (kvConfigMap.containsKey("dataConfig")) {
            List<HashMap<String, Object>> data = (List<HashMap<String, Object>>) kvConfigMap.get("dataConfig");
            return data;
        }
        return null;
    }

    /**
     * Returns any top-level config value as parsed, or null when the key is absent.
     */
    public static Object getConfigValue(String key) {
        if (kvConfigMap.containsKey(key)) {
            return kvConfigMap.get(key);
        }
        return null;
    }


    /**
     * Returns the live reddotConfig map, or null when it is absent.
     */
    public static HashMap<String, Object> getRedDotConfig() {
        if (kvConfigMap.containsKey("reddotConfig")) {
            HashMap<String, Object> data = (HashMap<String, Object>) kvConfigMap.get("reddotConfig");
            return data;
        }
        return null;
    }

    /**
     * Returns the imageConfig list as stored in the parsed config, or null when it is absent.
     */
    public static List<Map<String, Object>> getImageConfig() {
        if (kvConfigMap.containsKey("imageConfig")) {
            try {
                List<Map<String, Object>> data = (List<Map<String, Object>>) kvConfigMap.get("imageConfig");
                return data;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Defaults to false when the key is absent; a present value must be a Boolean.
     */
    public static boolean isBytesyncEnabled() {
        boolean enabled = false;
        if (kvConfigMap.containsKey("bytesyncEnabled")) {
            enabled = (Boolean) kvConfigMap.get("bytesyncEnabled");
        }
        return enabled;
    }

    /**
     * State of the all-scenes bundle request: 0 initial or reset by queryActivityRelations, 1
     * request in flight, 2 loaded, 3 last attempt failed.
     */
    public static int bundleUpdateState = 0;
    /**
     * Callbacks waiting on the all-scenes request; only notifyBundleCallbacks drains them.
     */
    private static List<BundleListCallback> pendingBundleCallbacks = Collections.synchronizedList(new ArrayList<BundleListCallback>());
    /**
     * Snapshots and clears the queue before calling anything, so a callback that queues again
     * waits for the next round. Null entries are skipped.
     */
    private static void notifyBundleCallbacks(boolean success, Map bundleMap) {
        ArrayList<BundleListCallback> pendingBundleCallbacks_ = new ArrayList<>();
        pendingBundleCallbacks_.addAll(pendingBundleCallbacks);
        pendingBundleCallbacks.clear();

        for (BundleListCallback callback: pendingBundleCallbacks_) {
            if (success) {
                if (callback != null)
                    callback.onSuccess(bundleMap);
            } else {
                if (callback != null)
                    callback.onFailed("");
            }
        }
        pendingBundleCallbacks_.clear();
    }

    /**
     * An empty targetSceneId loads every scene and shares the result with all queued callers. A
     * named scene always sends its own request and answers only its own callback.
     */
    public static void fetchBundleList(final String targetSceneId, final BundleListCallback callback, String all_bundle_version) {
        if (TextUtils.isEmpty(targetSceneId)) {
            // Already loaded: the callback is answered at once with the cached blank processes and
            // no request is made.
            if (bundleUpdateState == 2) {
                if (callback != null)
                    pendingBundleCallbacks.add(callback);
                notifyBundleCallbacks(true, blankSceneProcesses);
                return;
            } else if (bundleUpdateState == 1 || bundleUpdateState == 0 || bundleUpdateState == 3) {
                if (callback != null)
                    pendingBundleCallbacks.add(callback);

                if (bundleUpdateState == 1) {
                    return;
                }
            }
        }

        // Marks the all-scenes request as in flight so later calls queue behind it.
        if (TextUtils.isEmpty(targetSceneId)) {
            bundleUpdateState = 1;
        }

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("deployment_type", "online");

        // scene_id is sent only for a targeted request; without it the server returns every scene.
        if (!TextUtils.isEmpty(targetSceneId))
            map.put("scene_id", targetSceneId);

        map.put("role_id", InvitationConfig.roleId);
        map.put("server_id", InvitationConfig.serverId);
        map.put("rn_support", BRNManager.newInstance().isRNSupported()?"1":"0");

        String appVersion = getAppVersionName(BRNManager.newInstance().getApplicatonContext());
        if (!TextUtils.isEmpty(appVersion))
            map.put("app_version", appVersion);
        // JSON array of local bundle versions, as built by refreshBundleVersions.
        map.put("all_bundle_version", all_bundle_version);
        if (!TextUtils.isEmpty(BRNManager.newInstance().getGumihoVersion()))
            map.put("", BRNManager.newInstance().getGumihoVersion());
        else if (!TextUtils.isEmpty(VersionUtils.getVersion()))
            map.put("", VersionUtils.getVersion());
        else if (!TextUtils.isEmpty(appVersion))
            map.put("", appVersion);

        try {
            map.put("aes_token", BRNManager.newInstance().encrypt(String.valueOf(System.currentTimeMillis())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        NetworkTask task = GumihoApi.getRuleList(
                map,
                BRNManager.newInstance().getCommonParams(),
                String.class
        );
        task.setCallback(new NetworkCallback<String>() {
            @Override
            public void onResponse(NetworkTask<String> call, String response, int statusCode) {
                // An empty body fails the all-scenes request with state 3 and reports a network
                // error for a targeted one.
                if (TextUtils.isEmpty(response)) {
                    if (TextUtils.isEmpty(targetSceneId)) {
                        bundleUpdateState = 3;
                        notifyBundleCallbacks(false, null);
                    } else if (callback != null) {
                        callback.onNetworkError();
                    }
                    return;
                }

                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(response);
                } catch (JSONException e) {
                    BRNLogger.d("BundlePullAPI", "parse exception happened" + e.toString());
                    e.printStackTrace();
                }

                if (jsonObj != null) {
                    try {
                        int code = jsonObj.getInt("code");
                        if (code == 0) {
                            JSONObject jsonObject = jsonObj.getJSONObject("data");
                            HashMap<String, Object> dataMap = JsonMapUtils.toMap(jsonObject);
                            // An all-scenes reload clears the id index and both process maps. A
                            // targeted reload clears only that scene's cache before refilling it.
                            if (TextUtils.isEmpty(targetSceneId)) {
                                clearActivityCaches();
                            } else {
                                if (ActivityConfigManager.homeShowSceneId.equals(targetSceneId)) {
                                    homeShowProcesses.clear();
                                } else if (ActivityConfigManager.blankSceneId.equals(targetSceneId)) {
                                    blankSceneProcesses.clear();
                                } else {
                                    Map<String, Scene.SceneActivity> value = sceneActivities.get(targetSceneId);
                                    if (value != null)
                                        value.clear();
                                }
                            }

                            // The data keys are scene ids, each mapping to a list of activity
                            // maps.
                            if (dataMap != null && dataMap.size() > 0) {
                                Set<String> keySet = dataMap.keySet();
                                Iterator<String> keyIterator = keySet.iterator();
                                while (keyIterator.hasNext()) {
                                    String key = keyIterator.next();
                                    Object value = dataMap.get(key);
                                    // Only ArrayList values are read, and inside them only Map
                                    // elements; anything else is ignored.
                                    if (value instanceof ArrayList) {
                                        ArrayList list = (ArrayList) value;
                                        if (list != null && list.size() > 0) {
                                            for (int i = 0; i < list.size(); i++) {
                                                Map map = list.get(i) instanceof Map ? (Map) list.get(i) : null;
                                                if (map != null) {
                                                    Scene.SceneActivity sceneActivity = parseSceneActivity(map);

                                                    // home_show and "" entries become ActivityProcess
                                                    // objects keyed by activityId, so a later entry with
                                                    // the same id replaces an earlier one.
                                                    if (ActivityConfigManager.homeShowSceneId.equals(key)
                                                            || ActivityConfigManager.blankSceneId.equals(key)) {
                                                        ActivityProcess process = parseActivityProcess(map);
                                                        if (process != null) {
                                                            if (ActivityConfigManager.homeShowSceneId.equals(key))//首页展示
                                                                homeShowProcesses.put(process.activityId, process);
                                                            else //空白位置
                                                                blankSceneProcesses.put(process.activityId, process);
                                                        }
                                                    } else {//其他入口
                                                        // Other scenes get an insertion-ordered synchronized
                                                        // map, created on first use, keyed by activityId.
                                                        if (sceneActivity != null) {
                                                            Map<String, Scene.SceneActivity> activities = sceneActivities.get(key);
                                                            if (activities == null) {
                                                                activities = Collections.synchronizedMap(new LinkedHashMap<String, Scene.SceneActivity>());
                                                                sceneActivities.put(key, activities);
                                                            }
                                                            activities.put(sceneActivity.activityId, sceneActivity);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Marks the load complete and answers every queued caller with the
                            // blank-process map.
                            if (TextUtils.isEmpty(targetSceneId)) {
                                bundleUpdateState = 2;
                                notifyBundleCallbacks(true, blankSceneProcesses);
                            } else {
                                // A targeted call answers only its own callback with the live map
                                // for that scene, which is null if the scene received no entries.
                                if (ActivityConfigManager.homeShowSceneId.equals(targetSceneId)) {
                                    if (callback != null)
                                        callback.onSuccess(homeShowProcesses);
                                } else if (ActivityConfigManager.blankSceneId.equals(targetSceneId)) {
                                    if (callback != null)
                                        callback.onSuccess(blankSceneProcesses);
                                } else {
                                    if (callback != null)
                                        callback.onSuccess(sceneActivities.get(targetSceneId));
                                }
                            }

                            return;
                        } else {
                            // A non-zero code reports a network error for a targeted call; an
                            // all-scenes call falls through to the failure handling below.
                            if (callback != null && !TextUtils.isEmpty(targetSceneId)) {
                                callback.onNetworkError();
                                return;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Reached on unparseable JSON, a JSONException, or a non-zero code for an
                // all-scenes request; that case records state 3 and fails every queued callback.
                if (TextUtils.isEmpty(targetSceneId)) {
                    bundleUpdateState = 3;
                    notifyBundleCallbacks(false, null);
                } else {
                    if (callback != null)
                        callback.onFailed(null);
                }
            }

            @Override
            public void onFailure(NetworkTask<String> call, Throwable t) {
                // A transport failure fails an all-scenes request for every queued caller, while a
                // targeted one gets onNetworkError.
                if (TextUtils.isEmpty(targetSceneId)) {
                    bundleUpdateState = 3;
                    notifyBundleCallbacks(false, null);
                } else {
                    if (callback != null) {
                        callback.onNetworkError();
                    }
                }
            }
        });
    }

    /**
     * Asks BRNManager for local bundle versions, serializes them with Gson as a JSON array, and
     * passes that string as all_bundle_version to fetchBundleList.
     */
    public static void refreshBundleVersions(final String targetSceneId, final BundleListCallback callback) {
        BRNManager.newInstance().updateLocalBundleVersion(new VersionCheckCallBack() {
            @Override
            public void onResult(List<HashMap<String, String>> versionList) {
                // A null version list is sent as an empty list, so the parameter becomes "[]".
                List<HashMap<String, String>> list = (versionList == null)?new ArrayList<HashMap<String, String>>():versionList;
                Type listType = new TypeToken<ArrayList<HashMap<String, String>>>(){}.getType();
                JsonArray array = new Gson().toJsonTree(list, listType).getAsJsonArray();
                String json = new Gson().toJson(array);
                fetchBundleList(targetSceneId, callback, json);
            }
        });
    }

    /**
     * Copies the five known keys into a new ActivityProcess. Each value must be a String or
     * absent, otherwise the cast throws ClassCastException.
     */
    public static ActivityProcess parseActivityProcess(Map<String, Object> map) {
        if (map == null)
            return null;
        ActivityProcess activityProcess = new ActivityProcess();
        activityProcess.activityId = (String) map.get("activity_id");
        activityProcess.url = (String) map.get("activity_url");
        activityProcess.inGameId = (String) map.get("in_game_id");
        activityProcess.max_package_version = (String) map.get("max_package_version");
        activityProcess.min_package_version = (String) map.get("min_package_version");

        return activityProcess;
    }

    /**
     * Copies the same fields into a SceneActivity, plus always_show_icon, which must be a Boolean
     * when present. notify is read only when it is a HashMap, with type, count and custom as
     * Strings.
     */
    public static Scene.SceneActivity parseSceneActivity(Map<String, Object> map) {
        if (map == null)
            return null;

        Scene.SceneActivity sceneActivity = new Scene.SceneActivity();
        sceneActivity.activityId = (String) map.get("activity_id");
        sceneActivity.activityUrl = (String) map.get("activity_url");
        sceneActivity.inGameId = (String) map.get("in_game_id");
        sceneActivity.maxPackageVersion = (String) map.get("max_package_version");
        sceneActivity.minPackageVersion = (String) map.get("min_package_version");
        if (map.containsKey("always_show_icon"))
            sceneActivity.alwaysShowIcon = (Boolean) map.get("always_show_icon");

        Object notifyObj = map.get("notify");
        if (notifyObj != null && notifyObj instanceof HashMap) {
            HashMap hashMap = (HashMap) notifyObj;
            Scene.SceneNotify notify = new Scene.SceneNotify();
            notify.type = (String) hashMap.get("type");
            notify.count = (String) hashMap.get("count");
            notify.custom = (String) hashMap.get("custom");

            sceneActivity.notify = notify;
        }

        return sceneActivity;
    }

    /**
     * Collects local bundle versions the same way as refreshBundleVersions, then sends the notify
     * request with them.
     */
    public static void fetchNotifyList(final String scene_id, final String rule_id, final NotifyCallback callback) {
        BRNManager.newInstance().updateLocalBundleVersion(new VersionCheckCallBack() {
            @Override
            public void onResult(List<HashMap<String, String>> versionList) {
                List<HashMap<String, String>> list = (versionList == null)?new ArrayList<HashMap<String, String>>():versionList;
                Type listType = new TypeToken<ArrayList<HashMap<String, String>>>(){}.getType();
                JsonArray array = new Gson().toJsonTree(list, listType).getAsJsonArray();
                String json = new Gson().toJson(array);
                fetchNotifyList(scene_id, rule_id, callback, json);
            }
        });
    }

    /**
     * Requests the notify list; callback must be non-null, since every outcome calls it without a
     * check.
     */
    public static void fetchNotifyList(String scene_id, String rule_id, final NotifyCallback callback, String all_bundle_version) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("deployment_type", "online");

        if (!TextUtils.isEmpty(scene_id))
            map.put("scene_id", scene_id);
        if (!TextUtils.isEmpty(rule_id))
            map.put("rule_id", rule_id);

        String appVersion = getAppVersionName(BRNManager.newInstance().getApplicatonContext());
        if (!TextUtils.isEmpty(appVersion))
            map.put("app_version", appVersion);
        if (!TextUtils.isEmpty(BRNManager.newInstance().getGumihoVersion()))
            map.put("", BRNManager.newInstance().getGumihoVersion());
        else if (!TextUtils.isEmpty(VersionUtils.getVersion()))
            map.put("", VersionUtils.getVersion());
        else if (!TextUtils.isEmpty(appVersion))
            map.put("", appVersion);

        map.put("role_id", InvitationConfig.roleId);
        map.put("server_id", InvitationConfig.serverId);
        map.put("rn_support", BRNManager.newInstance().isRNSupported()?"1":"0");

        try {
            map.put("aes_token", BRNManager.newInstance().encrypt(String.valueOf(System.currentTimeMillis())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        map.put("all_bundle_version", all_bundle_version);

        NetworkTask task = GumihoApi.getNotifyList(
                map,
                BRNManager.newInstance().getCommonParams(),
                NofitfyResponse.class
        );
        task.setCallback(new NetworkCallback<NofitfyResponse>() {
            @Override
            public void onResponse(NetworkTask<NofitfyResponse> call, NofitfyResponse response, int statusCode) {
                // Empty or missing data gives onSuccess(null), a non-zero code or null response
                // gives onFailed("request failed"), and a transport failure gives onFailed(null).
                if (response != null && response.code == 0) {
                    BRNLogger.d("gsdk_bundle", "getNotifyListV3");

                    List<NofitfyResponse.NotifyData> datas = response.data;
                    if (datas == null || datas.size() == 0) {
                        callback.onSuccess(null);
                        return;
                    }
                    callback.onSuccess(datas);
                } else {
                    callback.onFailed("request failed");
                }
            }

            @Override
            public void onFailure(NetworkTask<NofitfyResponse> call, Throwable t) {
                t.printStackTrace();
                callback.onFailed(null);
            }
        });
    }

    /**
     * Does nothing but report failure unless fissionInviteTokenOn is true in the kv config.
     * callback is used there before any null check, so it must be non-null.
     */
    public static void fetchFissionUrl(final IFissionUrlListener callback) {
        if (!isFissionInviteEnabled()) {
            callback.onFailed("invite config turn off");
            return;
        }

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("role_id", InvitationConfig.roleId);
        map.put("server_id", InvitationConfig.serverId);
        try {
            map.put("aes_token", BRNManager.newInstance().encrypt(String.valueOf(System.currentTimeMillis())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetworkTask task = GumihoApi.getFissionUrl(
                map,
                BRNManager.newInstance().getCommonParams(),
                FissionUrlResponse.class,
                true
        );
        // A null task means no request could be built, and the caller is told so without a network
        // call.
        if (task == null) {
            callback.onFailed("please init gumiho sdk first");
            return;
        }
        task.setCallback(new NetworkCallback<FissionUrlResponse>() {
            @Override
            public void onResponse(NetworkTask<FissionUrlResponse> call, FissionUrlResponse response, int statusCode) {
                // Success needs code 0 and a non-empty url; a missing url or missing data gives
                // onFailed("").
                if (response != null && response.code == 0) {
                    BRNLogger.d("", "getFissionUrl");
                    FissionUrlResponse.FissionUrl data = response.data;
                    if (data != null) {
                        if (!TextUtils.isEmpty(data.url)) {
                            if (callback == null)
                                return;
                            callback.onSuccess(data.url);
                        } else {
                            if (callback == null)
                                return;
                            callback.onFailed("");
                        }
                    } else {
                        if (callback == null)
                            return;

                        callback.onFailed("");
                    }
                } else {
                    // A non-zero code passes the server's message to onFailed.
                    if (callback != null && response != null) {
                        callback.onFailed(response.message);
                    }
                }
            }

            @Override
            public void onFailure(NetworkTask<FissionUrlResponse> call, Throwable t) {
                if (callback == null)
                    return;

                callback.onFailed("");
            }
        });
    }

    /**
     * Returns false when the config is missing, the key is absent, or the value cannot be unboxed
     * to a boolean; the cast exception is swallowed.
     */
    public static boolean isFissionInviteEnabled() {
        boolean enabled = false;
        if (kvConfigMap != null && kvConfigMap.containsKey("fissionInviteTokenOn")) {
            try {
                enabled = (boolean) kvConfigMap.get("fissionInviteTokenOn");
            } catch (Exception ex) {
            }
        }

        return enabled;
    }

}
