/*
 * Lazily builds one shared component provider and, inside it, one config, one image cache and one
 * notifier, each created on first request. Every getter first lets the patch proxy supply the
 * result, then uses double-checked locking on a volatile field. getInstance locks on the class,
 * while the per-component getters lock on the provider instance. Callers elsewhere reach the
 * config and notifier through getInstance(), so they all share these objects.
 */
package com.bytedance.notification.supporter;

import android.content.Context;

import com.bytedance.notification.interfaze.ComponentProvider;
import com.bytedance.notification.interfaze.ImageCache;
import com.bytedance.notification.interfaze.Notifier;
import com.bytedance.notification.interfaze.NotificationConfigApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NotificationComponentProvider implements ComponentProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    private volatile Notifier notifier;
    private volatile ImageCache imageCache;
    private volatile NotificationConfigApi settings;
    /**
     * Volatile so a thread that reads a non-null value also sees the fully constructed provider.
     */
    private static volatile ComponentProvider instance;

    /**
     * Private so that getInstance is the only way to obtain a provider.
     */
    private NotificationComponentProvider() {
    }

    public static ComponentProvider getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "d1312e54b7d3064f9ec0a7391c41143b");
        if (proxy != null) return (ComponentProvider) proxy.result;
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (NotificationComponentProvider.class) {
                if (instance == null) {
                    instance = new NotificationComponentProvider();
                }
            }
        }
        return instance;
    }

    @Override
    public NotificationConfigApi getConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "621237861f6dfc4a7d504378cde637fd");
        if (proxy != null) return (NotificationConfigApi) proxy.result;
        if (settings == null) {
            synchronized (this) {
                if (settings == null) {
                    // NotificationConfig.getInstance casts this value, so it relies on the object
                    // built here being a NotificationConfig.
                    settings = new NotificationConfig();
                }
            }
        }
        return settings;
    }

    @Override
    public ImageCache getImageCache(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "6f7714dc22a0b1dafd6b6c1193dedec5");
        if (proxy != null) return (ImageCache) proxy.result;
        if (imageCache == null) {
            synchronized (this) {
                if (imageCache == null) {
                    imageCache = new ImageFileCache(context);
                }
            }
        }
        return imageCache;
    }

    @Override
    public Notifier getNotifier() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0e45709412abb3e7751eb2a0ebc2b517");
        if (proxy != null) return (Notifier) proxy.result;
        if (notifier == null) {
            synchronized (this) {
                if (notifier == null) {
                    notifier = new DefaultNotifier();
                }
            }
        }
        return notifier;
    }
}
