/*
 * Collects a version entry for each locally stored channel and hands the list to callers. The
 * first call to getAllBundleVersion lists the channel names under two root directories and puts
 * them in pending. An ExcuteTask then drains pending off the main thread, reads each channel's
 * bundle info and merges the result into bundleVersions. When the task ends, it either runs again
 * because more channels arrived, or marks loading as done and gives a snapshot to every queued
 * callback. All of this is coordinated through the shared static lists and loadingStatus.
 */
package com.bytedance.react.framework.web;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bytedance.react.framework.RNConfig;
import com.bytedance.react.framework.RNUtil;
import com.bytedance.react.framework.core.BRNManager;
import com.bytedance.react.framework.core.VersionCheckCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BundleVersionManager {
    /**
     * Each entry has "channel" and "version" keys; re-reading a channel removes its older entry
     * before the new one is appended.
     */
    public static List<HashMap<String, String>> bundleVersions = Collections.synchronizedList(new ArrayList<>());
    /**
     * Callbacks that arrive while loading is in progress wait here; onPostExecute copies the list
     * and clears it before invoking any of them.
     */
    private static List<VersionCheckCallBack> versionCheckCallBacklist = Collections.synchronizedList(new ArrayList<>());
    /**
     * Channel names waiting to be read; several callers add to it, and doInBackground takes the
     * whole list and clears it under its lock.
     */
    private static List<String> pending = Collections.synchronizedList(new ArrayList<>());
    private static BundleVersionManager mBundleVersionManager;
    /**
     * Full raw bundle info for each channel, overwritten by the latest read and returned by
     * getBundleMap.
     */
    private static Map<String, HashMap<String, Object>> bundleMap = Collections.synchronizedMap(new HashMap<>());

    public static BundleVersionManager getBVManager() {
        if (mBundleVersionManager == null) {
            mBundleVersionManager = new BundleVersionManager();
        }
        return mBundleVersionManager;
    }

    /**
     * Example: info {"version":"1.2"} for channel c gives {channel:c, version:"1.2"}; with no
     * "version" key it gives version "0.0"; an empty version gives an empty map, which
     * updateAllLocalChannels skips. The raw info is cached in bundleMap in every case.
     */
    private HashMap<String, String> getBundleVersion(String channel) {
        HashMap<String, Object> bundleInfo = RNUtil.getBundleInfo(BRNManager.newInstance().getApplicatonContext(), channel);
        String version;
        HashMap<String, String> ret = new HashMap<>();
        if (bundleInfo.containsKey("version")) {
            version = (String) bundleInfo.get("version");
            if (!TextUtils.isEmpty(version)) {
                ret.put("channel", channel);
                ret.put("version", version);
            }
        } else {
            ret.put("channel", channel);
            ret.put("version", "0.0");
        }
        bundleMap.put(channel, bundleInfo);
        return ret;
    }

    /**
     * Null for a channel that has not been read yet.
     */
    public HashMap<String, Object> getBundleMap(String channel) {
        return bundleMap.get(channel);
    }

    private HashMap<String, String> updateBundleVersion(String channel) {
        if (TextUtils.isEmpty(channel)) {
            return null;
        }
        return getBundleVersion(channel);
    }

    // -1: not loaded yet, 0: loading, 1: loaded
    private static int loadingStatus = -1;

    /**
     * One pass over the channels queued in pending; as an inner class it calls the enclosing
     * manager's updateAllLocalChannels.
     */
    public class ExcuteTask extends AsyncTask<Integer, Integer, ArrayList<HashMap<String, String>>> {
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected ArrayList<HashMap<String, String>> doInBackground(Integer... integers) {
            ArrayList<HashMap<String, String>> tmpList = new ArrayList<>();
            ArrayList<String> excuteList = new ArrayList<>();
            // Copying and clearing under one lock means channels added during the pass stay in
            // pending for the next pass instead of being dropped.
            synchronized (pending) {
                excuteList.addAll(pending);
                pending.clear();
            }
            updateAllLocalChannels(tmpList, excuteList);
            return tmpList;
        }

        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        /**
         * Runs on the main thread. The list passed in is always empty, because
         * updateAllLocalChannels clears it, so results are read from bundleVersions. If pending
         * refilled during the pass, the status stays loading and another task starts, so waiting
         * callbacks only fire once every queued channel has been read.
         */
        protected void onPostExecute(ArrayList<HashMap<String, String>> hashMaps) {
            super.onPostExecute(hashMaps);
            if (pending.size() <= 0) {
                loadingStatus = 1;
                List<VersionCheckCallBack> tmpAllList = new ArrayList<>();
                tmpAllList.addAll(versionCheckCallBacklist);
                versionCheckCallBacklist.clear();
                ArrayList<HashMap<String, String>> tmp2List = new ArrayList<>();
                tmp2List.addAll(bundleVersions);
                VersionCheckCallBack callBack;
                for (VersionCheckCallBack back : tmpAllList) {
                    callBack = back;
                    if (callBack != null) {
                        callBack.onResult(tmp2List);
                    }
                }
                tmpAllList.clear();
            } else {
                loadingStatus = 0;
                new ExcuteTask().execute();
            }
        }
    }

    /**
     * A failure reading one channel is caught so the remaining channels still get read.
     */
    private void updateAllLocalChannels(ArrayList<HashMap<String, String>> ret, ArrayList<String> channelList) {
        String channel;
        HashMap<String, String> cur;
        if (ret == null) {
            return;
        }
        if (channelList != null && channelList.size() > 0) {
            for (String s : channelList) {
                try {
                    channel = s;
                    cur = updateBundleVersion(channel);
                    if (cur != null && cur.size() > 0) {
                        ret.add(cur);
                    }
                } catch (Exception e) {
                }
            }
        }
        HashMap<String, String> tmp;
        if (bundleVersions.size() > 0) {
            for (HashMap<String, String> item : ret) {
                cur = item;
                if (cur != null && cur.containsKey("channel")) {
                    channel = cur.get("channel");
                    if (!TextUtils.isEmpty(channel)) {
                        for (HashMap<String, String> s2 : bundleVersions) {
                            tmp = s2;
                            if (tmp != null && tmp.containsKey("channel") && channel.equals(tmp.get("channel"))) {
                                bundleVersions.remove(tmp);
                                // Stopping right after the removal avoids continuing an iteration
                                // over a list that has just been modified.
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Appends after the removals, so each refreshed channel ends up with its new entry only.
        bundleVersions.addAll(ret);
        ret.clear();
    }

    /**
     * The first ever call triggers the directory scan, which sets the status to loading if either
     * root exists. If a task is already running, the channel only needs to be queued, because that
     * task's onPostExecute sees the non-empty pending list and runs again.
     */
    public void updateChannels(String channel) {
        if (loadingStatus == -1) {
            getAllBundleVersion(null);
        }
        if (!TextUtils.isEmpty(channel) && !pending.contains(channel)) {
            pending.add(channel);
        }
        if (loadingStatus == -1 || loadingStatus == 1) {
            loadingStatus = 0;
            new ExcuteTask().execute();
        }
    }

    /**
     * Behaviour depends on loadingStatus: when loaded, it replies at once with a copy; when
     * loading, it queues the callback; when not started, it scans and starts loading.
     */
    public void getAllBundleVersion(VersionCheckCallBack callBack) {
        int i = loadingStatus;
        if (i == 1) {
            List<HashMap<String, String>> tmp2List = new ArrayList<>();
            tmp2List.addAll(bundleVersions);
            if (callBack != null) {
                callBack.onResult(tmp2List);
            }
        } else if (i == 0) {
            if (callBack != null) {
                versionCheckCallBacklist.add(callBack);
            }
        } else if (i == -1) {
            // Each entry name under <root>/<access key> is treated as a channel name.
            File geckoFile = new File(RNConfig.getRnPath(), WebOfflineConfig.getGeckoAdAccessKey());
            File localoFile = new File(RNConfig.getGeckoRnPath(), WebOfflineConfig.getGeckoAdAccessKey());
            String[] channelNames;
            if (geckoFile.exists() || localoFile.exists()) {
                // Set before the task starts, so calls made in the meantime queue their callbacks
                // instead of scanning again.
                loadingStatus = 0;
                if (geckoFile.exists()) {
                    channelNames = geckoFile.list();
                    if (channelNames != null && channelNames.length > 0) {
                        for (String name : channelNames) {
                            if (!TextUtils.isEmpty(name)) {
                                pending.add(name);
                            }
                        }
                    }
                }
                if (localoFile.exists()) {
                    channelNames = localoFile.list();
                    if (channelNames != null && channelNames.length > 0) {
                        for (String name : channelNames) {
                            // The second root skips names that are already queued.
                            if (!TextUtils.isEmpty(name) && !pending.contains(name)) {
                                pending.add(name);
                            }
                        }
                    }
                }
                if (callBack != null) {
                    versionCheckCallBacklist.add(callBack);
                }
                new ExcuteTask().execute();
                return;
            }
            // With neither root present it replies with an empty list and leaves the status at -1,
            // so the next call scans again.
            if (callBack != null) {
                callBack.onResult(new ArrayList<>());
            }
        }
    }
}
