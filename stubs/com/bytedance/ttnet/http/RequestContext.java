/*
 * Stand-in for TTNet's per-request options (com.bytedance.ttnet.http.RequestContext), passed as a
 * request's extra info. Times are in milliseconds; 0 keeps the client's own value. The retrofit2
 * stand-in applies them to the OkHttp call (protect_timeout as the whole call's limit).
 */
package com.bytedance.ttnet.http;

public class RequestContext {
    public long timeout_connect;
    public long timeout_read;
    public long timeout_write;
    public long protect_timeout;
}
