/*
 * Downloads an image URL with one shared OkHttpClient and keeps the bytes either in a 4 MB
 * in-process LRU keyed by URL or in a file under the app cache dir, then reports the outcome
 * through LoadImageCallback. Both public methods share fetch and differ only in the toDisk flag.
 * The callback runs on OkHttp's background thread, or on the caller's thread when the URL cannot
 * be parsed.
 */
package com.bytedance.ttgame.module.rn.utils;

import android.content.Context;
import android.util.LruCache;

import com.bytedance.react.framework.core.BRNManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Prefetches the images of activity pages before they open: into memory (the most recently
 * loaded, up to 4 MB), or into the disk cache (cacheDir/rn_image_cache, named by the URL's hash).
 */
public class FrescoUtil {

    public interface LoadImageCallback {
        void onSuccess();

        void onFailed();
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * sizeOf counts bytes, so the cap is 4 * 1024 * 1024 = 4,194,304 bytes. A new put evicts the
     * least recently used images until the total fits, and an image larger than the cap is dropped
     * right after it is put.
     */
    private static final LruCache<String, byte[]> MEMORY = new LruCache<String, byte[]>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String url, byte[] bytes) {
            return bytes.length;
        }
    };

    public static void loadImageToMemory(final String url, final LoadImageCallback callback) {
        fetch(url, callback, false);
    }

    public static void loadImageToDisk(final String url, final LoadImageCallback callback) {
        fetch(url, callback, true);
    }

    private static void fetch(final String url, final LoadImageCallback callback, final boolean toDisk) {
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed or non-http(s)
            // URL; the callback fails synchronously instead of the exception reaching the caller.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            callback.onFailed();
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A non-2xx status or a missing body counts as failure, and the finally block
                    // still closes the response.
                    if (!response.isSuccessful() || response.body() == null) {
                        callback.onFailed();
                        return;
                    }
                    // In both modes the whole body is read into memory before it is stored.
                    byte[] bytes = response.body().bytes();
                    if (toDisk) {
                        Context context = BRNManager.newInstance().getAppContext();
                        File dir = new File(context.getCacheDir(), "rn_image_cache");
                        dir.mkdirs();
                        // The file name is url.hashCode() in decimal, for example "-123456", so
                        // fetching the same URL again replaces its file.
                        try (FileOutputStream out = new FileOutputStream(new File(dir, String.valueOf(url.hashCode())))) {
                            out.write(bytes);
                        }
                    } else {
                        MEMORY.put(url, bytes);
                    }
                    callback.onSuccess();
                } catch (Exception e) {
                    // Any exception while reading or writing reports failure, including a write
                    // that fails because mkdirs could not create the folder; onSuccess runs only
                    // after the bytes are stored.
                    callback.onFailed();
                } finally {
                    response.close();
                }
            }
        });
    }
}
