/*
 * Stand-in for the uploader SDK's result of one file of TTImageUploader (com.ss.ttuploader.
 * TTImageInfo): the key the stored object got, and the error code (0 when none).
 */
package com.ss.ttuploader;

public class TTImageInfo {
    public String mImageToskey;
    public long mErrcode;

    @Override
    public String toString() {
        return "TTImageInfo(mImageToskey=" + mImageToskey + ", mErrcode=" + mErrcode + ")";
    }
}
