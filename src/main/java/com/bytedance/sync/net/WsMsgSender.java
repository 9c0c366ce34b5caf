/*
 * Sends sync messages over the config's WebSocket channel, with HTTP as a backup. Each SyncMessage
 * is converted to a WsChannelMsg and sent at once if the channel is connected. If it is not, the
 * calling thread waits up to 5 seconds on wsLock. onWsConnected(true), called through the
 * WsConnector listener registered in the constructor, wakes that wait early. If the channel is
 * still down after the wait, a request that allows fallback is resent through the HTTP sender when
 * the network is available; otherwise it is logged and dropped. Requests marked forceHttp skip the
 * WebSocket entirely.
 */
package com.bytedance.sync.net;

import android.content.Context;

import com.bytedance.common.utility.l;
import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.sync.SyncConfig;
import com.bytedance.sync.interfaze.MsgSender;
import com.bytedance.sync.interfaze.WsChannel;
import com.bytedance.sync.logger.SyncLogger;
import com.bytedance.sync.model.SendRequest;
import com.bytedance.sync.protocal.MsgConverter;
import com.bytedance.sync.protocal.SyncMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WsMsgSender implements MsgSender, WsConnector.ConnectListener {
    public static ChangeQuickRedirect patchRedirect;
    private final Context context;
    private final MsgSender httpSender;
    /**
     * Monitor shared between the wait in sendRequest and notifyAll in onWsConnected; both must
     * hold it for wait and notify to work.
     */
    private final Object wsLock = new Object();
    private final WsChannel wsChannel;

    @Override // com.bytedance.sync.interfaze.MsgSender
    public boolean isHttpChannel() {
        return false;
    }

    public WsMsgSender(Context context2, SyncConfig config, WsConnector wsConnector, MsgSender httpSender2) {
        this.context = context2;
        this.wsChannel = config.wsChannel;
        this.httpSender = httpSender2;
        // Registers this object in the constructor so connection events can wake senders blocked
        // in sendRequest.
        wsConnector.addConnectListener(this);
    }

    @Override // com.bytedance.sync.interfaze.MsgSender
    public void sendSingle(SyncMessage msg, boolean canFallback) {
        if (PatchProxy.proxy(new Object[]{msg, new Byte(canFallback ? (byte) 1 : 0)}, this, patchRedirect, false, "dfb3e4e5e50dadb0d9d6617806729ecb") == null) {
            SendRequest request = new SendRequest();
            request.canFallback = canFallback;
            request.messages = Collections.singletonList(msg);
            sendRequest(request);
        }
    }

    @Override // com.bytedance.sync.interfaze.MsgSender
    public void sendRequest(SendRequest sendRequest) {
        if (PatchProxy.proxy(new Object[]{sendRequest}, this, patchRedirect, false, "8d87a1a054e13311fa14688ed5464bf9") == null) {
            SyncLogger.info("try send msg to ws : " + HandlerRegistry.toLogString(sendRequest.messages) + ", can fallback: " + sendRequest.canFallback);
            // The request goes to the HTTP sender unchanged, keeping its own canFallback value.
            if (sendRequest.forceHttp) {
                this.httpSender.sendRequest(sendRequest);
                return;
            }
            if (sendRequest == null || sendRequest.messages == null || sendRequest.messages.isEmpty()) {
                SyncLogger.error("msg is null ,not send");
            } else {
                List<WsChannelMsg> msgList = new ArrayList<>();
                MsgConverter converter = com.ss.android.ug.bus.b.b(MsgConverter.class);
                for (SyncMessage msg : sendRequest.messages) {
                    // Messages the converter returns null for are left out, so the ws path can
                    // send fewer messages than were given while the success log still lists all of
                    // them.
                    WsChannelMsg wsChannelMsg = converter.toWsChannelMsg(msg);
                    if (wsChannelMsg != null) {
                        msgList.add(wsChannelMsg);
                    }
                }
                if (this.wsChannel.isConnect()) {
                    for (WsChannelMsg wsChannelMsg2 : msgList) {
                        this.wsChannel.send(wsChannelMsg2);
                    }
                    SyncLogger.info("send msg to ws " + HandlerRegistry.toLogString(sendRequest.messages));
                } else {
                    try {
                        synchronized (this.wsLock) {
                            SyncLogger.info("ws not connect, sleep...");
                            // Blocks the caller for at most 5000 ms. notifyAll from onWsConnected
                            // ends the wait early, and a spurious wakeup can also end it, which is
                            // why the connection is checked again below rather than assumed.
                            this.wsLock.wait(5000);
                        }
                    } catch (InterruptedException e) {
                        // An interrupt is only printed; control still falls through to the
                        // connection recheck.
                        e.printStackTrace();
                    }
                    if (this.wsChannel.isConnect()) {
                        for (WsChannelMsg wsChannelMsg3 : msgList) {
                            this.wsChannel.send(wsChannelMsg3);
                        }
                        SyncLogger.info("send msg to ws " + HandlerRegistry.toLogString(sendRequest.messages));
                    } else if (sendRequest.canFallback) {
                        // Falls back with the original SyncMessage list, not the converted
                        // WebSocket messages.
                        fallbackToHttp(sendRequest.messages);
                    } else {
                        SyncLogger.error("send payload failed with ws " + HandlerRegistry.toLogString(sendRequest.messages) + ", throw it");
                    }
                }
            }
        }
    }

    @Override // com.bytedance.sync.net.WsConnector.ConnectListener
    public void onWsConnected(boolean isSuccess) {
        // Only a successful connect wakes waiting senders; a failed one lets them wait out the
        // full 5 seconds.
        if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : 0)}, this, patchRedirect, false, "08963ecc68e9525bd99a49321e6b4f08") == null && isSuccess) {
            synchronized (this.wsLock) {
                SyncLogger.info("notify ws connected");
                this.wsLock.notifyAll();
            }
        }
    }

    /**
     * When l.h(context) returns true, a new request is built with canFallback false, so the HTTP
     * sender will not pass it on to another fallback. When l.h(context) returns false, the
     * messages are logged and discarded.
     */
    private void fallbackToHttp(List<SyncMessage> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, patchRedirect, false, "7e2e1223404672b12253dbfe18a1336b") == null) {
            SyncLogger.info("ws not connect, fallback to http...");
            if (l.h(this.context)) {
                SendRequest request = new SendRequest();
                request.messages = list;
                request.canFallback = false;
                this.httpSender.sendRequest(request);
                return;
            }
            SyncLogger.error("net not available,throw msg " + HandlerRegistry.toLogString(list));
        }
    }
}
