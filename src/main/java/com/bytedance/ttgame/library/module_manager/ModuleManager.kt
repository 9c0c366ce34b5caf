/*
 * A lookup table that maps a service interface's name to a row, builds the row's object by
 * reflection on first request, caches it, and also summarises the rows as components. getService
 * and getPublicService both go through made, which checks the cache without a lock and builds
 * under the object's lock; create tries a proxy class first and falls back to the plain
 * implementation. getAllComponents regroups the same rows and asks a version lookup built from the
 * stored context.
 */
package com.bytedance.ttgame.library.module_manager

import android.content.Context
import android.util.Log
import java.util.concurrent.ConcurrentHashMap

/**
 * The SDK's service registry. Each row names a component, its implementation flavor, a service
 * interface and the class that implements it. A service is made on first use, once, and shared by
 * getService and getPublicService; where a `Proxy__X` stands beside the class X, getPublicService
 * hands out that proxy, which wraps the same instance. A row whose class is not packaged gives null.
 */
object ModuleManager {
    private const val TAG = "ModuleManager"

    /**
     * component and flavor group rows for getAllComponents; api is compared with Class.name in
     * made; impl is the implementation class name that create loads.
     */
    private class Row(val component: String, val flavor: String, val api: String, val impl: String)

    /**
     * Order matters: made uses the first row whose api matches, and getAllComponents lists
     * components in the order they first appear, so the "account" rows on both sides of "pay"
     * still form one component.
     */
    private val rows = listOf(
        Row("main", "DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel"),
        Row("main", "DEFAULT", "com.bytedance.ttgame.main.internal.IMainInternalService", "com.bytedance.ttgame.main.internal.MainInternalService"),
        Row("main", "DEFAULT", "com.bytedance.ttgame.module.cloud.api.ICloudService", "com.bytedance.ttgame.module.cloud.CloudService"),
        Row("main", "DEFAULT", "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService", "com.bytedance.ttgame.module.gameinfo.GameInfoService"),
        Row("main", "DEFAULT", "com.bytedance.ttgame.module.godzilla.api.IGodzillaService", "com.bytedance.ttgame.module.godzilla.impl.GodzillaService"),
        Row("main", "DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService"),
        Row("main", "DEFAULT", "com.bytedance.ttgame.module.redpacket.api.IRedPacketService", "com.bytedance.ttgame.module.redpacket.RedPacketService"),
        Row("main", "DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService"),
        Row("main", "DEFAULT", "com.bytedance.ttgame.main.module.log.api.ILogService", "com.bytedance.ttgame.main.module.log.LogService"),
        Row("core", "DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnMiniApi", "com.bytedance.ttgame.channel.RocketCnMiniChannel"),
        Row("core", "DEFAULT", "com.bytedance.ttgame.main.internal.applog.IAppLogService", "com.bytedance.ttgame.core.applog.ApplogService"),
        Row("core", "DEFAULT", "com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService", "com.bytedance.ttgame.core.lifecycle.LifecycleService"),
        Row("core", "DEFAULT", "com.bytedance.ttgame.main.internal.log.IGLogService", "com.bytedance.ttgame.core.log.GLogService"),
        Row("core", "DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.CoreInternalService"),
        Row("core", "DEFAULT", "com.bytedance.ttgame.main.internal.IGameSdkConfigService", "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService"),
        Row("core", "DEFAULT", "com.bytedance.ttgame.main.internal.cache.ICacheService", "com.bytedance.ttgame.core.cache.CacheService"),
        Row("core", "DEFAULT", "com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService", "com.bytedance.ttgame.core.sdkmonitor.SdkMonitorLogService"),
        Row("core", "DEFAULT", "com.bytedance.ttgame.main.internal.INetService", "com.bytedance.ttgame.core.net.NetService"),
        Row("core", "DEFAULT", "com.bytedance.ttgame.main.internal.net.IRetrofitService", "com.bytedance.ttgame.core.net.RetrofitService"),
        Row("account", "DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService"),
        Row("pay", "DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService", "com.bytedance.ttgame.module.pay.PayService"),
        Row("account", "DEFAULT", "com.bytedance.ttgame.module.database.api.IDatabaseService", "com.bytedance.ttgame.module.database.DatabaseService"),
        Row("account", "DEFAULT", "com.bytedance.ttgame.rocketapi.realname.ICertificateService", "com.bytedance.ttgame.module.realname.CertificateService"),
        Row("account", "DEFAULT", "com.bytedance.ttgame.rocketapi.realname.IRealNameService", "com.bytedance.ttgame.module.realname.RealNameService"),
        Row("account", "DEFAULT", "com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService", "com.bytedance.ttgame.module.usercenter.UserCenterService"),
        Row("compliance", "protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService"),
        Row("compliance", "privacy", "com.bytedance.ttgame.module.compliance.api.privacy.IPrivacyService", "com.bytedance.ttgame.module.compliance.impl.privacy.PrivacyService"),
        Row("compliance", "antiaddiction", "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService", "com.bytedance.ttgame.module.compliance.impl.antiaddiction.AntiAddictionService"),
        Row("crash", "DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService"),
        Row("mediaupload", "DEFAULT", "com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService", "com.bytedance.ttgame.module.mediaupload.MediaUploadService"),
        Row("push", "DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService"),
        Row("rn", "DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService"),
        Row("rn", "DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService"),
        Row("voice", "DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService"),
        Row("voice", "DEFAULT", "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateService", "com.bytedance.ttgame.module.vtranslate.VoiceTranslateService"),
        Row("webview", "DEFAULT", "com.bytedance.ttgame.module.webview.api.IWebViewService", "com.bytedance.ttgame.module.webview.WebViewService"),
        Row("upgrade", "DEFAULT", "com.bytedance.ttgame.module.upgrade.api.IUpgradeService", "com.bytedance.ttgame.module.upgrade.UpgradeService"),
        Row("share", "DEFAULT", "com.bytedance.ttgame.module.share.api.IShareService", "com.bytedance.ttgame.module.share.ShareService"),
    )

