/*
 * Stand-in for the uploader SDK's listener (com.ss.ttuploader.TTImageXUploaderListener). type 1:
 * progress (value in percent), 3: one image done (info holds its store uri), 4: failed (info holds
 * the error code).
 */
package com.ss.ttuploader;

public interface TTImageXUploaderListener {
    void onNotify(int type, long value, TTImageXInfo info);
}
