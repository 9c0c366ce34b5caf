/*
 * Stand-in for the retrofit-style client's request (com.bytedance.retrofit2.client.Request), as the
 * retrofit2 stand-in builds it from an API method's annotations and hands it through the
 * interceptors: method, full URL, headers (a list interceptors may add to), body and extra info.
 */
package com.bytedance.retrofit2.client;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public final class Request {
    private final String method;
    private final String url;
    private final List<Header> headers;
    private final RequestBody body;
    private Object extraInfo;

    public Request(String method, String url, List<Header> headers, RequestBody body, Object extraInfo) {
        this.method = method;
        this.url = url;
        this.headers = headers != null ? new ArrayList<>(headers) : new ArrayList<>();
        this.body = body;
        this.extraInfo = extraInfo;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /** The URL's path, or null when the URL does not parse. */
    public String getPath() {
        HttpUrl parsed = HttpUrl.parse(url);
        return parsed != null ? parsed.encodedPath() : null;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public RequestBody getBody() {
        return body;
    }

    public Object getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Object extraInfo) {
        this.extraInfo = extraInfo;
    }
}
