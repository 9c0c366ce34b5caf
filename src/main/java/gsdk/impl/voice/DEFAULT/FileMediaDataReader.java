/*
 * Serves a local file to the uploader's data-reader interface through random access. open lazily
 * opens the file and caches its length, and read seeks to an offset and fills the caller's buffer.
 * getValue reports the size and opens the file on demand. close releases the handle and clears the
 * length so a later open reopens the file. The index argument is ignored, so every index maps to
 * the same file.
 */
package gsdk.impl.voice.DEFAULT;

import com.ss.ttuploader.TTMediaDataReader;

import java.io.File;
import java.io.RandomAccessFile;

import timber.log.Timber;

public class FileMediaDataReader implements TTMediaDataReader {

    private final String filePath;
    private long fileLength;
    private RandomAccessFile randomAccessFile;

    public FileMediaDataReader(String path) {
        this.filePath = path;
    }

    @Override
    public int open(int index) {
        // A positive cached length means the file is already open; an empty file keeps length 0
        // and is reopened on every call.
        if (fileLength > 0) {
            return 1;
        }
        File file = new File(filePath);
        if (!file.exists() || !file.isFile()) {
            return -1;
        }
        try {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
            randomAccessFile = new RandomAccessFile(file, "r");
        } catch (Throwable throwable) {
            randomAccessFile = null;
            return -1;
        }
        fileLength = file.length();
        return 1;
    }

    @Override
    public int read(int index, long offset, byte[] buffer, int length) {
        if (randomAccessFile == null) {
            return -1;
        }
        // A read at or past the end returns 0, not -1.
        if (offset >= fileLength) {
            return 0;
        }

        // Stays -1 if seek or read throws; RandomAccessFile.read also returns -1 at end of file.
        int ret_length = -1;
        try {
            randomAccessFile.seek(offset);
            ret_length = randomAccessFile.read(buffer, 0, length);
        } catch (Throwable throwable) {
            Timber.tag("MediaUpload").e(throwable.getLocalizedMessage());
        }
        return ret_length;
    }

    @Override
    public int close(int index) {
        if (randomAccessFile != null) {
            try {
                randomAccessFile.close();
            } catch (Throwable throwable) {
                Timber.tag("MediaUpload").e(throwable.getLocalizedMessage());
            }
            randomAccessFile = null;
        }
        fileLength = 0;
        return 0;
    }

    @Override
    public long getValue(int index, int key) {
        if (fileLength <= 0) {
            open(index);
        }
        // key 为 0 时返回文件大小
        if (key == 0) {
            return fileLength;
        }
        return 0;
    }
}
