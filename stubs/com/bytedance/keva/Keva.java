/*
 * Stand-in for ByteDance's key-value store (com.bytedance.keva.Keva), the store behind the SDK's
 * cache repos: here a repo is the SharedPreferences file the core's CacheService keeps it in
 * ("gsdk_cache_" + repo), and a change listener hears each key written to that file.
 */
package com.bytedance.keva;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class Keva {
    private static final String FILE_PREFIX = "gsdk_cache_";
    private static final Map<String, Keva> REPOS = new HashMap<>();

    public interface OnChangeListener {
        void onChanged(Keva keva, String key);
    }

    private final String name;
    /** SharedPreferences holds its listeners weakly, so each adapter is kept here. */
    private final Map<OnChangeListener, SharedPreferences.OnSharedPreferenceChangeListener> adapters = new HashMap<>();

    private Keva(String name) {
        this.name = name;
    }

    public static synchronized Keva getRepo(String name) {
        Keva repo = REPOS.get(name);
        if (repo == null) {
            repo = new Keva(name);
            REPOS.put(name, repo);
        }
        return repo;
    }

    private SharedPreferences file() {
        return ActivityThread.currentApplication().getSharedPreferences(FILE_PREFIX + name, Context.MODE_PRIVATE);
    }

    public synchronized void registerChangeListener(OnChangeListener listener) {
        SharedPreferences.OnSharedPreferenceChangeListener adapter = (sp, key) -> listener.onChanged(this, key);
        adapters.put(listener, adapter);
        file().registerOnSharedPreferenceChangeListener(adapter);
    }

    public synchronized void unRegisterChangeListener(OnChangeListener listener) {
        SharedPreferences.OnSharedPreferenceChangeListener adapter = adapters.remove(listener);
        if (adapter != null) {
            file().unregisterOnSharedPreferenceChangeListener(adapter);
        }
    }
}
