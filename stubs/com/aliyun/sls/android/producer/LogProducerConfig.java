/*
 * Stand-in for Aliyun's SLS Android log producer (com.aliyun.sls.android.producer): where logs go
 * (endpoint URL, project, logstore).
 */
package com.aliyun.sls.android.producer;

public class LogProducerConfig {
    final String endpoint;
    final String project;
    final String logstore;

    public LogProducerConfig(String endpoint, String project, String logstore) {
        this.endpoint = endpoint;
        this.project = project;
        this.logstore = logstore;
    }
}
