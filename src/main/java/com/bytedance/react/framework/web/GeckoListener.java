/*
 * Writes each channel update to the debug or error log and reports it under rn_gecko_update with
 * status success or error.
 */
package com.bytedance.react.framework.web;

import com.bytedance.geckox.listener.GeckoUpdateListener;
import com.bytedance.react.framework.core.BRNLogger;
import com.bytedance.react.framework.core.RNLogUtil;

/** Hears the Gecko updates of the bundle channels and logs them. */
public class GeckoListener extends GeckoUpdateListener {
    private static final String TAG = "GeckoListener";

    @Override
    public void onUpdateSuccess(String channel, long version) {
        BRNLogger.d(TAG, "channel " + channel + " updated to " + version);
        // Params join channel and version with a colon; on failure the Throwable's text takes the
        // version's place.
        RNLogUtil.reportLog("rn_gecko_update", "success", channel + ":" + version);
    }

    @Override
    public void onUpdateFailed(String channel, Throwable error) {
        BRNLogger.e(TAG, "channel " + channel + " failed: " + error);
        RNLogUtil.reportLog("rn_gecko_update", "error", channel + ":" + error);
    }
}
