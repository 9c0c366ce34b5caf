/*
 * Holds mutable notification settings (channel id, style and priority) behind the config
 * interface, plus constants for default values. The shared object is the one the component
 * provider creates lazily, and the deprecated members forward to the provider rather than keeping
 * their own state. The setters do no validation or locking.
 */
package com.bytedance.notification.supporter;

import com.bytedance.android.service.manager.push.notification.AsyncImageDownloader;
import com.bytedance.notification.NotificationStyle;
import com.bytedance.notification.interfaze.NotificationConfigApi;
import com.meituan.robust.ChangeQuickRedirect;

public class NotificationConfig implements NotificationConfigApi {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 用于默认的参数配置
     */
    public final static int UNSET_VALUE = -1;

    public static final String CHANNEL_ID = "app_notify";
    private static volatile NotificationConfig instance;
    public static final int NORMAL_STYLE = NotificationStyle.NORMAL.value;
    public static final int DEFAULT_FLAG = 0;
    public static final int SMALL_PICTURE_STYLE = NotificationStyle.SMALL_PICTURE.value;

    /**
     * Priority starts at UNSET_VALUE (-1), style at 0 and channelId at null. CHANNEL_ID is not
     * applied here.
     */
    private int priority = UNSET_VALUE;
    private int style;
    private String channelId;

    @Deprecated
    public static NotificationConfig getInstance() {
        // This returns the provider's shared config, not a separate static one, so values set here
        // are the ones the provider hands out.
        return (NotificationConfig) NotificationComponentProvider.getInstance().getConfig();
    }

    @Override
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    @Override
    public void setStyle(int style) {
        this.style = style;
    }

    @Override
    public int getStyle() {
        return style;
    }

    @Override
    public void setPriority(int priority) {
        // Any int is stored as is. UNSET_VALUE marks that no priority was chosen.
        this.priority = priority;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Deprecated
    public void setAsyncImageDownloader(AsyncImageDownloader downloader) {
        // Goes to the provider's shared notifier. This config object's own fields are untouched.
        NotificationComponentProvider.getInstance().getNotifier().setAsyncImageDownloader(downloader);
    }
}
