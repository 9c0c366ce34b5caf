package com.alibaba.sdk.android.httpdns.cache;

import java.util.List;

/**
 * Where resolved host addresses are kept between launches (DbHostCache keeps them in a database).
 */
public interface HostCache {
    List<HostRecord> getAllHosts();

    void addHost(HostRecord hostRecord);

    void removeHost(HostRecord hostRecord);
}
