/*
 * Stand-in for the push service manager's image downloader
 * (com.bytedance.android.service.manager.push.notification.AsyncImageDownloader), which the push
 * SDK hands to the notifier for notification images.
 */
package com.bytedance.android.service.manager.push.notification;

public interface AsyncImageDownloader {
}
