/*
 * Stand-in for the Gecko SDK's path helper (com.bytedance.geckox.utils.n): the folder of a channel
 * under the root and access key.
 */
package com.bytedance.geckox.utils;

import java.io.File;

public class n {
    /** <root>/<accessKey>/<channel>; null when the channel is not there. */
    public static String b(File root, String accessKey, String channel) {
        File dir = new File(new File(root, accessKey), channel);
        return dir.isDirectory() ? dir.getAbsolutePath() : null;
    }
}
