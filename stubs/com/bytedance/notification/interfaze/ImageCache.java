/*
 * Stand-in for the push notification SDK's image cache interface
 * (com.bytedance.notification.interfaze.ImageCache): notification icons by URL.
 */
package com.bytedance.notification.interfaze;

import android.graphics.Bitmap;

public interface ImageCache {
    Bitmap loadBitmap(String url);

    void saveBitmap(String url, Bitmap bitmap);
}
