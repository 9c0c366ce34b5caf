/*
 * Holds a process-wide cache facade in static fields. init must run before addHost, removeHost,
 * startService or getRegion, because those dereference hostCache or networkTypeDetector, which
 * stay null until then. init backs the cache with a DbHostCache and picks a network detector.
 * Writes reach the store whether or not the enabled flag is set, while getAllHosts returns rows
 * only when it is set.
 */
package com.alibaba.sdk.android.httpdns.cache;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.network.NetworkTypeDetector;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class DnsCacheManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static HostCache hostCache;
    private static NetworkTypeDetector networkTypeDetector;
    /**
     * Starts false, so getAllHosts returns an empty list until setEnabled(true) is called; the
     * flag gates reads only.
     */
    private static boolean enabled = false;

    public static List<HostRecord> getAllHosts() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "caf60d40927a140b6c90257bcea8346f");
        if (result != null) {
            return (List<HostRecord>) result.result;
        }
        // A fresh list is built on each call, so callers can modify it without affecting the list
        // returned by the store.
        List<HostRecord> retList = new ArrayList<>();
        if (enabled) {
            retList.addAll(hostCache.getAllHosts());
        }
        return retList;
    }

    public static void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "d077b022e9f9f6b9fe6a4fdd764b569f") != null) {
            return;
        }
        init(context, null);
    }

    public static void init(Context context, NetworkTypeDetector networkTypeDetector) {
        if (PatchProxy.proxy(new Object[]{context, networkTypeDetector}, null, changeQuickRedirect, true, "2faa772c9444394c276b4e01217b2e17") != null) {
            return;
        }
        hostCache = new DbHostCache(context);
        DnsCacheManager.networkTypeDetector = networkTypeDetector;
        // A null detector argument, as passed by init(Context), falls back to the shared
        // NetworkTypeDetector instance.
        if (DnsCacheManager.networkTypeDetector == null) {
            DnsCacheManager.networkTypeDetector = NetworkTypeDetector.getInstance();
        }
    }

    public static void addHost(HostRecord hostRecord) {
        if (PatchProxy.proxy(new Object[]{hostRecord}, null, changeQuickRedirect, true, "8666fb091af969f26fdf90a6bfbc7f30") != null) {
            return;
        }
        // Null records are dropped silently instead of reaching the store.
        if (hostRecord == null) {
            return;
        }
        hostCache.addHost(hostRecord);
    }

    /**
     * 设置是否启用缓存
     */
    public static void setEnabled(boolean enabled) {
        DnsCacheManager.enabled = enabled;
    }

    /**
     * 是否启用缓存。
     */
    public static boolean isEnabled() {
        return enabled;
    }

    public static void startService(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "593b76360d89840c6c80130515b28c44") != null) {
            return;
        }
        // A null context skips the refresh instead of being passed to the detector.
        if (context != null) {
            networkTypeDetector.refresh(context);
        }
    }

    public static void removeHost(HostRecord hostRecord) {
        if (PatchProxy.proxy(new Object[]{hostRecord}, null, changeQuickRedirect, true, "77ade842affb15077a56286f6456411a") != null) {
            return;
        }
        if (hostRecord == null) {
            return;
        }
        hostCache.removeHost(hostRecord);
    }

    public static String getRegion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "d1267d1d4ea49830dfd8775487e9c034");
        if (result != null) {
            return (String) result.result;
        }
        // The region is the detector's network name, returned without further mapping.
        return networkTypeDetector.getNetworkName();
    }
}
