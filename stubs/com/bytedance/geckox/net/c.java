/*
 * Stand-in for the Gecko SDK's network module (com.bytedance.geckox.net.c), which the app may
 * give: GET, form POST, JSON POST, download.
 */
package com.bytedance.geckox.net;

import android.util.Pair;

import com.bytedance.geckox.buffer.stream.b;

import java.util.List;

public interface c {
    d doGet(String url) throws Exception;

    d doPost(String url, List<Pair<String, String>> params) throws Exception;

    d doPost(String url, String json) throws Exception;

    void downloadFile(String url, long fileSize, b outputStream) throws Exception;
}
