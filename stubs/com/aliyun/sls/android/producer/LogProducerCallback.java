/*
 * Stand-in for Aliyun's SLS Android log producer (com.aliyun.sls.android.producer): the callback
 * told of each send (result code, request id, error message, bytes, log count).
 */
package com.aliyun.sls.android.producer;

public interface LogProducerCallback {
    void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes);
}
