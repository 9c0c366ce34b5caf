/*
 * Stand-in for the socialbase downloader SDK's error (com.ss.android.socialbase.downloader): a
 * code (1006: not enough space for the file) and a message.
 */
package com.ss.android.socialbase.downloader.exception;

public class BaseException extends Exception {
    public static final int NO_SPACE = 1006;
    public static final int NETWORK = 1000;

    private final int errorCode;

    public BaseException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "BaseException{errorCode=" + errorCode + ", message=" + getMessage() + "}";
    }
}
