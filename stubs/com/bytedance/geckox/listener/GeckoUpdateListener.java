/*
 * Stand-in for the Gecko SDK's update listener (com.bytedance.geckox.listener): hears each
 * channel's update.
 */
package com.bytedance.geckox.listener;

public abstract class GeckoUpdateListener {
    public void onUpdateSuccess(String channel, long version) {
    }

    public void onUpdateFailed(String channel, Throwable error) {
    }
}
