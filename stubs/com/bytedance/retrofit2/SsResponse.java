/*
 * Stand-in for the retrofit-style client's answer (com.bytedance.retrofit2.SsResponse): the raw answer
 * plus the body converted to the API's type on success (2xx), or the error body otherwise.
 */
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.mime.TypedInput;

import java.util.List;

public final class SsResponse<T> {
    private final Response rawResponse;
    private final T body;
    private final TypedInput errorBody;

    private SsResponse(Response rawResponse, T body, TypedInput errorBody) {
        this.rawResponse = rawResponse;
        this.body = body;
        this.errorBody = errorBody;
    }

    public static <T> SsResponse<T> success(T body, Response raw) {
        return new SsResponse<>(raw, body, null);
    }

    public static <T> SsResponse<T> error(TypedInput errorBody, Response raw) {
        return new SsResponse<>(raw, null, errorBody);
    }

    public Response raw() {
        return rawResponse;
    }

    public int code() {
        return rawResponse.getStatus();
    }

    public List<Header> headers() {
        return rawResponse.getHeaders();
    }

    public boolean isSuccessful() {
        return rawResponse.getStatus() >= 200 && rawResponse.getStatus() < 300;
    }

    public T body() {
        return body;
    }

    public TypedInput errorBody() {
        return errorBody;
    }

    @Override
    public String toString() {
        return "SsResponse{code=" + code() + ", url=" + rawResponse.getUrl() + ", body=" + body + "}";
    }
}
