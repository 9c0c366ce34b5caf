/*
 * Stand-in for the push notification SDK's settings interface
 * (com.bytedance.notification.interfaze.NotificationConfigApi): channel, style and priority.
 */
package com.bytedance.notification.interfaze;

public interface NotificationConfigApi {
    void setChannelId(String channelId);

    String getChannelId();

    void setStyle(int style);

    int getStyle();

    void setPriority(int priority);

    int getPriority();
}
