package com.bytedance.ttgame.module.cloud.api;

/**
 * Answer of a cloud config load: onSuccess once the config came, onFailed when it could not be
 * had; both carry what is known.
 */
public interface ICloudServiceCallback<T> {
    void onSuccess(T data);

    void onFailed(T data);
}
