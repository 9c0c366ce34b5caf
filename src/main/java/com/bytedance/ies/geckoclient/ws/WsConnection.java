package com.bytedance.ies.geckoclient.ws;

/**
 * One socket channel, identified by its channel id, through which messages are sent.
 */
public interface WsConnection {
    /**
     * Send string message from current connection
     */
    void send(String msg, int messageId);

    /**
     * Should return whether the current connection is connected or not
     */
    boolean isConnected();

    boolean canHandle(String ednpoint);

    /**
     * Should return the channel id of this connection
     */
    int getChannelId();
}
