package com.bytedance.react.framework.bytesync;

import android.content.Context;

/**
 * The web socket channel of ByteSync (the platform's data sync). No sync server exists for this
 * app, so init only keeps the context.
 */
public class WsChannelManager {
    private static final WsChannelManager INSTANCE = new WsChannelManager();
    private Context context;

    public static WsChannelManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
