/*
 * Stand-in for the socialbase downloader SDK's listener (com.ss.android.socialbase.downloader):
 * the events of one download, on the main thread.
 */
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface IDownloadListener {
    void onPrepare(DownloadInfo info);

    void onStart(DownloadInfo info);

    void onProgress(DownloadInfo info);

    void onRetry(DownloadInfo info, BaseException error);

    void onSuccessed(DownloadInfo info);

    void onFailed(DownloadInfo info, BaseException error);

    void onFirstStart(DownloadInfo info);

    void onFirstSuccess(DownloadInfo info);

    void onRetryDelay(DownloadInfo info, BaseException error);

    void onPause(DownloadInfo info);

    void onCanceled(DownloadInfo info);
}
