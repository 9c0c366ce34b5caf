/*
 * Adapts the SDK's logging interface to the GLog library: each level method passes its tag,
 * message and any Throwable unchanged to the matching method on GLog.newInstance(). Every method
 * offers its arguments to PatchProxy first. When no patch result comes back, it records onApiEnter
 * before and onApiExit after the forwarded call. init turns its parameters into a GLogConfig for
 * GLog, getLogDirPath reads the log directory back from GLog, and cloudCollect starts GLog's cloud
 * collection. Apart from the monitor this class keeps no state; the GLog object is fetched through
 * newInstance() on every call.
 */
package com.bytedance.ttgame.core.log

import android.content.Context

import com.bytedance.ttgame.glog.api.GLogConfig
import com.bytedance.ttgame.glog.lib.GLog
import com.bytedance.ttgame.main.internal.log.IGLogService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class GLogService : IGLogService {

    companion object {
        // Hot-patch hook; when PatchProxy returns a result, the method body is skipped.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * One monitor per GLogService; every completed logging call adds an enter/exit pair, so each
     * log line costs two monitor calls on top of the GLog call.
     */
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()


    /**
     * Verbose level; the message goes to GLog untouched and this method does no level check of its
     * own.
     */
    override fun v(tag: String, msg: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(tag, msg), this, changeQuickRedirect, false, "7213c37b114751991a51a8420db4219c") != null) return
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "v", arrayOf("java.lang.String", "java.lang.String"), "void")
        GLog.newInstance().v(tag, msg)
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "v", arrayOf("java.lang.String", "java.lang.String"), "void")
    }


    /**
     * Debug level, forwarded the same way as v.
     */
    override fun d(tag: String, msg: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(tag, msg), this, changeQuickRedirect, false, "1bd35d5f66f35f63bc96086bca0f7797") != null) return
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "d", arrayOf("java.lang.String", "java.lang.String"), "void")
        GLog.newInstance().d(tag, msg)
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "d", arrayOf("java.lang.String", "java.lang.String"), "void")

    }


    /**
     * Info level; the monitor calls bracket only the GLog call, so any time GLog spends on it
     * falls inside the enter/exit span.
     */
    override fun i(tag: String, msg: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(tag, msg), this, changeQuickRedirect, false, "6acce797c0a23d6f8a259dc38dd742d6") != null) return
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "i", arrayOf("java.lang.String", "java.lang.String"), "void")
        GLog.newInstance().i(tag, msg)
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "i", arrayOf("java.lang.String", "java.lang.String"), "void")

    }


    /**
     * Warning with a message only; the two overloads below add a Throwable, with or without a
     * message.
     */
    override fun w(tag: String, msg: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(tag, msg), this, changeQuickRedirect, false, "054f4272b75f2dbacebb7d93073712b4") != null) return
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "w", arrayOf("java.lang.String", "java.lang.String"), "void")
        GLog.newInstance().w(tag, msg)
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "w", arrayOf("java.lang.String", "java.lang.String"), "void")

    }


    /**
     * Tag, message and Throwable go to GLog's three-argument w in the same order; the parameter
     * type list sent to the monitor includes java.lang.Throwable, which tells this overload apart
     * from the two-argument ones.
     */
    override fun w(tag: String, msg: String, tr: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(tag, msg, tr), this, changeQuickRedirect, false, "5bb5f3f5917c7230ff42e764276e4ae9") != null) return
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "w", arrayOf("java.lang.String", "java.lang.String", "java.lang.Throwable"), "void")
        GLog.newInstance().w(tag, msg, tr)
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "w", arrayOf("java.lang.String", "java.lang.String", "java.lang.Throwable"), "void")

    }


    /**
     * Throwable-only warning: no message string is built here; GLog receives the tag and the
     * Throwable as given.
     */
    override fun w(tag: String, tr: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(tag, tr), this, changeQuickRedirect, false, "477a65fd3c72065213ad9f7acb442939") != null) return
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "w", arrayOf("java.lang.String", "java.lang.Throwable"), "void")
        GLog.newInstance().w(tag, tr)
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "w", arrayOf("java.lang.String", "java.lang.Throwable"), "void")

    }


    /**
     * Error level with a message only; the e overloads mirror the w overloads one for one.
     */
    override fun e(tag: String, msg: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(tag, msg), this, changeQuickRedirect, false, "99bc05b6b144c53cdf13b21af229bc80") != null) return
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "e", arrayOf("java.lang.String", "java.lang.String"), "void")
        GLog.newInstance().e(tag, msg)
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "e", arrayOf("java.lang.String", "java.lang.String"), "void")

    }


    /**
     * Error with both message and Throwable, each passed to GLog unchanged.
     */
    override fun e(tag: String, msg: String, tr: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(tag, msg, tr), this, changeQuickRedirect, false, "a3de5741af3e9efeef713c15a2f2c4c8") != null) return
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "e", arrayOf("java.lang.String", "java.lang.String", "java.lang.Throwable"), "void")
        GLog.newInstance().e(tag, msg, tr)
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "e", arrayOf("java.lang.String", "java.lang.String", "java.lang.Throwable"), "void")

    }


    /**
     * Error carrying only a Throwable; the monitor records it as the (String, Throwable) overload
     * of e.
     */
    override fun e(tag: String, tr: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(tag, tr), this, changeQuickRedirect, false, "b022f55bb8a9414c5b66cb6e4615b795") != null) return
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "e", arrayOf("java.lang.String", "java.lang.Throwable"), "void")
        GLog.newInstance().e(tag, tr)
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "e", arrayOf("java.lang.String", "java.lang.Throwable"), "void")

    }


    /**
     * The level Int is passed through as is; nothing here checks its range, so its accepted values
     * are whatever GLog's header takes.
     */
    override fun header(level: Int, tag: String, msg: String) {
        // The Int goes into the PatchProxy argument array boxed, unlike the booleans in init,
        // which are turned into bytes first.
        if (PatchProxy.proxy(arrayOf<Any?>(level, tag, msg), this, changeQuickRedirect, false, "1f287cdf5e22daa3d4a78b1da3b80348") != null) return
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "header", arrayOf("int", "java.lang.String", "java.lang.String"), "void")
        GLog.newInstance().header(level, tag, msg)
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "header", arrayOf("int", "java.lang.String", "java.lang.String"), "void")

    }


    override fun getLogDirPath(): String {
        val result: PatchProxyResult? = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, "71331998ffb3d2fb2ea91fcfa8ab0656")
        // A patch result must carry a non-null String: the cast is to non-null String, so any
        // other value makes this line throw.
        if (result != null) return result.result as String
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "getLogDirPath", arrayOf<String>(), "java.lang.String")
        // Kotlin property syntax for GLog's getter; the value is read between enter and exit, so
        // the monitor span covers it.
        val logDirPath = GLog.newInstance().logDirPath
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "getLogDirPath", arrayOf<String>(), "java.lang.String")

        // Returned only after onApiExit, so the exit is recorded before the caller sees the path.
        return logDirPath
    }


    /**
     * The only method here that hands settings to GLog; the logging methods above pass no
     * configuration.
     */
    override fun init(context: Context, debug: Boolean, enableI18n: Boolean, level: Int) {
        // Both booleans become Byte 1 or 0 and level is boxed, e.g. debug=true, enableI18n=false,
        // level=3 reaches PatchProxy as [context, 1, 0, 3].
        if (PatchProxy.proxy(arrayOf<Any?>(context, (if (debug) 1 else 0).toByte(), (if (enableI18n) 1 else 0).toByte(), level), this, changeQuickRedirect, false, "aaeb40b5668e7dbb88b9214cab51c73c") != null) return
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "init", arrayOf("android.content.Context", "boolean", "boolean", "int"), "void")
        // The builder starts from the context and sets each of the three options; build() yields
        // the GLogConfig passed on below.
        val config = GLogConfig.Builder(context)
                .setDebug(debug)
                .setEnableI18n(enableI18n)
                .setLevel(level)
                .build()
        // The config goes to the object returned by newInstance(); the log methods above also call
        // newInstance() rather than keeping a reference.
        GLog.newInstance().init(config)
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "init", arrayOf("android.content.Context", "boolean", "boolean", "int"), "void")
    }


    override fun cloudCollect() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, "6e8c2f5337263087408e0cf38dde49aa") != null) return
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "cloudCollect", arrayOf<String>(), "void")
        // GLog's three-argument cloudCollect gets constant values from this method; the interface
        // gives callers no parameters to supply them.
        GLog.newInstance().cloudCollect("", 0L, 0L)
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService", "cloudCollect", arrayOf<String>(), "void")
    }

}
