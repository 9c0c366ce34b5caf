/*
 * Stand-in for the socialbase downloader SDK (com.ss.android.socialbase.downloader.downloader):
 * Downloader.with(context).url(..).name(..).savePath(..).retryCount(n).mainThreadListener(l).download()
 * fetches the URL through OkHttp on a background thread into savePath/name (through a .tmp file),
 * telling the listener on the main thread; a task can be cancelled and its record read by id.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class Downloader {
    private static final Downloader INSTANCE = new Downloader();

    final AtomicInteger nextId = new AtomicInteger(1);
    final Map<Integer, DownloadTask> tasks = new ConcurrentHashMap<>();

    private Downloader() {
    }

    public static Downloader getInstance(Context context) {
        return INSTANCE;
    }

    public static DownloadTask with(Context context) {
        return new DownloadTask(INSTANCE);
    }

    /** Stops the task; its listener hears onCanceled. */
    public void cancel(int id) {
        DownloadTask task = tasks.get(id);
        if (task != null) {
            task.cancel();
        }
    }

    public DownloadInfo getDownloadInfo(int id) {
        DownloadTask task = tasks.get(id);
        return task == null ? null : task.info;
    }
}
