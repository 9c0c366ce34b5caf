package com.bytedance.ttgame.main.internal.cache;

/**
 * Told when the settings have been read again (ICacheService.update).
 */
public interface IRemoteConfigListener {
    void onUpdate();
}
