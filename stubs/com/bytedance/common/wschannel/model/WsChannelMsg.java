/*
 * Stand-in for the push SDK's WebSocket channel message (com.bytedance.common.wschannel.model.
 * WsChannelMsg), built through its obfuscated builder a_2: channel id, log id, service, method,
 * payload, payload encoding, payload type, sequence id.
 */
package com.bytedance.common.wschannel.model;

public class WsChannelMsg {
    private int channelId;
    private long logId;
    private int service;
    private int method;
    private byte[] payload;
    private String payloadEncoding;
    private String payloadType;
    private long seqId;

    public int getChannelId() {
        return channelId;
    }

    public static class a_2 {
        private final WsChannelMsg msg = new WsChannelMsg();

        private a_2(int channelId) {
            msg.channelId = channelId;
        }

        public static a_2 a(int channelId) {
            return new a_2(channelId);
        }

        public a_2 a(long logId) {
            msg.logId = logId;
            return this;
        }

        public a_2 b(int service) {
            msg.service = service;
            return this;
        }

        public a_2 c(int method) {
            msg.method = method;
            return this;
        }

        public a_2 a(byte[] payload) {
            msg.payload = payload;
            return this;
        }

        public a_2 a(String payloadEncoding) {
            msg.payloadEncoding = payloadEncoding;
            return this;
        }

        public a_2 b(String payloadType) {
            msg.payloadType = payloadType;
            return this;
        }

        public a_2 b(long seqId) {
            msg.seqId = seqId;
            return this;
        }

        public WsChannelMsg a() {
            return msg;
        }
    }
}
