/*
 * Stores host records in a CacheDatabase, forwarding each HostCache call to a query, insert or
 * delete on it. Each method first asks PatchProxy about a replacement registered under
 * changeQuickRedirect. A non-null answer ends the call, and for getAllHosts that answer's result
 * is returned instead of the database rows.
 */
package com.alibaba.sdk.android.httpdns.cache;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 基于数据库的缓存。
 */
public class DbHostCache implements HostCache {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once in the constructor and shared by all three operations.
     */
    private final CacheDatabase database;

    DbHostCache(Context context) {
        database = new CacheDatabase(context);
    }

    @Override
    public List<HostRecord> getAllHosts() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "aa5c3a09188955ae9ec8ee935021f424");
        if (result != null) {
            return (List<HostRecord>) result.result;
        }
        return database.queryAll();
    }

    @Override
    public void addHost(final HostRecord hostRecord) {
        if (PatchProxy.proxy(new Object[]{hostRecord}, this, changeQuickRedirect, false, "12d48b588c80c0f71428c538b80d9fc9") != null) {
            return;
        }
        database.insert(hostRecord);
    }

    @Override
    public void removeHost(final HostRecord hostRecord) {
        if (PatchProxy.proxy(new Object[]{hostRecord}, this, changeQuickRedirect, false, "94429fe3b663095ce09c7fda1a05423d") != null) {
            return;
        }
        // Only host and ip are passed on, so other fields of the record do not affect which rows
        // are removed.
        database.delete(hostRecord.host, hostRecord.ip);
    }
}
