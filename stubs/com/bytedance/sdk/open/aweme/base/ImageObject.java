/*
 * Stand-in for the Douyin open SDK's image media (com.bytedance.sdk.open.aweme.base): the images of
 * a share, by local path or content URI.
 */
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class ImageObject implements MediaContent.IMediaObject {
    public ArrayList<String> mImagePaths;

    @Override
    public ArrayList<String> paths() {
        return mImagePaths;
    }
}
