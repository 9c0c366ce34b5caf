/*
 * Posts notifications through the system manager. On Android 8 and later it first creates the
 * notification's channel if it is missing, named with the app label and given default importance.
 */
package com.bytedance.notification.supporter;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.bytedance.android.service.manager.push.notification.AsyncImageDownloader;
import com.bytedance.notification.interfaze.Notifier;

/**
 * Shows the push notifications through the system's notification manager; a channel that is not
 * there yet is made, named after the app.
 */
public class DefaultNotifier implements Notifier {
    /**
     * volatile, so a downloader set on one thread is seen by notify on another.
     */
    private volatile AsyncImageDownloader imageDownloader;

    @Override
    public void setAsyncImageDownloader(AsyncImageDownloader downloader) {
        imageDownloader = downloader;
    }

    @Override
    public void notify(Context context, int id, Notification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. The lookup means an existing channel is left as it is
        // rather than made again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notification.getChannelId() != null
                && manager.getNotificationChannel(notification.getChannelId()) == null) {
            manager.createNotificationChannel(new NotificationChannel(notification.getChannelId(),
                    context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(id, notification);
    }
}
