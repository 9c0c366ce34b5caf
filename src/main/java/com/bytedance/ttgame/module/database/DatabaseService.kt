/*
 * Serves the account database's DAOs through IDatabaseService, creating the SdkDbManager singleton
 * lazily from the main service's application context. Each public method first offers the call to
 * PatchProxy, which can return a replacement result and skip the body. Otherwise the real work is
 * wrapped between onApiEnter and onApiExit reports to ModuleApiMonitor, which receive the module,
 * interface, class, method, parameter-type and return-type names. init and every DAO getter call
 * ensureInit, so callers need not call init first.
 */
package com.bytedance.ttgame.module.database

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.database.api.FusionUserInfoDao
import com.bytedance.ttgame.module.database.api.IDatabaseService
import com.bytedance.ttgame.module.database.api.RequestCloudDao
import com.bytedance.ttgame.module.database.api.UserInfoDao
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import gsdk.impl.account.DEFAULT.DaoEncryptionHelper
import gsdk.impl.account.DEFAULT.SdkDbManager

class DatabaseService : IDatabaseService {
    /**
     * Null until ensureInit runs, then holds the SdkDbManager singleton for all later calls.
     */
    var dbManager: SdkDbManager? = null
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()
    override fun init() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, "d2df06a5b844fb4003d3e0c8e6dc23e3") != null) return
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IDatabaseService", "com.bytedance.ttgame.module.database.DatabaseService", "init", arrayOf(), "void")
        ensureInit()
        moduleApiMonitor.onApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.module.database.api.IDatabaseService", "com.bytedance.ttgame.module.database.DatabaseService", "init", arrayOf(), "void")
    }

    /**
     * Initializes only while dbManager is null, so repeated calls skip the setup; requires
     * IMainInternalService to be registered, otherwise the !! throws.
     */
    private fun ensureInit() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, "21e44c2825d7baeecb61f4d7f69744c4") != null) return
        if (dbManager == null) {
            val mainService = ModuleManager.getService(IMainInternalService::class.java)!!
            SdkDbManager.init(mainService.appContext)
            dbManager = SdkDbManager.getInstance()
        }
    }

    override fun requestCloudDao(): RequestCloudDao {
        val _moda = "account:impl:DEFAULT"
        val _cna = "com.bytedance.ttgame.module.database.api.IDatabaseService"
        val _mna = "com.bytedance.ttgame.module.database.DatabaseService"
        val _mn = "requestCloudDao"
        val _p = arrayOf<String>()
        val _rt = "com.bytedance.ttgame.module.database.api.RequestCloudDao"
        val patchResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, "4e40ac5cde1f2b623a2da9a15725348b")
        // A non-null patch result replaces the whole method, including the monitor calls, and is
        // cast to the declared return type.
        if (patchResult != null) return patchResult.result as RequestCloudDao
        moduleApiMonitor.onApiEnter(_moda, _cna, _mna, _mn, _p, _rt)
        ensureInit()
        // Depends on ensureInit having set dbManager; if it is still null, the !! throws before
        // onApiExit.
        val res = dbManager!!.sdkDatabase.requestCloudDao()
        // If the DAO lookup throws, this line is never reached, so the monitor sees an enter with
        // no matching exit.
        moduleApiMonitor.onApiExit(_moda, _cna, _mna, _mn, _p, _rt)
        return res
    }

    override fun getUserInfoDao(): UserInfoDao {
        val _moda = "account:impl:DEFAULT"
        val _cna = "com.bytedance.ttgame.module.database.api.IDatabaseService"
        val _mna = "com.bytedance.ttgame.module.database.DatabaseService"
        val _mn = "getUserInfoDao"
        val _p = arrayOf<String>()
        val _rt = "com.bytedance.ttgame.module.database.api.UserInfoDao"
        val patchResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, "ef1d8eaaa0d2456012f71eb786d8323b")
        if (patchResult != null) return patchResult.result as UserInfoDao
        moduleApiMonitor.onApiEnter(_moda, _cna, _mna, _mn, _p, _rt)
        ensureInit()
        // This DAO comes from DaoEncryptionHelper rather than dbManager, but ensureInit still runs
        // first so the database manager is set up before the helper is used.
        val res = DaoEncryptionHelper.getUserInfoDao()
        moduleApiMonitor.onApiExit(_moda, _cna, _mna, _mn, _p, _rt)
        return res
    }

    override fun getFusionUserInfoDao(): FusionUserInfoDao {
        val _moda = "account:impl:DEFAULT"
        val _cna = "com.bytedance.ttgame.module.database.api.IDatabaseService"
        val _mna = "com.bytedance.ttgame.module.database.DatabaseService"
        val _mn = "getFusionUserInfoDao"
        val _p = arrayOf<String>()
        val _rt = "com.bytedance.ttgame.module.database.api.FusionUserInfoDao"
        val patchResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, "24fe62dae94cadb495193fb5aeeab35c")
        if (patchResult != null) return patchResult.result as FusionUserInfoDao
        moduleApiMonitor.onApiEnter(_moda, _cna, _mna, _mn, _p, _rt)
        ensureInit()
        val res = DaoEncryptionHelper.getFusionUserInfoDao()
        moduleApiMonitor.onApiExit(_moda, _cna, _mna, _mn, _p, _rt)
        return res
    }

    /**
     * Hook field passed to every PatchProxy.proxy call in this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
