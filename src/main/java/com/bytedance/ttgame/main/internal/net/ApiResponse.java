package com.bytedance.ttgame.main.internal.net;

import java.util.Collections;
import java.util.Map;

/**
 * One answer of an API call as LiveData carries it: the HTTP status, the converted body on
 * success, the error message otherwise, the "link" header's relations and the server's log id. A
 * call that failed without an answer has code -1 and the throwable's message.
 */
public class ApiResponse<T> {
    public final int code;
    public final T body;
    public final String errorMessage;
    public final Map<String, String> links;
    public final String logId;

    public ApiResponse(Throwable error) {
        this.code = -1;
        this.body = null;
        this.errorMessage = error.getMessage();
        this.links = Collections.emptyMap();
        this.logId = null;
    }

    public ApiResponse(int code, T body, String errorMessage, Map<String, String> links, String logId) {
        this.code = code;
        this.body = body;
        this.errorMessage = errorMessage;
        this.links = links;
        this.logId = logId;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
