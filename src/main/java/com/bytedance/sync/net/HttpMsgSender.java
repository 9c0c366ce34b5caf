/*
 * Sends sync messages by HTTPS POST and routes the server's reply back into the SDK. A single
 * message is wrapped in a SendRequest; the message list is encoded by the MsgConverter from the
 * bus and posted to the config's baseUrl plus "/pipeline" with an "aid" query parameter. The body
 * of the reply is Base64-decoded and decoded into a SyncResponse. Each returned message is passed
 * first to SyncManager, then to the PayloadProcessor. If no response comes back, a request that
 * allows fallback is handed once to the fallback sender.
 */
package com.bytedance.sync.net;

import android.net.Uri;
import android.util.Base64;

import com.bytedance.sync.SyncConfig;
import com.bytedance.sync.SyncManager;
import com.bytedance.sync.interfaze.MsgSender;
import com.bytedance.sync.logger.SyncLogger;
import com.bytedance.sync.model.SendRequest;
import com.bytedance.sync.processor.PayloadProcessor;
import com.bytedance.sync.protocal.MsgConverter;
import com.bytedance.sync.protocal.SyncMessage;
import com.bytedance.sync.protocal.SyncResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collections;
import java.util.List;

public class HttpMsgSender implements MsgSender {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * May be null; a failed request that allows fallback is then logged and dropped.
     */
    private final MsgSender fallbackSender;
    private final SyncConfig config;
    private final PayloadProcessor processor;

    @Override // com.bytedance.sync.interfaze.MsgSender
    public boolean isHttpChannel() {
        return false;
    }

    public HttpMsgSender(SyncConfig config2, PayloadProcessor processor2, MsgSender fallbackSender2) {
        this.config = config2;
        this.processor = processor2;
        this.fallbackSender = fallbackSender2;
    }

    @Override // com.bytedance.sync.interfaze.MsgSender
    public void sendSingle(SyncMessage msg, boolean canFallback) {
        // The boolean is boxed as a Byte (1 or 0) so it can travel in PatchProxy's Object array.
        if (PatchProxy.proxy(new Object[]{msg, new Byte(canFallback ? (byte) 1 : 0)}, this, patchRedirect, false, "f60f2030add30c1c686c85e7ac1c42c4") == null) {
            SendRequest request = new SendRequest();
            request.canFallback = canFallback;
            request.messages = Collections.singletonList(msg);
            sendRequest(request);
        }
    }

    @Override // com.bytedance.sync.interfaze.MsgSender
    public void sendRequest(SendRequest sendRequest) {
        if (PatchProxy.proxy(new Object[]{sendRequest}, this, patchRedirect, false, "f0540aaebf2a7c5161327f4f71bc37f7") == null) {
            SyncLogger.info("send msg with https : " + HandlerRegistry.toLogString(sendRequest.messages) + ", can fallback: " + sendRequest.canFallback);
            Uri.Builder url = buildPipelineUrl(sendRequest.messages);
            // buildPipelineUrl gives null only when the message list is null, so this branch
            // covers a request with no list.
            if (url == null) {
                SyncLogger.error("mismatch url with payload:" + HandlerRegistry.toLogString(sendRequest.messages));
                return;
            }
            url.appendQueryParameter("aid", this.config.appId);
            MsgConverter converter = com.ss.android.ug.bus.b.b(MsgConverter.class);
            SyncResponse syncResponse = null;
            try {
                byte[] msgArray = converter.encode(sendRequest.messages);
                // A null encoding ends the send with no log line and no fallback.
                if (msgArray == null) {
                    return;
                }
                // Any exception from the POST, the Base64 decode (flags 0, the default) or the
                // protobuf decode leaves syncResponse null, which sends control into the fallback
                // or drop branch below.
                String body = com.bytedance.common.utility.k.getDefault().post(url.build().toString(), msgArray, false, "application/octet-stream", false);
                syncResponse = converter.decode(Base64.decode(body, 0));
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (syncResponse != null) {
                SyncLogger.info("send payload success with https " + HandlerRegistry.toLogString(sendRequest.messages));
                if (syncResponse.messages != null) {
                    for (SyncMessage o : syncResponse.messages) {
                        // Each message is reported to SyncManager with the source tag "http"
                        // before the processor handles it.
                        SyncManager.getInstance().onReceive(o, "http");
                        this.processor.process(o);
                    }
                }
            } else if (sendRequest.canFallback) {
                SyncLogger.info("send payload failed with https " + HandlerRegistry.toLogString(sendRequest.messages) + ",do fallback");
                // The flag is cleared before the handoff so the receiving sender will not try
                // another fallback with this same request object.
                sendRequest.canFallback = false;
                if (this.fallbackSender != null) {
                    this.fallbackSender.sendRequest(sendRequest);
                }
            } else {
                SyncLogger.error("send payload failed with https " + HandlerRegistry.toLogString(sendRequest.messages) + ", throw it");
            }
        }
    }

    /**
     * Only the list's nullness matters here; its contents do not change the URL. For a baseUrl
     * whose path is /api, the result has the path /api/pipeline, and sendRequest then appends the
     * aid parameter.
     */
    private Uri.Builder buildPipelineUrl(List<SyncMessage> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, patchRedirect, false, "f9cdfa984a3292c14c9c3c68d069928c");
        if (proxy != null) {
            return (Uri.Builder) proxy.result;
        } else if (list == null) {
            return null;
        } else {
            return Uri.parse(this.config.baseUrl).buildUpon().appendPath("pipeline");
        }
    }
}
