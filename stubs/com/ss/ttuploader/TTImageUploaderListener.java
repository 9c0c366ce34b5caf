/*
 * Stand-in for the uploader SDK's listener of TTImageUploader (com.ss.ttuploader.
 * TTImageUploaderListener): one callback with the kind of news (3: one file stored, with its key in
 * the info; 4: one file failed, with its error code; 0: all done), a value and the file's info.
 */
package com.ss.ttuploader;

public interface TTImageUploaderListener {
    void onNotify(int what, long value, TTImageInfo info);
}
