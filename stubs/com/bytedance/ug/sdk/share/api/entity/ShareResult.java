/*
 * Stand-in for the UG share SDK's share result (com.bytedance.ug.sdk.share.api.entity): the code
 * (10000 success, 100xx errors) and channel of one share, handed to the content's callback on the
 * main thread.
 */
package com.bytedance.ug.sdk.share.api.entity;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.ug.sdk.share.api.panel.ShareChannelType;

public class ShareResult {
    public static final int SUCCESS = 10000;

    public final int errorCode;
    public final ShareChannelType channelType;

    public ShareResult(int errorCode, ShareChannelType channelType) {
        this.errorCode = errorCode;
        this.channelType = channelType;
    }

    public static void notifyError(int errorCode, ShareContent content) {
        notify(new ShareResult(errorCode, content.getChannelType()), content);
    }

    public static void notifySuccess(ShareContent content) {
        notify(new ShareResult(SUCCESS, content.getChannelType()), content);
    }

    private static void notify(final ShareResult result, final ShareContent content) {
        if (content.getEventCallBack() == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            content.getEventCallBack().onShareResultEvent(result);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> content.getEventCallBack().onShareResultEvent(result));
        }
    }
}
