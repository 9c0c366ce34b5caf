/*
 * Stand-in for the push notification SDK's notifier interface
 * (com.bytedance.notification.interfaze.Notifier): shows the push SDK's notifications, with the
 * image downloader the push SDK hands it.
 */
package com.bytedance.notification.interfaze;

import android.app.Notification;
import android.content.Context;

import com.bytedance.android.service.manager.push.notification.AsyncImageDownloader;

public interface Notifier {
    void setAsyncImageDownloader(AsyncImageDownloader downloader);

    void notify(Context context, int id, Notification notification);
}
