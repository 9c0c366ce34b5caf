/*
 * Stand-in for the socialbase downloader SDK's download record (com.ss.android.socialbase.downloader):
 * the task's id, URL, file and byte counts.
 */
package com.ss.android.socialbase.downloader.model;

import java.io.File;

public class DownloadInfo {
    private final int id;
    private final String url;
    private final String savePath;
    private final String name;
    volatile long curBytes;
    volatile long totalBytes;

    public DownloadInfo(int id, String url, String savePath, String name) {
        this.id = id;
        this.url = url;
        this.savePath = savePath;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getConnectionUrl() {
        return url;
    }

    public long getCurBytes() {
        return curBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setBytes(long curBytes, long totalBytes) {
        this.curBytes = curBytes;
        this.totalBytes = totalBytes;
    }

    /** The downloaded file. */
    public String getTargetFilePath() {
        return new File(savePath, name).getPath();
    }

    @Override
    public String toString() {
        return "DownloadInfo{id=" + id + ", url='" + url + "', file='" + getTargetFilePath() + "', curBytes="
                + curBytes + ", totalBytes=" + totalBytes + "}";
    }
}
