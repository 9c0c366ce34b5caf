/*
 * Stand-in for the push notification SDK's notification styles
 * (com.bytedance.notification.NotificationStyle).
 */
package com.bytedance.notification;

public enum NotificationStyle {
    NORMAL(0),
    SMALL_PICTURE(1);

    public final int value;

    NotificationStyle(int value) {
        this.value = value;
    }
}
