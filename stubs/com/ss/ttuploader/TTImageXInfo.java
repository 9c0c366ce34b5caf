/*
 * Stand-in for the uploader SDK's result of one image (com.ss.ttuploader.TTImageXInfo): which file,
 * how far, the error code (0 when none), the store uri the image got and the server's media info.
 */
package com.ss.ttuploader;

public class TTImageXInfo {
    public int mFileIndex;
    public long mProgress;
    public long mErrcode;
    public String mStoreUri;
    public String mMediaInfo;

    @Override
    public String toString() {
        return "TTImageXInfo(mFileIndex=" + mFileIndex + ", mProgress=" + mProgress + ", mErrcode=" + mErrcode
                + ", mStoreUri=" + mStoreUri + ", mMediaInfo=" + mMediaInfo + ")";
    }
}
