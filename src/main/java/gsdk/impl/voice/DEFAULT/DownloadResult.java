package gsdk.impl.voice.DEFAULT;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * Outcome of a voice download. Success is code 0 with a file, and only success() attaches a
 * file.
 */
public class DownloadResult {
    private final int code;
    private final String message;
    private final File file;

    @NotNull
    @Override
    public String toString() {
        // The file is left out of this string.
        return "DownloadResult{" +
                "mCode=" + code +
                ", mMessage='" + message + '\'' +
                '}';
    }

    DownloadResult(int code, String message, File file) {
        this.code = code;
        this.message = message;
        this.file = file;
    }

    public static DownloadResult success(File file) {
        return new DownloadResult(0, "success", file);
    }

    /**
     * Called with code 0 (an answer with no file), isSuccess() is false all the same.
     */
    public static DownloadResult failure(int code, String message) {
        return new DownloadResult(code, message,null);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public File getFile() {
        return file;
    }

    public boolean isSuccess() {
        return code == 0 && file != null;
    }
}
