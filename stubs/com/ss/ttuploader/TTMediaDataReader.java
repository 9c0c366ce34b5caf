/*
 * Stand-in for the uploader SDK's data source (com.ss.ttuploader.TTMediaDataReader): the uploader
 * reads the bytes it sends through this. open gives 1 (or -1), read gives the bytes read (0 at the
 * end, -1 on error), getValue with key 0 gives the size.
 */
package com.ss.ttuploader;

public interface TTMediaDataReader {
    int open(int id);

    int read(int id, long off, byte[] buffer, int size);

    long getValue(int id, int key);

    int close(int id);
}
