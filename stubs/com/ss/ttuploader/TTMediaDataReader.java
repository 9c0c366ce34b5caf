/*
 * Stand-in for the uploader SDK's data source (com.ss.ttuploader.TTMediaDataReader): the uploader
 * reads the bytes it sends through this. open gives 1 (or -1), read gives the bytes read (0 at the
 * end, -1 on error), getValue with key 0 gives the size.
 */
package com.ss.ttuploader;

import java.io.ByteArrayOutputStream;

public interface TTMediaDataReader {
    int open(int id);

    int read(int id, long off, byte[] buffer, int size);

    long getValue(int id, int key);

    int close(int id);

    /** All the bytes of entry index, read in 16 KB slices as the uploaders send them; null on error. */
    static byte[] readAll(TTMediaDataReader reader, int index) {
        if (reader == null || reader.open(index) != 1) {
            return null;
        }
        try {
            long size = reader.getValue(index, 0);
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(size, 0));
            byte[] buffer = new byte[16 * 1024];
            long off = 0;
            while (off < size) {
                int n = reader.read(index, off, buffer, buffer.length);
                if (n < 0) {
                    return null;
                }
                if (n == 0) {
                    break;
                }
                out.write(buffer, 0, n);
                off += n;
            }
            return out.toByteArray();
        } finally {
            reader.close(index);
        }
    }
}
