/*
 * Serves a local file's bytes to the ttuploader library through the TTMediaDataReader callbacks.
 * open prepares a read-only RandomAccessFile and records the length, read copies bytes from any
 * offset, getValue reports the size, and close releases the file. fileSize doubles as the opened
 * marker, and no method uses the id argument except to pass it on.
 */
package gsdk.impl.mediaupload.DEFAULT;

import com.ss.ttuploader.TTMediaDataReader;

import java.io.File;
import java.io.RandomAccessFile;

import timber.log.Timber;

public class FileMediaDataReader implements TTMediaDataReader {
    private String filePath;
    private long fileSize;
    private RandomAccessFile randomAccessFile;

    public FileMediaDataReader(String filePath) {
        this.filePath = filePath;
    }


    @Override
    public int open(int id) {
        // A positive fileSize means an earlier open succeeded, so this returns 1 without
        // reopening. An empty file keeps fileSize at 0 and is reopened on each call.
        if (fileSize > 0) {
            return 1;
        } else {
            File file = new File(this.filePath);
            if (file.exists() && file.isFile()) {
                try {
                    // Any handle left from an earlier attempt is closed before it is replaced.
                    if (this.randomAccessFile != null) {
                        this.randomAccessFile.close();
                    }
                    this.randomAccessFile = new RandomAccessFile(file, "r");
                } catch (Throwable e) {
                    this.randomAccessFile = null;
                    return -1;
                }

                this.fileSize = file.length();
                return 1;
            } else {
                return -1;
            }
        }
    }

    @Override
    public int read(int id, long off, byte[] buffer, int size) {
        int ret = -1;
        if (this.randomAccessFile == null) {
            return -1;
        } else if (off >= this.fileSize) {
            return 0;
        } else {
            try {
                this.randomAccessFile.seek(off);
                // Returns the number of bytes actually read, which can be less than size. A thrown
                // error leaves ret at -1.
                ret = this.randomAccessFile.read(buffer, 0, size);
            } catch (Throwable e) {
                Timber.tag("MediaUpload").e(e.getLocalizedMessage());
            }

            return ret;
        }
    }

    @Override
    public long getValue(int id, int key) {
        // Opens lazily so the size is available even if open was not called first. Key 0 returns
        // the size and any other key returns 0.
        if (this.fileSize <= 0L) {
            this.open(id);
        }

        return key == 0 ? this.fileSize : 0L;
    }

    @Override
    public int close(int id) {
        if (this.randomAccessFile != null) {
            try {
                this.randomAccessFile.close();
            } catch (Throwable e) {
                Timber.tag("MediaUpload").e(e.getLocalizedMessage());
            }
            // Resetting fileSize lets a later open reopen the file.
            this.randomAccessFile = null;
            this.fileSize = 0L;
        }
        return 0;
    }

}
