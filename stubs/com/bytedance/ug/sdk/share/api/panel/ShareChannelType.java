/*
 * Stand-in for the UG share SDK's channels (com.bytedance.ug.sdk.share.api.panel): the channels
 * this build has code for.
 */
package com.bytedance.ug.sdk.share.api.panel;

public enum ShareChannelType {
    DOUYIN,
    DOUYIN_IM
}
