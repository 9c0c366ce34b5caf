/*
 * Sets up and starts the SDK's push channel through one shared PushManager. init stores the
 * PushConfig, picks a push host from the region and the config, and builds a channel with locale,
 * click, logging, pass-through and notification handlers before passing it to
 * com.bytedance.push.b. initPushSettings makes an SDK network client the default for k and, only
 * in the main process, writes red-badge settings. startPush sets a process-wide flag that
 * isStarted reads, and the nested handlers forward push callbacks into the SDK's logging,
 * monitoring and PushNotifications helpers.
 */
package gsdk.impl.push.DEFAULT

import android.app.Application
import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.util.Pair
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.k
import com.bytedance.push.PushBody
import com.bytedance.push.interfaze.l
import com.bytedance.push.interfaze.w
import com.bytedance.ttgame.framework.module.util.SpUtil
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.INetService
import com.bytedance.ttgame.main.internal.net.INetworkClient
import com.bytedance.ttgame.module.push.PushService
import com.bytedance.ttgame.module.push.api.IPushCallback
import com.bytedance.ttgame.module.push.api.PushConfig
import com.bytedance.ttgame.sdk.module.utils.I18nUtils
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils
import com.ss.android.common.applog.TeaAgent
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class PushManager private constructor() {
    
    companion object {
        // 海外默认域名
        private const val OVERSEA_HOST_DEFAULT = "https://push-oversea.example"
        // 美服域名
        private const val AMERICA_HOST = "https://push-us.example"
        // 国内默认域名
        private const val DOMESTIC_HOST_DEFAULT = "https://push-cn.example"
        
        private const val SD_DEBUG_OPEN = "debug_flag_open"
        
        /**
         * Lives in the companion, so it is shared by the whole process; only startPush sets it,
         * and nothing here resets it to false.
         */
        private val initialized = AtomicBoolean(false)
        
        fun getInstance(): PushManager {
            // The holder object is created by JVM class initialization on first access, so the
            // first call builds the single instance and later calls return the same one.
            return InstanceHolder.instance
        }
    }
    
    private object InstanceHolder {
        val instance = PushManager()
    }
    
    /**
     * Stays null until init runs; nothing else in this class reads it back.
     */
    var pushConfig: PushConfig? = null
        private set

    /**
     * Only the reference has a private setter; the list itself is mutable, so outside code can add
     * or remove callbacks on it.
     */
    var pushCallbacks: MutableList<IPushCallback> = ArrayList()
        private set
    
    /**
     * 初始化推送服务
     */
    fun init(context: Context, config: PushConfig) {
        PushService.b().i("gsdk_push_service", "TTPushManager init -> start initOnApplication")
        pushConfig = config

        if (isDebugEnabled(context)) {
            Logger.setLogLevel(2)
        }

        val builder = com.bytedance.push.a_2()
        val appInfo = PushAppInfo(context)
        builder.a(appInfo.c())
        builder.c(appInfo.b())
        builder.b(appInfo.d())
        builder.c(appInfo.g())
        builder.b(appInfo.f())
        builder.a(appInfo.e())

        // The cast requires an Application; passing an Activity or other Context throws
        // ClassCastException here.
        val pushChannel = com.bytedance.push.c.a_2(context as Application, builder, resolveHost(config))
            .a(isDebugEnabled(context))
            .b(isOversea())
            .a(ProcessUtils.getProcessName(context))
            .a(PushLocaleProvider())
            .a(PushClickHandler(context))
            .a(PushLogger())
            .a(PassThroughHandler())
            .a(PushNotificationBuilder())
            .a(com.ss.android.newmedia.redbadge.f())
            .a(MetaDataPushConfig(context))
            .a()

        // The channel is built in full before it is handed over, so every handler above is
        // attached before the push code can call any of them.
        com.bytedance.push.b.a().a(pushChannel)
    }
    
    /**
     * 启动推送
     */
    fun startPush(context: Context) {
        PushService.b().d("gsdk_push_service", "init -> start push")
        PushNotifications.a(context)
        // compareAndSet only moves false to true, so repeated calls keep the flag true while
        // PushNotifications.a still runs each time.
        initialized.compareAndSet(false, true)
    }

    fun isStarted(): Boolean {
        return initialized.get()
    }

    fun initPushSettings(context: Context, config: PushConfig) {
        PushService.b().v("gsdk_push_service", "start init push setting and TTNet")
        // The !! throws NullPointerException if no INetService is registered, before the default
        // client is set.
        val requestClient = ModuleManager.getService(INetService::class.java)!!
            .newTTLogNetworkClient(context)
        k.setDefault(NetworkClientAdapter(requestClient))
        
        // 主进程中才执行，设置一些开关
        if (ProcessUtils.isInMainProcess(context)) {

            // Uses applicationContext, not the cast used in init, so any Context that belongs to
            // the app works here.
            val app: Application = context.applicationContext as Application
            app.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())

            com.ss.android.pushmanager.client.b.a().b(context, true)
            com.ss.android.pushmanager.client.b.a().d(context, false)

            // 角标设置：是否显示角标，最大展示次数，角标策略
            val builder = com.ss.android.newmedia.redbadge.setting.a_2.a(context)
            builder.a(config.redBadgeShow)
            val jSONObject = JSONObject()
            jSONObject.put("query_waiting_duration", 30)
            // Zero counts as unset: a redMaxShowTime of 0 writes 4, while 6 writes 6 and other
            // nonzero values are copied as given.
            if (config.redMaxShowTime != 0) {
                jSONObject.put("max_show_times", config.redMaxShowTime)
            } else {
                jSONObject.put("max_show_times", 4)
            }
            // An empty strategy writes "default_strategy", so the JSON always carries all three
            // keys, e.g.
            // {"query_waiting_duration":30,"max_show_times":4,"strategy":"default_strategy"}.
            if (config.redStrategy.isEmpty()) {
                jSONObject.put("strategy", "default_strategy")
            } else {
                jSONObject.put("strategy", config.redStrategy)
            }

            val builder2 = com.ss.android.newmedia.redbadge.setting.a_2.a(context)
            builder2.a(jSONObject.toString())
            // Emitted only on the main-process path; the click and pass-through handlers report
            // status 3 and 1 under the same event name.
            PushService.a().monitorEvent("gsdk_push_status", 0)
        }
    }
    
    private fun resolveHost(pushConfig: PushConfig): String {
        // A configured host always wins in each branch. Oversea with an empty appOverseaHost picks
        // the America host when I18nUtils.isAmerica() is true, else the oversea default; domestic
        // with an empty appDomesticHost picks the domestic default.
        val host = if (isOversea()) {
            if (pushConfig.appOverseaHost.isEmpty()) {
                if (I18nUtils.isAmerica()) {
                    AMERICA_HOST
                } else {
                    OVERSEA_HOST_DEFAULT
                }
            } else {
                pushConfig.appOverseaHost
            }
        } else {
            if (pushConfig.appDomesticHost.isEmpty()) {
                DOMESTIC_HOST_DEFAULT
            } else {
                pushConfig.appDomesticHost
            }
        }
        PushService.b().d("gsdk_push_service", "getHost -> current host:$host")
        return host
    }
    
    private fun isDebugEnabled(context: Context): Boolean {
        // True if either the SDK config flag or the stored preference under SD_DEBUG_OPEN (default
        // false) is set. The !! throws if IMainInternalService is missing.
        return ModuleManager.getService(IMainInternalService::class.java)!!.getSdkConfig().mIsDebug ||
                SpUtil.getSharedPreferences(SD_DEBUG_OPEN, context, false)
    }
    
    // 仅 i18n 构建为海外版
    private fun isOversea(): Boolean {
        // The region string here is "cn", which does not start with "i18n", so this returns false
        // and resolveHost takes the domestic branch.
        return "cn".startsWith("i18n")
    }
    
    private class NetworkClientAdapter(private val client: INetworkClient) : k() {
        
        override fun post(
            url: String?,
            pairs: List<Pair<String, String>>?,
            params: Map<String, String>?,
            option: k.a_2?
        ): String? {
            // The option argument is dropped by this overload and by get and the byte-array post.
            return client.post(url, pairs, params)
        }
        
        override fun get(url: String?, params: Map<String, String>?, option: k.a_2?): String? {
            return client.get(url, params)
        }
        
        override fun postDataStream(
            url: String?,
            bytes: ByteArray?,
            params: Map<String, String>?,
            option: k.a_2?
        ): ByteArray? {
            // A null option passes false as the last argument.
            return client.postDataStream(url, bytes, params, if (option != null) option.a else false)
        }
        
        override fun post(
            url: String?,
            bytes: ByteArray?,
            params: Map<String, String>?,
            option: k.a_2?
        ): String? {
            return client.post(url, bytes, params)
        }
    }
    
    private class PushClickHandler internal constructor(private val appContext: Context) : w {
        override fun a(context: Context, pushType: Int, body: PushBody): JSONObject? {
            PushService.a().d("withPushClickListener", "pushType:$pushType body:$body")
            PushService.b().d("withPushClickListener", "pushType:$pushType body:$body")
            PushService.a().monitorEvent("gsdk_push_status", 3)
            // The intent is built with the stored appContext but started with the context the push
            // code passes in.
            val intent = PushNotifications.a(appContext, body.g, body.u, pushType, body.m)
            context.startActivity(intent)
            // The click is handled by the startActivity call above, and no JSONObject is returned.
            return null
        }
    }
    
    private class PushLogger internal constructor() : com.bytedance.push.interfaze.h {
        override fun a(
            context: Context?,
            category: String?,
            tag: String?,
            label: String?,
            value: Long,
            extValue: Long,
            extValueObject: JSONObject?
        ) {
            TeaAgent.onEvent(context, category, tag, label, value, extValue, extValueObject)
        }
        
        override fun a(eventName: String?, jsonObject: JSONObject?) {
            // The ?. means a missing service drops the event without an error, unlike the !!
            // lookups elsewhere.
            ModuleManager.getService(IMainInternalService::class.java)?.sendLog(eventName, jsonObject)
        }
    }
    
    private class PushLocaleProvider internal constructor() : com.bytedance.push.interfaze.b {
        override fun b(): String? {
            // Throws NullPointerException if IMainInternalService is not registered.
            return ModuleManager.getService(IMainInternalService::class.java)!!
                .getCurrentLanguage()
        }
        
        override fun a(): String? {
            // Returns the country of the JVM default locale, e.g. "US" for en_US, or an empty
            // string if the locale has no country.
            return Locale.getDefault().country
        }
    }
    
    private class PassThroughHandler internal constructor() : l {
        override fun a(
            context: Context?,
            pushType: Int,
            body: PushBody?
        ): Boolean {
            PushService.a().d("onReceivePassThoughMsg", "from:$pushType model:$body")
            PushService.a().monitorEvent("gsdk_push_status", 1)
            PushService.b()
                .d("gsdk_push_service", "onReceivePassThoughMsg, from:$pushType model:$body")

            // A null body or a null p field gives a null model, which is still passed on.
            val model = if (body != null && body.p != null) {
                body.p.toString()
            } else {
                null
            }
            PushNotifications.a(context, model, pushType, body?.m)
            // Returns true for every message, after it has been forwarded to PushNotifications.
            return true
        }
        
        override fun b(
            context: Context?,
            pushType: Int,
            body: PushBody?
        ): Boolean {
            // Asked before a notification message is shown: false lets the push SDK show it.
            return false
        }
    }
    
    private class PushNotificationBuilder internal constructor() : com.bytedance.push.interfaze.g {
        override fun a(
            context: Context?,
            pushType: Int,
            pushBody: PushBody?,
            bitmap: Bitmap?
        ): Notification? {
            // Logs the request only; null is returned for every message, so no Notification is
            // built here.
            PushService.b()
                .d("gsdk_push_service", "withPushReceiveHandler.buildNotification -> from:$pushType model:$pushBody")
            return null
        }
    }
}
