/*
 * Stand-in for the UG share SDK (com.bytedance.ug.sdk.share.impl.share.api): a channel's own
 * handling of the answers its app sends back.
 */
package com.bytedance.ug.sdk.share.impl.share.api;

public interface ShareChannelHandler {
}
