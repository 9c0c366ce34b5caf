/*
 * Stand-in for the socialbase downloader SDK's task builder (com.ss.android.socialbase.downloader):
 * see Downloader. A failed attempt is tried again retryCount times (onRetry) before onFailed; a
 * file larger than the free space fails with 1006.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Each download() runs run() on its own daemon thread, which calls fetch() once per attempt; fetch
 * streams the body into name.tmp and renames it to name, and every listener event is posted to the
 * main looper.
 */
public final class DownloadTask {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final long PROGRESS_STEP = 64 * 1024;

    private final Downloader downloader;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String url;
    private String name;
    private String savePath;
    private int retryCount;
    private IDownloadListener listener;
    DownloadInfo info;
    private volatile Call call;
    private volatile boolean canceled;

    DownloadTask(Downloader downloader) {
        this.downloader = downloader;
    }

    public DownloadTask url(String url) {
        this.url = url;
        return this;
    }

    public DownloadTask name(String name) {
        this.name = name;
        return this;
    }

    public DownloadTask savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadTask retryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public DownloadTask mainThreadListener(IDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the download; the answer is its id. */
    public int download() {
        int id = downloader.nextId.getAndIncrement();
        info = new DownloadInfo(id, url, savePath, name);
        downloader.tasks.put(id, this);
        tell(l -> l.onPrepare(info));
        Thread thread = new Thread(this::run, "socialbase-download-" + id);
        thread.setDaemon(true);
        thread.start();
        return id;
    }

    void cancel() {
        canceled = true;
        Call running = call;
        if (running != null) {
            running.cancel();
        }
    }

    private void run() {
        tell(l -> l.onStart(info));
        tell(l -> l.onFirstStart(info));
        for (int attempt = 0; ; attempt++) {
            try {
                fetch();
                tell(l -> l.onSuccessed(info));
                tell(l -> l.onFirstSuccess(info));
                return;
            } catch (BaseException e) {
                if (canceled) {
                    tell(l -> l.onCanceled(info));
                    return;
                }
                // With retryCount 2, a failing fetch gives onRetry twice and then onFailed on the
                // third attempt, with no wait between attempts; a no-space error fails at once.
                if (attempt < retryCount && e.getErrorCode() != BaseException.NO_SPACE) {
                    tell(l -> l.onRetry(info, e));
                    continue;
                }
                tell(l -> l.onFailed(info, e));
                return;
            }
        }
    }

    private void fetch() throws BaseException {
        File dir = new File(savePath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new BaseException(BaseException.NETWORK, "cannot make " + dir);
        }
        File tmp = new File(dir, name + ".tmp");
        call = CLIENT.newCall(new Request.Builder().url(url).build());
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new BaseException(BaseException.NETWORK, "HTTP " + response.code());
            }
            long total = body.contentLength();
            if (total > 0 && dir.getUsableSpace() < total) {
                throw new BaseException(BaseException.NO_SPACE, "no space for " + total + " bytes");
            }
            long current = 0;
            long told = 0;
            info.setBytes(0, total);
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    // Progress is posted at each 64 KiB step and when current reaches a known
                    // total; with an unknown length (-1), the total reported is current.
                    if (current - told >= PROGRESS_STEP || current == total) {
                        told = current;
                        info.setBytes(current, Math.max(total, current));
                        tell(l -> l.onProgress(info));
                    }
                }
            }
            info.setBytes(current, Math.max(total, current));
            File target = new File(dir, name);
            if (target.exists() && !target.delete() || !tmp.renameTo(target)) {
                throw new BaseException(BaseException.NETWORK, "cannot write " + target);
            }
        } catch (IOException e) {
            tmp.delete();
            throw new BaseException(BaseException.NETWORK, String.valueOf(e));
        }
    }

    private interface Event {
        void tell(IDownloadListener listener);
    }

    private void tell(Event event) {
        final IDownloadListener l = listener;
        if (l != null) {
            main.post(() -> event.tell(l));
        }
    }
}
