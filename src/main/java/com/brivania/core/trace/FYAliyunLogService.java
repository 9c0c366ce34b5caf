/*
 * Wraps one LogProducerClient, built once from the FY_LOG_ENDPOINT, FY_LOG_PROJECT and
 * FY_LOG_STORE settings; send copies each key and value of a map into a Log and hands it to that
 * client. FYLogTrace.report is the caller shown.
 */
package com.brivania.core.trace;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import com.brivania.core.manager.FYCoreConfigManager;

import java.util.Map;

/**
 * Sends trace events to the Aliyun log service (FY_LOG_ENDPOINT, FY_LOG_PROJECT, FY_LOG_STORE).
 */
public class FYAliyunLogService {
    private static FYAliyunLogService instance;

    private final LogProducerClient client;

    private FYAliyunLogService() {
        FYCoreConfigManager config = FYCoreConfigManager.getInstance();
        // Runs on the first getInstance call, so the settings are read then and not reread later;
        // the callback is given this service.
        client = new LogProducerClient(new LogProducerConfig(config.getConfig("FY_LOG_ENDPOINT"),
                config.getConfig("FY_LOG_PROJECT"), config.getConfig("FY_LOG_STORE")),
                new FYAliyunLogProducerCallback(this));
    }

    public static synchronized FYAliyunLogService getInstance() {
        if (instance == null) {
            instance = new FYAliyunLogService();
        }
        return instance;
    }

    public void send(Map<String, String> contents) {
        Log log = new Log();
        for (Map.Entry<String, String> e : contents.entrySet()) {
            log.putContent(e.getKey(), e.getValue());
        }
        client.addLog(log);
    }
}
