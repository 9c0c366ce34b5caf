/*
 * Stand-in for the push notification SDK's component provider interface
 * (com.bytedance.notification.interfaze.ComponentProvider): the settings, icon cache and notifier
 * the app packs for the push SDK.
 */
package com.bytedance.notification.interfaze;

import android.content.Context;

public interface ComponentProvider {
    NotificationConfigApi getConfig();

    ImageCache getImageCache(Context context);

    Notifier getNotifier();
}
