/*
 * Stand-in for the UG share SDK (com.bytedance.ug.sdk.share.api.entity): a channel's own extras of a
 * share (DouyinShareExtra for Douyin).
 */
package com.bytedance.ug.sdk.share.api.entity;

public class ExtraParams {
    private Object extra;

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
