/*
 * Receives the Aliyun log producer's result for each send made by FYAliyunLogService and writes it
 * to the debug log.
 */
package com.brivania.core.trace;

import com.aliyun.sls.android.producer.LogProducerCallback;
import com.aliyun.sls.android.producer.LogProducerResult;
import com.brivania.core.utils.FYLog;

class FYAliyunLogProducerCallback implements LogProducerCallback {
  final FYAliyunLogService service;
  
  FYAliyunLogProducerCallback(FYAliyunLogService fyAliyunLogService) {
    this.service = fyAliyunLogService;
  }
  
  @Override
  public void onCall(int code, String requestId, String errorMessage, int byteSize, int count) {
    // The int code is turned into its LogProducerResult value, so the log shows a readable outcome
    // next to the request id, error text, byte size and log count.
    FYLog.d("LogProducerCallback->" + String.format("%s %s %s %s %s", new Object[] { LogProducerResult.fromInt(code), requestId, errorMessage, Integer.valueOf(byteSize), Integer.valueOf(count) }));
  }
}
