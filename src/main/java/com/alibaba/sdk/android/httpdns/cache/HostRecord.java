/*
 * A mutable host and ip pair. The no-argument constructor leaves both fields null, and toString
 * prints both for logs.
 */
package com.alibaba.sdk.android.httpdns.cache;

/**
 * One resolved address of a host.
 */
public class HostRecord {
    public String host;
    public String ip;

    public HostRecord() {
    }

    public HostRecord(String host, String ip) {
        this.host = host;
        this.ip = ip;
    }

    @Override
    public String toString() {
        return "HostRecord{host=" + host + ", ip=" + ip + "}";
    }
}
