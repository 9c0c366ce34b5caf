/*
 * Keeps an in-memory JSON copy of the settings repository for fast reads, while the typed get and
 * put methods go straight to each repository's file. A put into the settings repository does not
 * change the copy, which changes only when update runs again. Listeners are called after each
 * rebuild of the copy.
 */
package com.bytedance.ttgame.core.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.main.internal.cache.IRemoteConfigListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

/**
 * The core's cache. Each repository is a SharedPreferences file of its own ("gsdk_cache_" + repo).
 * The settings live in the repository "gsdk_settings", one JSON value per key; they are read into
 * memory by init and read again by update, which then tells the listeners of the keys it holds.
 * Before init, reads give the defaults and writes are dropped.
 */
public class CacheService implements ICacheService {
    private static final String TAG = "CacheService";
    private static final String FILE_PREFIX = "gsdk_cache_";
    private static final String SETTINGS_REPO = "gsdk_settings";

    /**
     * Null until init. Every file access goes through sp(), which turns null into defaults or
     * skipped writes.
     */
    private volatile Context context;
    /**
     * Replaced whole by update and never changed in place, so a reader sees either the old or the
     * new settings.
     */
    private volatile JSONObject settings = new JSONObject();
    /**
     * Becomes true after the first load that found a context; addRemoteUpdateListener uses it to
     * decide whether to call a listener at once.
     */
    private volatile boolean loaded;
    /**
     * Each listener with the setting key it listens to.
     */
    private final Map<IRemoteConfigListener, String> listeners = new ConcurrentHashMap<>();

    @Override
    public void init(Context context) {
        // The application context is kept so that an activity passed in is not held, with the
        // given context as the fallback when that is null. The context itself must not be null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        update();
    }

    @Override
    public void update() {
        SharedPreferences sp = sp(SETTINGS_REPO);
        // Before init there is no file to read, so the old settings and the loaded flag stay as
        // they are.
        if (sp == null) {
            return;
        }
        JSONObject fresh = new JSONObject();
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            Object value = entry.getValue();
            try {
                // Strings that hold a JSON object become JSONObjects, and other values are stored
                // as read. So a stored text {"a":1} can be read by optJsonObject, while [1] stays
                // a string.
                fresh.put(entry.getKey(), value instanceof String ? parse((String) value) : value);
            } catch (JSONException e) {
                // A value that JSONObject rejects is logged and left out; the other keys still
                // load.
                Timber.tag(TAG).w(e, "bad setting %s", entry.getKey());
            }
        }
        // The new object is published before the listeners run, so a listener that reads the
        // settings in onUpdate sees the fresh values.
        settings = fresh;
        loaded = true;
        Timber.tag(TAG).d("settings loaded: %d keys", fresh.length());
        for (Map.Entry<IRemoteConfigListener, String> entry : listeners.entrySet()) {
            // Only listeners whose key is in the new settings are called; a listener whose key was
            // removed hears nothing.
            if (fresh.has(entry.getValue())) {
                entry.getKey().onUpdate();
            }
        }
    }

    @Override
    public void addRemoteUpdateListener(String key, IRemoteConfigListener listener) {
        addRemoteUpdateListener(key, listener, true);
    }

    @Override
    public void addRemoteUpdateListener(String key, IRemoteConfigListener listener, boolean notifyIfLoaded) {
        if (listener == null) {
            return;
        }
        // The map is keyed by listener, so adding the same listener again replaces its key.
        // ConcurrentHashMap takes no null value, so key must not be null.
        listeners.put(listener, key);
        // A listener added after a load that already holds its key is called at once. With
        // notifyIfLoaded false, it waits for the next update.
        if (notifyIfLoaded && loaded && settings.has(key)) {
            listener.onUpdate();
        }
    }

    private static Object parse(String value) {
        // Trimming only decides the shape. Text that is not an object is returned untrimmed, and a
        // broken object such as "{a" is kept as text.
        String v = value.trim();
        if (v.startsWith("{")) {
            try {
                return new JSONObject(v);
            } catch (JSONException ignored) {
                // kept as text
            }
        }
        return value;
    }

    @Override
    public JSONObject optJsonObject(String key) {
        return settings.optJSONObject(key);
    }

    @Override
    public boolean optBoolean(String key, boolean defValue) {
        return settings.optBoolean(key, defValue);
    }

    private SharedPreferences sp(String repo) {
        Context c = context;
        return c == null ? null : c.getSharedPreferences(FILE_PREFIX + repo, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor edit(String repo) {
        SharedPreferences sp = sp(repo);
        return sp == null ? null : sp.edit();
    }

    @Override
    public String getString(String repo, String key, String defValue) {
        SharedPreferences sp = sp(repo);
        return sp == null ? defValue : sp.getString(key, defValue);
    }

    @Override
    public void putString(String repo, String key, String value) {
        SharedPreferences.Editor e = edit(repo);
        if (e != null) {
            // apply() updates the in-memory preferences at once and writes the file later. A write
            // to gsdk_settings does not reach the settings copy until update runs.
            e.putString(key, value).apply();
        }
    }

    @Override
    public int getInt(String repo, String key, int defValue) {
        SharedPreferences sp = sp(repo);
        return sp == null ? defValue : sp.getInt(key, defValue);
    }

    @Override
    public void putInt(String repo, String key, int value) {
        SharedPreferences.Editor e = edit(repo);
        if (e != null) {
            e.putInt(key, value).apply();
        }
    }

    @Override
    public long getLong(String repo, String key, long defValue) {
        SharedPreferences sp = sp(repo);
        return sp == null ? defValue : sp.getLong(key, defValue);
    }

    @Override
    public void putLong(String repo, String key, long value) {
        SharedPreferences.Editor e = edit(repo);
        if (e != null) {
            e.putLong(key, value).apply();
        }
    }

    @Override
    public float getFloat(String repo, String key, float defValue) {
        SharedPreferences sp = sp(repo);
        return sp == null ? defValue : sp.getFloat(key, defValue);
    }

    @Override
    public void putFloat(String repo, String key, float value) {
        SharedPreferences.Editor e = edit(repo);
        if (e != null) {
            e.putFloat(key, value).apply();
        }
    }

    @Override
    public boolean getBoolean(String repo, String key, boolean defValue) {
        SharedPreferences sp = sp(repo);
        return sp == null ? defValue : sp.getBoolean(key, defValue);
    }

    @Override
    public void putBoolean(String repo, String key, boolean value) {
        SharedPreferences.Editor e = edit(repo);
        if (e != null) {
            e.putBoolean(key, value).apply();
        }
    }

    @Override
    public Set<String> getStringSet(String repo, String key, Set<String> defValue) {
        SharedPreferences sp = sp(repo);
        return sp == null ? defValue : sp.getStringSet(key, defValue);
    }

    @Override
    public void putStringSet(String repo, String key, Set<String> value) {
        SharedPreferences.Editor e = edit(repo);
        if (e != null) {
            e.putStringSet(key, value).apply();
        }
    }

    @Override
    public Map<String, ?> getAll(String repo) {
        SharedPreferences sp = sp(repo);
        return sp == null ? Collections.emptyMap() : sp.getAll();
    }

    @Override
    public boolean contains(String repo, String key) {
        SharedPreferences sp = sp(repo);
        return sp != null && sp.contains(key);
    }

    @Override
    public void remove(String repo, String key) {
        SharedPreferences.Editor e = edit(repo);
        if (e != null) {
            e.remove(key).apply();
        }
    }

    @Override
    public void clear(String repo) {
        SharedPreferences.Editor e = edit(repo);
        if (e != null) {
            e.clear().apply();
        }
    }
}
