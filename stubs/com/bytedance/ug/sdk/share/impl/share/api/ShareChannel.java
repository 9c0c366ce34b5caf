/*
 * Stand-in for the UG share SDK's channel (com.bytedance.ug.sdk.share.impl.share.api): shares one
 * content; the result reaches the content's callback.
 */
package com.bytedance.ug.sdk.share.impl.share.api;

import com.bytedance.ug.sdk.share.api.entity.ShareContent;

public interface ShareChannel {
    boolean share(ShareContent content);
}
