/*
 * Registers a service provider whose only operation passes an image downloader to the shared
 * notifier held by the component provider, the same target that
 * NotificationConfig.setAsyncImageDownloader reaches.
 */
package com.bytedance.notification.supporter;

import com.bytedance.android.push.service.manager.annotation.ServiceProvider;
import com.bytedance.android.service.manager.push.notification.AsyncImageDownloader;
import com.bytedance.android.service.manager.push.notification.IPushNotificationService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@ServiceProvider
public class PushNotificationService implements IPushNotificationService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void setAsyncImageDownloader(AsyncImageDownloader downloader) {
        // If the patch proxy handles the call, the downloader is not forwarded.
        if (PatchProxy.proxy(new Object[]{downloader}, this, changeQuickRedirect, false, "f738209d213787eb4d786a3b8dcbba1b") != null) return;
        NotificationComponentProvider.getInstance().getNotifier().setAsyncImageDownloader(downloader);
    }
}
