/*
 * Stand-in for the Gecko SDK's options of one check (com.bytedance.geckox): custom params,
 * throttling, listener.
 */
package com.bytedance.geckox;

import com.bytedance.geckox.listener.GeckoUpdateListener;

import java.util.Map;

/**
 * Chained setters store values as given; d reads customParam and listener, never enableThrottle.
 */
public class OptionCheckUpdateParams {
    Map<String, Map<String, Object>> customParam;
    boolean enableThrottle = true;
    GeckoUpdateListener listener;

    public OptionCheckUpdateParams setCustomParam(Map<String, Map<String, Object>> customParam) {
        this.customParam = customParam;
        return this;
    }

    public OptionCheckUpdateParams setEnableThrottle(boolean enableThrottle) {
        this.enableThrottle = enableThrottle;
        return this;
    }

    public OptionCheckUpdateParams setListener(GeckoUpdateListener listener) {
        this.listener = listener;
        return this;
    }
}
