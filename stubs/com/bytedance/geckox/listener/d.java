/*
 * Stand-in for the Gecko SDK's listener wrapper (com.bytedance.geckox.listener.d) that a check
 * hands its events to.
 */
package com.bytedance.geckox.listener;

public class d {
    public final GeckoUpdateListener listener;

    public d(GeckoUpdateListener listener) {
        this.listener = listener;
    }
}
