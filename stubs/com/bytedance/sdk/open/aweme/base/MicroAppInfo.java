/*
 * Stand-in for the Douyin open SDK's mini-app card (com.bytedance.sdk.open.aweme.base) that a
 * share may attach: the mini app's id, title and path.
 */
package com.bytedance.sdk.open.aweme.base;

public class MicroAppInfo {
    public String appId;
    public String appTitle;
    public String appUrl;
}
