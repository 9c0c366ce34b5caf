/*
 * Stand-in for the UG share SDK (com.bytedance.ug.sdk.share): hears the result of one share.
 */
package com.bytedance.ug.sdk.share.api.callback;

import com.bytedance.ug.sdk.share.api.entity.ShareResult;

public interface ShareEventCallback {
    void onShareResultEvent(ShareResult result);
}
