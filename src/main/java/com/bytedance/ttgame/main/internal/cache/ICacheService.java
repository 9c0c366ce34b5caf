package com.bytedance.ttgame.main.internal.cache;

import android.content.Context;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

import org.json.JSONObject;

import java.util.Map;
import java.util.Set;

/**
 * A key-value cache by repository and key, kept across launches. Beside it, the SDK's settings:
 * JSON values by key (optJsonObject, optBoolean), read again by update, which tells the listeners.
 */
public interface ICacheService extends IModuleApi {
    void init(Context context);

    void update();

    JSONObject optJsonObject(String key);

    boolean optBoolean(String key, boolean defValue);

    /**
     * Listens to updates that bring the setting key; when the loaded settings already hold it, the
     * listener is also told at once.
     */
    void addRemoteUpdateListener(String key, IRemoteConfigListener listener);

    /**
     * notifyIfLoaded false: told of later updates only.
     */
    void addRemoteUpdateListener(String key, IRemoteConfigListener listener, boolean notifyIfLoaded);

    String getString(String repo, String key, String defValue);

    void putString(String repo, String key, String value);

    int getInt(String repo, String key, int defValue);

    void putInt(String repo, String key, int value);

    long getLong(String repo, String key, long defValue);

    void putLong(String repo, String key, long value);

    float getFloat(String repo, String key, float defValue);

    void putFloat(String repo, String key, float value);

    boolean getBoolean(String repo, String key, boolean defValue);

    void putBoolean(String repo, String key, boolean value);

    Set<String> getStringSet(String repo, String key, Set<String> defValue);

    void putStringSet(String repo, String key, Set<String> value);

    Map<String, ?> getAll(String repo);

    boolean contains(String repo, String key);

    void remove(String repo, String key);

    void clear(String repo);
}
