/*
 * Stand-in for the Douyin open SDK's anchor (com.bytedance.sdk.open.aweme.base) that a shared
 * video may carry: its business type and content (the anchor SDK's JSON).
 */
package com.bytedance.sdk.open.aweme.base;

public class AnchorObject {
    public int anchorBusinessType;
    public String anchorContent;
}
