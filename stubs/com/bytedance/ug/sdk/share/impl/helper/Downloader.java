/*
 * Stand-in for the UG share SDK's downloads (com.bytedance.ug.sdk.share.impl.helper): a remote
 * file fetched through the app's OkHttp client into the share's cache folder, off the main thread;
 * the path (or null on failure) is handed back on the main thread.
 */
package com.bytedance.ug.sdk.share.impl.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.ttnet.TTNetClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

final class Downloader {
    interface Done {
        void done(String path);
    }

    private Downloader() {
    }

    static void fetch(final Context context, final String url, final String suffix, final Done done) {
        new Thread(() -> {
            String path = null;
            try (Response response = TTNetClient.get().newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    File dir = new File(context.getCacheDir(), "ug_share");
                    dir.mkdirs();
                    File file = new File(dir, "share_" + System.currentTimeMillis() + suffix);
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    }
                    path = file.getAbsolutePath();
                }
            } catch (Exception e) {
                path = null;
            }
            final String result = path;
            new Handler(Looper.getMainLooper()).post(() -> done.done(result));
        }, "ug-share-download").start();
    }
}
