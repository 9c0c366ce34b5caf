/*
 * Stand-in for the push service manager's notification service interface
 * (com.bytedance.android.service.manager.push.notification.IPushNotificationService).
 */
package com.bytedance.android.service.manager.push.notification;

public interface IPushNotificationService {
    void setAsyncImageDownloader(AsyncImageDownloader downloader);
}
