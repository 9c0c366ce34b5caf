/*
 * Stand-in for the Douyin open SDK's media content (com.bytedance.sdk.open.aweme.base): the media
 * (images or videos, by local path or content URI) a share hands to the Douyin app.
 */
package com.bytedance.sdk.open.aweme.base;

public class MediaContent {
    public IMediaObject mMediaObject;

    /** Images or videos. */
    public interface IMediaObject {
        java.util.ArrayList<String> paths();
    }
}
