package com.bytedance.ttgame.module.share.api.config;

import com.bytedance.ttgame.module.share.api.callback.OnTTDownloadListener;

/**
 * Downloads a file for a share: url into the folder dirPath under fileName, telling the listener.
 */
public interface TTDownloadConfig {
    void onDownloadFile(String fileName, String dirPath, String url, OnTTDownloadListener listener);
}
