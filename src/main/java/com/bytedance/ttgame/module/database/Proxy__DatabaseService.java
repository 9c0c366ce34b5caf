/*
 * Wraps a single DatabaseService so that each IDatabaseService call can be patched and is
 * monitored. Every method first asks Robust's PatchProxy with its own hash. On a non-null result
 * it returns the patched DAO, or just returns in the case of init. Otherwise it reports entry to
 * the delegate's moduleApiMonitor under one fixed module tag, calls the same method on the
 * delegate, reports exit and returns the delegate's DAO unchanged. The three DAO getters never
 * build DAOs themselves.
 */
package com.bytedance.ttgame.module.database;

import com.bytedance.ttgame.module.database.api.FusionUserInfoDao;
import com.bytedance.ttgame.module.database.api.IDatabaseService;
import com.bytedance.ttgame.module.database.api.RequestCloudDao;
import com.bytedance.ttgame.module.database.api.UserInfoDao;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Proxy__DatabaseService implements IDatabaseService {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created with this wrapper and never reassigned, so every call on this wrapper reaches the
     * same DatabaseService and its monitor.
     */
    private DatabaseService proxy = new DatabaseService();

    /**
     * Returns the unwrapped delegate; calls made through it skip both the patch check and the
     * enter and exit reports.
     */
    public IDatabaseService getProxy() {
        return proxy;
    }

    @Override
    public UserInfoDao getUserInfoDao() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "91688d3178437d2284fe68c06d7a3c79");
        if (patchResult != null) {
            // The patched value is cast to the DAO type; a result of any other type fails the cast
            // here.
            return (UserInfoDao) patchResult.result;
        }
        // Enter and exit carry identical arguments (module tag, interface and implementation class
        // names, method name, parameter types and return type), so a monitor can pair them.
        this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IDatabaseService", "com.bytedance.ttgame.module.database.DatabaseService", "getUserInfoDao", new java.lang.String[]{}, "com.bytedance.ttgame.module.database.api.UserInfoDao");
        // Held in a local so the exit report is sent before the DAO is returned; if the delegate
        // throws, no exit report is made.
        UserInfoDao isSuc = this.proxy.getUserInfoDao();
        this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IDatabaseService", "com.bytedance.ttgame.module.database.DatabaseService", "getUserInfoDao", new java.lang.String[]{}, "com.bytedance.ttgame.module.database.api.UserInfoDao");
        return isSuc;
    }

    @Override
    public FusionUserInfoDao getFusionUserInfoDao() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "12568bb2c969102abeea7b5ab75fd205");
        if (patchResult != null) {
            return (FusionUserInfoDao) patchResult.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IDatabaseService", "com.bytedance.ttgame.module.database.DatabaseService", "getFusionUserInfoDao", new java.lang.String[]{}, "com.bytedance.ttgame.module.database.api.FusionUserInfoDao");
        FusionUserInfoDao isSuc = this.proxy.getFusionUserInfoDao();
        this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IDatabaseService", "com.bytedance.ttgame.module.database.DatabaseService", "getFusionUserInfoDao", new java.lang.String[]{}, "com.bytedance.ttgame.module.database.api.FusionUserInfoDao");
        return isSuc;
    }

    @Override
    public RequestCloudDao requestCloudDao() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "950b419a4e012e66d5f2ca6351894fe7");
        if (patchResult != null) {
            return (RequestCloudDao) patchResult.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IDatabaseService", "com.bytedance.ttgame.module.database.DatabaseService", "requestCloudDao", new java.lang.String[]{}, "com.bytedance.ttgame.module.database.api.RequestCloudDao");
        RequestCloudDao isSuc = this.proxy.requestCloudDao();
        this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IDatabaseService", "com.bytedance.ttgame.module.database.DatabaseService", "requestCloudDao", new java.lang.String[]{}, "com.bytedance.ttgame.module.database.api.RequestCloudDao");
        return isSuc;
    }

    @Override
    public void init() {
        // init returns nothing, so a patch only has to return non-null to show that it handled the
        // call.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9708fa02c3ceb372af04ef0209c82dd4") != null) {
            return;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IDatabaseService", "com.bytedance.ttgame.module.database.DatabaseService", "init", new java.lang.String[]{}, "void");
        // Forwarded as is; this wrapper neither records nor checks whether init ran before the DAO
        // getters.
        this.proxy.init();
        this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IDatabaseService", "com.bytedance.ttgame.module.database.DatabaseService", "init", new java.lang.String[]{}, "void");
    }
}
