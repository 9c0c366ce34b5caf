/*
 * Stand-in for the Douyin open SDK's video media (com.bytedance.sdk.open.aweme.base): the videos of
 * a share, by local path or content URI.
 */
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class VideoObject implements MediaContent.IMediaObject {
    public ArrayList<String> mVideoPaths;

    @Override
    public ArrayList<String> paths() {
        return mVideoPaths;
    }
}
