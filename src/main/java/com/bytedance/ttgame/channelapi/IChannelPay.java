package com.bytedance.ttgame.channelapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * A channel's pay. A channel that gets no activity results and whose server needs no notice keeps
 * the defaults.
 */
public interface IChannelPay {
    void init(Context context, boolean isMainProcess, String extra, IChannelCallback<String> callback);

    void pay(Activity activity, String payInfo, String productId, String extraInfo, IChannelCallback<ChannelPayResult> callback);

    default void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /** The URL that a paid order is reported to; empty when the channel's server needs no notice. */
    default String noticeServerUrl() {
        return "";
    }
}
