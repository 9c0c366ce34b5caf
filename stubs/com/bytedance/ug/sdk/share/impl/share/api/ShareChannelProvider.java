/*
 * Stand-in for the UG share SDK's channel provider (com.bytedance.ug.sdk.share.impl.share.api): a
 * panel entry (name, icon, whether it is hidden) and the channel it makes.
 */
package com.bytedance.ug.sdk.share.impl.share.api;

import android.content.Context;

public interface ShareChannelProvider {
    ShareChannel getChannel(Context context);

    String getPackageName();

    String getChannelName();

    int getChannelIcon();

    boolean needFiltered();

    ShareChannelHandler getChannelHandler();
}
