/*
 * Stand-in for the UG share SDK's video helper (com.bytedance.ug.sdk.share.impl.helper): a local
 * video is used as it is, a remote one is downloaded first.
 */
package com.bytedance.ug.sdk.share.impl.helper;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.impl.callback.VideoDownloadCallback;
import com.bytedance.ug.sdk.share.impl.config.ShareConfigManager;
import com.bytedance.ug.sdk.share.impl.utils.f;

import java.io.File;

public class VideoShareHelper {
    public void downloadVideo(ShareContent content, final VideoDownloadCallback callback) {
        String url = content.getVideoUrl();
        if (!f.a(url)) {
            if (new File(url).exists()) {
                callback.onVideoDownloaded(url);
            } else {
                callback.onVideoDownloadFailed();
            }
            return;
        }
        Downloader.fetch(ShareConfigManager.getInstance().getActivity(), url, ".mp4", path -> {
            if (path == null) {
                callback.onVideoDownloadFailed();
            } else {
                callback.onVideoDownloaded(path);
            }
        });
    }
}
