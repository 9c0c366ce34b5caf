/*
 * Stand-in for the UG share SDK's image helper (com.bytedance.ug.sdk.share.impl.helper): tells a
 * local image from a remote one and downloads a remote one.
 */
package com.bytedance.ug.sdk.share.impl.helper;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;
import com.bytedance.ug.sdk.share.impl.callback.ImageDownloadCallback;
import com.bytedance.ug.sdk.share.impl.config.ShareConfigManager;
import com.bytedance.ug.sdk.share.impl.utils.f;

public class ImageShareHelper {
    public boolean isLocalImage(String imageUrl) {
        return imageUrl != null && !f.a(imageUrl);
    }

    /** showDialog: whether a progress dialog shows meanwhile (none here). */
    public void downloadImage(ShareContent content, final ImageDownloadCallback callback, boolean showDialog) {
        Downloader.fetch(ShareConfigManager.getInstance().getActivity(), content.getImageUrl(), ".png", path -> {
            if (path == null) {
                callback.onImageDownloadFailed();
            } else {
                callback.onImageDownloaded(path);
            }
        });
    }
}
