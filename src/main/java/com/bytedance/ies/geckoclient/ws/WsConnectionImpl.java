/*
 * Implements WsConnection for a single channel id through static calls on class i. send turns the
 * string's bytes into a WsChannelMsg with a chained builder and dispatches it only when
 * i.b(channelId), the same check isConnected returns, is true. Otherwise the message is dropped
 * silently.
 */
package com.bytedance.ies.geckoclient.ws;

import com.bytedance.common.wschannel.i;
import com.bytedance.common.wschannel.model.WsChannelMsg;

public class WsConnectionImpl implements WsConnection {

    public int channelId;

    public WsConnectionImpl(int channelId) {
        this.channelId = channelId;
    }

    @Override
    public void send(String data, int messageId) {
        // data must be non-null, and getBytes encodes it with the platform default charset.
        if (i.b(channelId)) {
            WsChannelMsg msg = WsChannelMsg.a_2
                    .a(channelId)
                    .a(123L)
                    .b(1012)
                    .c(messageId)
                    .a(data.getBytes())
                    .a("pb")
                    .b("pb")
                    .b(1L)
                    .a();
            i.a(msg);
        }
    }

    @Override
    public boolean isConnected() {
        return i.b(channelId);
    }

    @Override
    public int getChannelId() {
        return channelId;
    }

    @Override
    public boolean canHandle(String ednpoint) {
        // This implementation returns false for every endpoint, including null.
        return false;
    }
}
