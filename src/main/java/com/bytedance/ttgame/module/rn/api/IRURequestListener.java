package com.bytedance.ttgame.module.rn.api;

/** Answers an RU request with the response body (onSuccess), the failure body or the error. */
public interface IRURequestListener {
    void onSuccess(String response);

    void onFail(String response);

    void onError(String error);
}
