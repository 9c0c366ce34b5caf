/*
 * Keeps one process-wide instance that maps each access key to a single listener. register stores
 * a listener, and notifySuccess and notifyFailure look it up by key and call it synchronously on
 * the caller's thread. Null keys and listeners are ignored. The enabled flag is toggled and read
 * on its own, without touching the map.
 */
package com.bytedance.ies.geckoclient.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ListenerRegistry {
  private static ListenerRegistry sInstance = new ListenerRegistry();

  private ListenerRegistry() {
  }

  public static ListenerRegistry getInstance() {
    return ListenerRegistry.sInstance;
  }

  private boolean enabled = false;

  public void enable() {
    this.enabled = true;
  }

  public void disable() {
    this.enabled = false;
  }

  public boolean isEnabled() {
    return this.enabled;
  }

  public interface RegistryListener {
    void onSuccess(String accessKey);
    void onFailure(String accessKey);
  }

  /**
   * ConcurrentHashMap rejects null keys and values, which is why register and the notify methods
   * return early on null.
   */
  private Map<String, RegistryListener> listeners = new ConcurrentHashMap<>();
  public void register(String accessKey, RegistryListener listener) {
    if (accessKey == null || listener == null) {
      return;
    }
    // A second register for the same key replaces the earlier listener.
    listeners.put(accessKey, listener);
  }

  public void notifySuccess(String accessKey) {
    if (accessKey == null) {
      return;
    }
    // When no listener is registered for the key, the notification does nothing.
    RegistryListener listener = listeners.get(accessKey);
    if (listener != null) {
      listener.onSuccess(accessKey);
    }
  }

  public void notifyFailure(String accessKey) {
    if (accessKey == null) {
      return;
    }
    RegistryListener listener = listeners.get(accessKey);
    if (listener != null) {
      listener.onFailure(accessKey);
    }
  }
}