    /** What a row made: the implementation, and the proxy that wraps it (or the implementation). */
    private class Made(val impl: Any, val public: Any)

    /**
     * Keyed by the api name and holding only successful builds, so a row that once gave null is
     * tried again on each later request.
     */
    private val made = ConcurrentHashMap<String, Made>()

    /**
     * Only decides whether a missing implementation is logged.
     */
    @Volatile
    private var debug = false

    /**
     * Set by setAppContext and read by getAllComponents; volatile so a context set on one thread
     * is seen by others.
     */
    @Volatile
    private var context: Context? = null

    val appContext: Context?
        get() = context

    fun setAppContext(context: Context?) {
        this.context = context
    }

    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    /** The implementation, for the SDK's own modules. */
    fun <T> getService(clazz: Class<T>): T? = made(clazz)?.let { clazz.cast(it.impl) }

    /** The proxy where one stands beside the implementation, for the game and the bridges. */
    fun <T> getPublicService(clazz: Class<T>): T? = made(clazz)?.let { clazz.cast(it.public) }

    private fun made(clazz: Class<*>): Made? {
        val row = rows.firstOrNull { it.api == clazz.name } ?: return null
        // Fast path without the lock once the service exists.
        made[row.api]?.let { return it }
        synchronized(this) {
            // Second check under the lock: two threads asking for the same service at once both
            // get the one instance the first of them built.
            made[row.api]?.let { return it }
            // A failed build is not cached, and the caller gets null.
            val instance = create(row) ?: return null
            made[row.api] = instance
            return instance
        }
    }

    /**
     * Rebuilds the whole component list on each call and picks the first with this name, or null.
     */
    fun getComponent(id: String): Component? = getAllComponents().firstOrNull { it.name == id }

    /** Each packaged implementation with its component's version from gsdk.json ("" when unknown). */
    fun getAllComponents(): List<Component> = rows.groupBy { it.component }.map { (name, list) ->
        val impls = LinkedHashMap<String, ImplModule>()
        // Without a context the version is ""; the version lookup object is built on first use
        // with a context.
        val version = context?.let { componentVersions(it).getComponentVersion(name) } ?: ""
        // impls is keyed by flavor, so rows sharing a flavor collapse: "main" has nine DEFAULT
        // rows and yields one DEFAULT entry if any is packaged, while "compliance" can yield
        // protocol, privacy and antiaddiction. A component with nothing packaged still appears,
        // with an empty map.
        list.filter { isPackaged(it.impl) }.forEach { impls[it.flavor] = ImplModule(it.flavor, name, version) }
        // Bridges are always an empty map here.
        Component(name, impls, LinkedHashMap())
    }

    /**
     * Always an empty list.
     */
    fun getAllLibraries(): List<Library> = emptyList()

    @Volatile
    private var componentInfo: gsdk.impl.main.DEFAULT.ComponentInfoManager? = null

    /**
     * Built once and cached; it keeps the context it was first given even if setAppContext later
     * changes it.
     */
    private fun componentVersions(context: Context): gsdk.impl.main.DEFAULT.ComponentInfoManager =
        componentInfo ?: gsdk.impl.main.DEFAULT.ComponentInfoManager(context).also { componentInfo = it }

    private fun isPackaged(className: String): Boolean = try {
        // initialize=false checks that the class exists without running its static initializers.
        Class.forName(className, false, ModuleManager::class.java.classLoader)
        true
    } catch (e: ClassNotFoundException) {
        false
    }

    private fun create(row: Row): Made? {
        // Puts Proxy__ before the simple name in the same package, so module.cloud.CloudService
        // gives module.cloud.Proxy__CloudService.
        val proxyName = row.impl.substringBeforeLast('.') + ".Proxy__" + row.impl.substringAfterLast('.')
        try {
            // The proxy needs a no-argument constructor; its getProxy result becomes impl and the
            // proxy object itself becomes public.
            val proxy = Class.forName(proxyName).getDeclaredConstructor().newInstance()
            // A null from getProxy fails the !! and lands in the Throwable branch.
            return Made(proxy.javaClass.getMethod("getProxy").invoke(proxy)!!, proxy)
        } catch (e: ClassNotFoundException) {
            // no proxy: the implementation serves both
        } catch (e: Throwable) {
            // A proxy that exists but cannot be built gives null without trying the plain
            // implementation.
            Log.e(TAG, "create $proxyName failed", e)
            return null
        }
        try {
            // Only reached when no proxy class exists; the implementation needs a no-argument
            // constructor and serves as both impl and public.
            val impl = Class.forName(row.impl).getDeclaredConstructor().newInstance()
            return Made(impl, impl)
        } catch (e: ClassNotFoundException) {
            // A missing class is logged only in debug, other failures always; both return null.
            if (debug) Log.w(TAG, "no implementation for ${row.api}")
        } catch (e: Throwable) {
            Log.e(TAG, "create ${row.impl} failed", e)
        }
        return null
    }
}
