/*
 * Connects the SDK's push feature to Android by reading the push section of the SDK config,
 * initialising and starting the push provider through PushManager, and scheduling, cancelling and
 * re-arming local notifications through LocalPushScheduler and AlarmManager. initOnApplication
 * must run first: it sets enable and pushConfig, and initPush and startPush return early without
 * them. initPush then loads cached settings, which set the local push limit and small icon colour,
 * re-arms stored local pushes, and on CN builds may register a notification-permission guide. All
 * add methods share the lazily obtained alarmMgr and the localPushLimit check, and report through
 * the caller's ILocalPushCallback.
 */
package com.bytedance.ttgame.module.push

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.Log

import androidx.core.app.NotificationManagerCompat

import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.framework.module.util.isCnFlavor
import com.bytedance.ttgame.framework.module.util.isI18nFlavor
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService
import com.bytedance.ttgame.main.internal.log.IGLogService
import com.bytedance.ttgame.main.internal.sdkmonitor.IModuleLogger
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.push.api.ILocalPushCallback
import com.bytedance.ttgame.module.push.api.IPushCallback
import com.bytedance.ttgame.module.push.api.IPushService
import com.bytedance.ttgame.module.push.api.PushConfig
import com.bytedance.ttgame.module.push.api.PushInfo
import com.bytedance.ttgame.sdk.module.utils.NumberUtils
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils
import com.google.gson.Gson
import com.ss.android.newmedia.redbadge.RedBadgeManager

import gsdk.impl.push.DEFAULT.PushErrorConverter
import gsdk.impl.push.DEFAULT.NotificationPermissionGuide
import gsdk.impl.push.DEFAULT.LocalPushScheduler
import gsdk.impl.push.DEFAULT.PushManager

import java.util.Calendar
import java.util.UUID

import kotlin.random.Random

import org.json.JSONObject

/**
 * Every public IPushService method here is wrapped in a moduleApiMonitor onApiEnter/onApiExit
 * pair, and each early return repeats the onApiExit call so the two stay paired on every path.
 */
class PushService: IPushService {

    /**
     * Filled on first use by whichever scheduling, removal or restart method runs first, from the
     * application context held by IMainInternalService; it is never reset afterwards.
     */
    private var alarmMgr: AlarmManager? = null
    /**
     * False until initOnApplication reads the config, so initPush and startPush do nothing if they
     * are called before it.
     */
    private var enable = false
    /**
     * Built only when the parsed config has enable set; it stays null otherwise, which also makes
     * initPush return early.
     */
    private var pushConfig: PushConfig? = null
    /**
     * Exposed as a plain public field to Java callers; each API method passes it the same module,
     * interface, class, method and signature strings on both enter and exit.
     */
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()
    /**
     * Starts at the same 50 as LOCAL_PUSH_LIMIT and is overwritten by fetchSettings during
     * initPush; localPushNumberLimit compares the stored push count against it.
     */
    private var localPushLimit = 50

    companion object {
        const val TAG = "gsdk_push_service"
        /**
         * Key of the cached settings JSON from which fetchSettings reads localPushMaxCount and
         * pushSmallIconColor.
         */
        const val SETTINGS_ID = "GSDKPushSDK"
        const val PUSH_SP_NAME = "tt_game_push"
        const val LOCAL_PUSH_LIMIT = 50
        const val EVENT_GSDK_PUSH_PROGRESS = "gsdk_push_status"
        /**
         * Static, so every instance shares it; null until fetchSettings assigns it, and read from
         * outside only through pushSmallIconColor.
         */
        private var smallIconColor: String? = null

        /**
         * Looked up eagerly with !!, so the companion fails to initialise with a
         * NullPointerException if no IGLogService is registered.
         */
        val gLog: IGLogService = ModuleManager.getService(IGLogService::class.java)!!

        val pushSmallIconColor get() = smallIconColor

        // 本地推送
        const val KEY_ID = "id"
        /**
         * Field names of stored local push records and of alarm intent extras; restartLocalPush
         * reads KEY_REQUEST_CODE and KEY_TRIGGER_AT_MILLIS from records and writes KEY_ID and
         * KEY_TRIGGER_AT_MILLIS as extras.
         */
        const val KEY_TYPE = "type"
        const val KEY_TIME_INTERVAL = "time_interval"
        const val KEY_REQUEST_CODE = "request_code"
        const val KEY_TRIGGER_AT_MILLIS = "trigger_at_millis"
        const val KEY_CALENDAR = "calendar"
        const val KEY_TITLE = "title"
        const val KEY_BODY = "text"
        const val KEY_OPEN_URL = "open_url"
        const val KEY_EXTRA_STR = "extra_str"

        /**
         * Type codes for one-off pushes: TIMED_PUSH for a calendar time, COUNT_DOWN_PUSH for a
         * delay; they do not overlap the repeat codes 1 to 5.
         */
        const val TIMED_PUSH = 6
        const val COUNT_DOWN_PUSH = 7

        // 重复本地推送
        const val REPEAT_MONTH_BY_DAY_PUSH = 1
        const val REPEAT_MONTH_BY_WEEK_PUSH = 2
        const val REPEAT_WEEK_PUSH = 3
        const val REPEAT_DAY_PUSH = 4
        const val REPEAT_COUNT_DOWN_PUSH = 5

        /**
         * Lazy, so the monitor log service is looked up on first logging call rather than when the
         * companion loads; !! throws if it is not registered.
         */
        val trackUtil: IModuleLogger by lazy {
            val loggerService = ModuleManager.getService(ISdkMonitorLogService::class.java)!!
            loggerService.newModuleLogger(TAG)
        }

        @JvmStatic
        fun a(): PushMonitor = PushMonitor

        /**
         * Returns the same gLog instance as getGLogService and getSdkLogger.
         */
        @JvmStatic
        fun b(): IGLogService = gLog

        /**
         * Gives other classes the same lazily created module logger that this class writes to.
         */
        fun getLogger(): IModuleLogger = trackUtil

        fun getGLogService(): IGLogService = gLog

        /**
         * Same instance as getGLogService; the two accessors are interchangeable.
         */
        fun getSdkLogger(): IGLogService = gLog
    }

    /**
     * Parses the push section of rawConfig as JSON with Gson, using "{}" when the key is missing,
     * and copies enable before the rest. When enabled it builds pushConfig and initialises
     * PushManager; a null context then throws at the !! below.
     */
    fun initOnApplication(context: Context?, config: SdkConfig) {
        gLog.header(Log.INFO, TAG, "push start init.")
        val pushConfig = Gson().fromJson<TTPushConfig>(config.rawConfig.optString("push", "{}"), TTPushConfig::class.java)
        enable = pushConfig.enable

        // Only on international builds: true when the google_api_key string resource exists
        // (identifier non-zero) and is non-empty, null when the context is null or the resource is
        // missing. Other builds get false. The value is only logged.
        val hasGoogle = if (isI18nFlavor())
            context?.resources?.getIdentifier("google_api_key", "string", context.packageName)?.takeIf { it != 0 }?.let { context.resources.getString(it).isNotEmpty() }
        else false

        gLog.i(TAG, "config: $pushConfig google: $hasGoogle")
        trackUtil.i("push_init", "config: $pushConfig google: $hasGoogle")

        if (pushConfig != null && pushConfig.enable) {
            // Maps the parsed fields onto PushConfig; the app id string goes through
            // NumberUtils.getInteger with fallback 0, and the channel comes from SdkConfig rather
            // than the push section.
            this.pushConfig = PushConfig.Builder(pushConfig.pushAppName)
                    .pushAid(NumberUtils.getInteger(config.appId, 0))
                    .applogChannel(config.channel)
                    .pushChannelId(pushConfig.pushChannelId)
                    .pushChannelName(pushConfig.pushChannelName)
                    .awakenBlackList(pushConfig.pushBlackList)
                    .setAppOverseaHost(pushConfig.appOverseaHost)
                    .setAppDomesticHost(pushConfig.appDomesticHost)
                    .showRedBadge(pushConfig.redBadgeShow)
                    .showRedTime(pushConfig.redMaxShowTimes)
                    .setRedBadgeStrategy(pushConfig.redShowStrategy)
                    .build()

            // PushManager is a singleton, so this config is the one initPush later hands to
            // initPushSettings.
            PushManager.getInstance().init(context!!, this.pushConfig!!)
        }
    }

    /**
     * Expects initOnApplication to have run. Push settings are initialised in every process, but
     * settings loading, re-arming of local pushes and the permission prompt run only in the main
     * process, in that order.
     */
    fun initPush(context: Context?) {
        if (!enable || pushConfig == null) return
        PushManager.getInstance().initPushSettings(context!!, pushConfig!!)

        // Secondary processes stop here, so they never re-arm alarms or log permission results.
        if (!ProcessUtils.isInMainProcess(context)) return

        fetchSettings(context)

        // Runs after fetchSettings, so the limit and icon colour are already loaded when stored
        // pushes are re-armed.
        restartLocalPush()

        val cacheService = ModuleManager.getService(ICacheService::class.java)
        // Defaults: FirstRun is true when never stored, IsShowToast is 0 when never stored, and
        // is_show_toast defaults to true in the SDK config.
        val isFirstRun = cacheService?.getBoolean("tt_game", "FirstRun", true)
        val isShowToast = cacheService?.getInt("tt_game", "IsShowToast", 0)
        val gsdkMainService = ModuleManager.getService(IMainInternalService::class.java)
        val isShowToastConfig = gsdkMainService?.sdkConfig?.rawConfig?.optBoolean("is_show_toast", true)
        // Whether the user currently allows notifications for this app; decides between the guide
        // and a Yes log.
        val currentPushStatus = NotificationManagerCompat.from(context).areNotificationsEnabled()

        // && binds tighter than ||, so on CN builds the block runs on first run, or when the
        // stored IsShowToast is -1 and the config now enables the toast. Example: first run with
        // is_show_toast false stores -1; a later run with it true enters again, stores 1, and
        // never re-enters while it stays 1.
        if ((isFirstRun == true || isShowToast == -1 && isShowToastConfig == true) && isCnFlavor()) {
            cacheService?.putBoolean("tt_game", "FirstRun", false)
            // Records the config's choice: 1 when the toast was allowed this time, -1 when it was
            // not, so a later switch to true triggers one more pass.
            if (isShowToastConfig == true) {
                cacheService?.putInt("tt_game", "IsShowToast", 1)
            } else {
                cacheService?.putInt("tt_game", "IsShowToast", -1)
            }
            // The get_pushauthority_result event with times 1 is sent only on the first run, with
            // Yes or No by current permission; later passes only decide on the guide.
            if (currentPushStatus) {
                //sendLog
                if (isFirstRun == true) {
                    val info = JSONObject()
                    info.put("result", "Yes")
                    info.put("times", 1)
                    ModuleManager.getService(ICoreInternalService::class.java)?.sendLog("get_pushauthority_result", info)
                }
            } else {
                if (isShowToastConfig == true) {
                    // The guide is registered as activity lifecycle callbacks only when
                    // notifications are off and the config allows the toast.
                    ModuleManager.getService(ILifecycleService::class.java)?.registerActivityLifecycleCallbacks(NotificationPermissionGuide())
                }
                //sendLog
                if (isFirstRun == true) {
                    val info = JSONObject()
                    info.put("result", "No")
                    info.put("times", 1)
                    ModuleManager.getService(ICoreInternalService::class.java)?.sendLog("get_pushauthority_result", info)
                }

            }

        }
    }

    /**
     * Only checks enable, not pushConfig; a null context throws at !! when push is enabled.
     */
    fun startPush(context: Context?) {
        if (!enable) return
        PushManager.getInstance().startPush(context!!)
        gLog.i(TAG, "start push")
    }

    /**
     * Forwards resume to RedBadgeManager only once PushManager reports push as started, so badge
     * handling stays off before startPush.
     */
    fun onActivityResume(activity: Activity) {
        if (PushManager.getInstance().isStarted()){
            RedBadgeManager.getInstance(activity).onResume()
            gLog.d(TAG, "onActivityResume")
        }
    }

    /**
     * Mirrors onActivityResume for pause, with the same started check.
     */
    fun onActivityPause(activity: Activity) {
        if (PushManager.getInstance().isStarted()){
            RedBadgeManager.getInstance(activity).onPause()
            gLog.d(TAG, "onActivityPause")
        }
    }

    /**
     * The size written to both logs is the count before this callback is added; callbacks are
     * stored in PushManager's shared pushCallbacks, not in this instance.
     */
    override fun addPushCallback(callback: IPushCallback) {
        moduleApiMonitor.onApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addPushCallback", arrayOf("com.bytedance.ttgame.module.push.api.IPushCallback"), "void")
        trackUtil.d("addPushCallback", "callback: $callback callback size: " + PushManager.getInstance().pushCallbacks.size)
        gLog.d(TAG, "addPushCallback, callback: $callback callback size: " + PushManager.getInstance().pushCallbacks.size)
        PushManager.getInstance().pushCallbacks.add(callback)
        moduleApiMonitor.onApiExit("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addPushCallback", arrayOf("com.bytedance.ttgame.module.push.api.IPushCallback"), "void")
    }

    /**
     * Schedules a one-off push on the elapsed-realtime clock. Example: delaySeconds 60 at
     * elapsedRealtime 1,000,000 gives a trigger of 1,060,000 ms; interval 0L marks it as
     * non-repeating.
     */
    override fun addLocalNotification(title: String, body: String, delaySeconds: Long,
                                      identifier: String?, pushInfo: PushInfo?, callback: ILocalPushCallback) {
        moduleApiMonitor.onApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addLocalNotification", arrayOf("java.lang.String", "java.lang.String", "long", "java.lang.String", "com.bytedance.ttgame.module.push.api.PushInfo", "com.bytedance.ttgame.module.push.api.ILocalPushCallback"), "void")
        // Rejected requests have already received onFail inside localPushNumberLimit, so only the
        // monitor exit remains before returning.
        if (localPushNumberLimit(callback)) {
            moduleApiMonitor.onApiExit("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addLocalNotification", arrayOf("java.lang.String", "java.lang.String", "long", "java.lang.String", "com.bytedance.ttgame.module.push.api.PushInfo", "com.bytedance.ttgame.module.push.api.ILocalPushCallback"), "void")
            return
        }
        trackUtil.i("addLocalNotification", "Local push ($title) will be start after $delaySeconds s body: $body identifier: $identifier pushInfo: $pushInfo")
        gLog.i(TAG, "Local push ($title) will be start after $delaySeconds s body: $body identifier: $identifier pushInfo: $pushInfo")
        // Fetches the system AlarmManager once from the application context; !! throws if
        // IMainInternalService is not registered.
        if (alarmMgr == null) {
            val gsdkMainService = ModuleManager.getService(IMainInternalService::class.java)!!
            alarmMgr = (gsdkMainService.appContext.getSystemService(Context.ALARM_SERVICE)) as AlarmManager
        }
        // A null or empty identifier is replaced by a random UUID; the returned value is the key
        // the caller must pass to removeLocalNotification.
        val mIdentifier = if (identifier.isNullOrEmpty()) UUID.randomUUID().toString() else identifier
        LocalPushScheduler.scheduleLocalPush(alarmMgr, SystemClock.elapsedRealtime() + delaySeconds * 1000, COUNT_DOWN_PUSH, mIdentifier, title, body,
                0L, pushInfo, 0)
        // Success is reported right after the scheduler call returns; its outcome is not inspected
        // here.
        callback.onSuccess(mIdentifier)
        moduleApiMonitor.onApiExit("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addLocalNotification", arrayOf("java.lang.String", "java.lang.String", "long", "java.lang.String", "com.bytedance.ttgame.module.push.api.PushInfo", "com.bytedance.ttgame.module.push.api.ILocalPushCallback"), "void")
    }

    /**
     * One-off push at a wall-clock time: the caller's calendar is converted by toSystemCalendar,
     * and its timeInMillis is passed unchanged as the trigger, with no shift when that time has
     * passed.
     */
    override fun addLocalNotification(title: String, body: String, calendar: Calendar, identifier: String?,
                                      pushInfo: PushInfo?, callback: ILocalPushCallback) {
        moduleApiMonitor.onApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addLocalNotification", arrayOf("java.lang.String", "java.lang.String", "java.util.Calendar", "java.lang.String", "com.bytedance.ttgame.module.push.api.PushInfo", "com.bytedance.ttgame.module.push.api.ILocalPushCallback"), "void")
        if (localPushNumberLimit(callback)) {
            moduleApiMonitor.onApiExit("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addLocalNotification", arrayOf("java.lang.String", "java.lang.String", "java.util.Calendar", "java.lang.String", "com.bytedance.ttgame.module.push.api.PushInfo", "com.bytedance.ttgame.module.push.api.ILocalPushCallback"), "void")
            return
        }
        val systemCalendar = LocalPushScheduler.toSystemCalendar(calendar)
        trackUtil.i("addLocalNotification", "Local push ($title) will be start $systemCalendar s body: $body identifier: $identifier pushInfo: $pushInfo")
        gLog.i(TAG, "Local push ($title) will be start $systemCalendar s body: $body identifier: $identifier pushInfo: $pushInfo")
        if (alarmMgr == null) {
            val gsdkMainService = ModuleManager.getService(IMainInternalService::class.java)!!
            alarmMgr = (gsdkMainService.appContext.getSystemService(Context.ALARM_SERVICE)) as AlarmManager
        }
        val mIdentifier = if (identifier.isNullOrEmpty()) UUID.randomUUID().toString() else identifier
        // The converted calendar is passed alongside the trigger time, together with interval 0L.
        LocalPushScheduler.scheduleCalendarLocalPush(alarmMgr, systemCalendar.timeInMillis, TIMED_PUSH, mIdentifier, title, body, 0L, systemCalendar, pushInfo, 0)
        callback.onSuccess(mIdentifier)
        moduleApiMonitor.onApiExit("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addLocalNotification", arrayOf("java.lang.String", "java.lang.String", "java.util.Calendar", "java.lang.String", "com.bytedance.ttgame.module.push.api.PushInfo", "com.bytedance.ttgame.module.push.api.ILocalPushCallback"), "void")
    }

    /**
     * Repeating countdown: the first delay and the repeat interval are the same value. Example:
     * delaySeconds 3600 fires 3,600,000 ms from now and every 3,600,000 ms after.
     */
    override fun addRepeatLocalNotification(title: String, body: String, delaySeconds: Long,
                                            identifier: String?, pushInfo: PushInfo?, callback: ILocalPushCallback) {
        moduleApiMonitor.onApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addRepeatLocalNotification", arrayOf("java.lang.String", "java.lang.String", "long", "java.lang.String", "com.bytedance.ttgame.module.push.api.PushInfo", "com.bytedance.ttgame.module.push.api.ILocalPushCallback"), "void")
        if (localPushNumberLimit(callback)) {
            moduleApiMonitor.onApiExit("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addRepeatLocalNotification", arrayOf("java.lang.String", "java.lang.String", "long", "java.lang.String", "com.bytedance.ttgame.module.push.api.PushInfo", "com.bytedance.ttgame.module.push.api.ILocalPushCallback"), "void")
            return
        }
        trackUtil.i("addRepeatLocalNotification", "Local push ($title) will be start after $delaySeconds s body: $body identifier: $identifier pushInfo: $pushInfo")
        gLog.i(TAG, "Local push ($title) will be start after $delaySeconds s body: $body identifier: $identifier pushInfo: $pushInfo")
        if (alarmMgr == null) {
            val gsdkMainService = ModuleManager.getService(IMainInternalService::class.java)!!
            alarmMgr = (gsdkMainService.appContext.getSystemService(Context.ALARM_SERVICE)) as AlarmManager
        }
        val mIdentifier = if (identifier.isNullOrEmpty()) UUID.randomUUID().toString() else identifier
        LocalPushScheduler.scheduleLocalPush(alarmMgr, SystemClock.elapsedRealtime() + delaySeconds * 1000, REPEAT_COUNT_DOWN_PUSH, mIdentifier,
                title, body, delaySeconds * 1000, pushInfo, 0)
        callback.onSuccess(mIdentifier)
        moduleApiMonitor.onApiExit("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addRepeatLocalNotification", arrayOf("java.lang.String", "java.lang.String", "long", "java.lang.String", "com.bytedance.ttgame.module.push.api.PushInfo", "com.bytedance.ttgame.module.push.api.ILocalPushCallback"), "void")
    }

    /**
     * Daily repeat at the converted calendar's time of day, with a 24-hour interval passed to the
     * scheduler.
     */
    override fun addRepeatDayLocalNotification(title: String, body: String, calendar: Calendar,
                                               identifier: String?, pushInfo: PushInfo?, callback: ILocalPushCallback) {
        moduleApiMonitor.onApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addRepeatDayLocalNotification", arrayOf("java.lang.String", "java.lang.String", "java.util.Calendar", "java.lang.String", "com.bytedance.ttgame.module.push.api.PushInfo", "com.bytedance.ttgame.module.push.api.ILocalPushCallback"), "void")
        if (localPushNumberLimit(callback)) {
            moduleApiMonitor.onApiExit("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addRepeatDayLocalNotification", arrayOf("java.lang.String", "java.lang.String", "java.util.Calendar", "java.lang.String", "com.bytedance.ttgame.module.push.api.PushInfo", "com.bytedance.ttgame.module.push.api.ILocalPushCallback"), "void")
            return
        }
        val systemCalendar = LocalPushScheduler.toSystemCalendar(calendar)
        trackUtil.i("addRepeatDayLocalNotification", "Local push ($title) will be start $systemCalendar body: $body identifier: $identifier pushInfo: $pushInfo")
        gLog.i(TAG, "addRepeatDayLocalNotification, Local push ($title) will be start $systemCalendar body: $body identifier: $identifier pushInfo: $pushInfo")
        if (alarmMgr == null) {
            val gsdkMainService = ModuleManager.getService(IMainInternalService::class.java)!!
            alarmMgr = (gsdkMainService.appContext.getSystemService(Context.ALARM_SERVICE)) as AlarmManager
        }
        val mIdentifier = if (identifier.isNullOrEmpty()) UUID.randomUUID().toString() else identifier
        // 24*60*60*1000 is 86,400,000, computed in Int range before widening to Long.
        val dayMills: Long = 24 * 60 * 60 * 1000
        // A time not after now is moved one day ahead. Example: 08:00 requested at 09:00 fires
        // 08:00 tomorrow; 10:00 requested at 09:00 fires today.
        val triggerTime = systemCalendar.let { if (it.after(Calendar.getInstance())) it.timeInMillis else it.timeInMillis + dayMills }
        LocalPushScheduler.scheduleCalendarLocalPush(alarmMgr, triggerTime, REPEAT_DAY_PUSH, mIdentifier, title, body, dayMills, systemCalendar, pushInfo, 0)
        callback.onSuccess(mIdentifier)
        moduleApiMonitor.onApiExit("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addRepeatDayLocalNotification", arrayOf("java.lang.String", "java.lang.String", "java.util.Calendar", "java.lang.String", "com.bytedance.ttgame.module.push.api.PushInfo", "com.bytedance.ttgame.module.push.api.ILocalPushCallback"), "void")
    }

    /**
     * Weekly repeat; unlike the daily variant, the caller's calendar is used as given, without
     * toSystemCalendar.
     */
    override fun addRepeatWeekLocalNotification(title: String, body: String, calendar: Calendar,
                                                identifier: String?, pushInfo: PushInfo?, callback: ILocalPushCallback) {
        moduleApiMonitor.onApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addRepeatWeekLocalNotification", arrayOf("java.lang.String", "java.lang.String", "java.util.Calendar", "java.lang.String", "com.bytedance.ttgame.module.push.api.PushInfo", "com.bytedance.ttgame.module.push.api.ILocalPushCallback"), "void")
        if (localPushNumberLimit(callback)) {
            moduleApiMonitor.onApiExit("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addRepeatWeekLocalNotification", arrayOf("java.lang.String", "java.lang.String", "java.util.Calendar", "java.lang.String", "com.bytedance.ttgame.module.push.api.PushInfo", "com.bytedance.ttgame.module.push.api.ILocalPushCallback"), "void")
            return
        }
        trackUtil.i("addRepeatWeekLocalNotification", "Local push ($title) calendar ${calendar.time} body: $body identifier: $identifier pushInfo: $pushInfo")
        gLog.i(TAG, "addRepeatWeekLocalNotification, Local push ($title) calendar ${calendar.time} body: $body identifier: $identifier pushInfo: $pushInfo")
        if (alarmMgr == null) {
            val gsdkMainService = ModuleManager.getService(IMainInternalService::class.java)!!
            alarmMgr = (gsdkMainService.appContext.getSystemService(Context.ALARM_SERVICE)) as AlarmManager
        }
        val mIdentifier = if (identifier.isNullOrEmpty()) UUID.randomUUID().toString() else identifier
        // 7*24*60*60*1000 is 604,800,000, still within Int range (max 2,147,483,647) before
        // widening.
        val weekMills: Long = 7 * 24 * 60 * 60 * 1000
        // A time not after now is pushed one week ahead, once.
        val triggerTime = calendar.let { if (it.after(Calendar.getInstance())) it.timeInMillis else it.timeInMillis + weekMills }
        LocalPushScheduler.scheduleCalendarLocalPush(alarmMgr, triggerTime, REPEAT_WEEK_PUSH, mIdentifier, title, body, weekMills, calendar, pushInfo, 0)
        callback.onSuccess(mIdentifier)
        moduleApiMonitor.onApiExit("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addRepeatWeekLocalNotification", arrayOf("java.lang.String", "java.lang.String", "java.util.Calendar", "java.lang.String", "com.bytedance.ttgame.module.push.api.PushInfo", "com.bytedance.ttgame.module.push.api.ILocalPushCallback"), "void")
    }

    /**
     * Monthly repeat with two modes chosen by repeatType. An IllegalArgumentException from
     * conversion or scheduling becomes onFail with code -1002 and the parameter error text, and
     * onSuccess is not called.
     */
    override fun addRepeatMonthLocalNotification(repeatType: Int, title: String, body: String,
                                                 calendar: Calendar, identifier: String?, pushInfo: PushInfo?, callback: ILocalPushCallback) {
        moduleApiMonitor.onApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addRepeatMonthLocalNotification", arrayOf("int", "java.lang.String", "java.lang.String", "java.util.Calendar", "java.lang.String", "com.bytedance.ttgame.module.push.api.PushInfo", "com.bytedance.ttgame.module.push.api.ILocalPushCallback"), "void")
        if (localPushNumberLimit(callback)) {
            moduleApiMonitor.onApiExit("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addRepeatMonthLocalNotification", arrayOf("int", "java.lang.String", "java.lang.String", "java.util.Calendar", "java.lang.String", "com.bytedance.ttgame.module.push.api.PushInfo", "com.bytedance.ttgame.module.push.api.ILocalPushCallback"), "void")
            return
        }
        trackUtil.i("addRepeatMonthLocalNotification", "Local push ($title) calendar ${calendar.time} body: $body identifier: $identifier pushInfo: $pushInfo")
        gLog.i(TAG, "addRepeatMonthLocalNotification, Local push ($title) calendar ${calendar.time} body: $body identifier: $identifier pushInfo: $pushInfo")
        if (alarmMgr == null) {
            val gsdkMainService = ModuleManager.getService(IMainInternalService::class.java)!!
            alarmMgr = (gsdkMainService.appContext.getSystemService(Context.ALARM_SERVICE)) as AlarmManager
        }
        val mIdentifier = if (identifier.isNullOrEmpty()) UUID.randomUUID().toString() else identifier
        try {
            if (repeatType == REPEAT_MONTH_BY_DAY_PUSH) {
                val systemCalendar = LocalPushScheduler.toMonthByDayCalendar(calendar)
                // toLong() is needed: 30*86,400,000 is 2,592,000,000, which overflows Int but fits
                // Long.
                val monthMills = 30.toLong() * 24 * 60 * 60 * 1000
                LocalPushScheduler.scheduleCalendarLocalPush(alarmMgr, systemCalendar.timeInMillis, REPEAT_MONTH_BY_DAY_PUSH, mIdentifier,
                        title, body, monthMills, systemCalendar, pushInfo, 0)
            } else {
                val systemCalendar = LocalPushScheduler.toMonthByWeekCalendar(calendar)
                // By-week mode uses a 31-day interval, 2,678,400,000 ms, and the by-week calendar
                // conversion.
                val monthMills = 31.toLong() * 24 * 60 * 60 * 1000
                LocalPushScheduler.scheduleCalendarLocalPush(alarmMgr, systemCalendar.timeInMillis, REPEAT_MONTH_BY_WEEK_PUSH, mIdentifier,
                        title, body, monthMills, systemCalendar, pushInfo, 0)
            }
        } catch (e: IllegalArgumentException) {
            val gsdkMainService = ModuleManager.getService(IMainInternalService::class.java)!!.appContext
            val error = PushErrorConverter.convert(-1002, gsdkMainService.resources.getString(R.string.gsdk_local_push_param_error))
            callback.onFail(error)
            moduleApiMonitor.onApiExit("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addRepeatMonthLocalNotification", arrayOf("int", "java.lang.String", "java.lang.String", "java.util.Calendar", "java.lang.String", "com.bytedance.ttgame.module.push.api.PushInfo", "com.bytedance.ttgame.module.push.api.ILocalPushCallback"), "void")
            return
        }

        callback.onSuccess(mIdentifier)
        moduleApiMonitor.onApiExit("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "addRepeatMonthLocalNotification", arrayOf("int", "java.lang.String", "java.lang.String", "java.util.Calendar", "java.lang.String", "com.bytedance.ttgame.module.push.api.PushInfo", "com.bytedance.ttgame.module.push.api.ILocalPushCallback"), "void")
    }

    /**
     * Returns true, after calling onFail with code -1004 and the limit message, when the stored
     * count is at or over localPushLimit. Example: limit 50 with 50 stored rejects; 49 stored
     * allows one more. Callers must stop when it returns true.
     */
    private fun localPushNumberLimit(callback: ILocalPushCallback): Boolean {
        val localNum = LocalPushScheduler.getLocalPushCount()
        if (localNum >= localPushLimit) {
            val gsdkMainService = ModuleManager.getService(IMainInternalService::class.java)!!.appContext
            trackUtil.w("localPushNumberLimit", "${gsdkMainService.resources.getString(R.string.gsdk_local_push_limit_error)} limit: $localPushLimit localNum: $localNum")
            gLog.w(TAG, "localPushNumberLimit, ${gsdkMainService.resources.getString(R.string.gsdk_local_push_limit_error)}, limit: $localPushLimit localNum: $localNum")
            val error = PushErrorConverter.convert(-1004, ModuleManager.getService(IMainInternalService::class.java)!!.appContext.resources.getString(R.string.gsdk_local_push_limit_error))
            callback.onFail(error)
            return true
        }
        return false
    }

    /**
     * Cancels the alarm for an identifier and deletes its stored record. The request code is
     * derived from the identifier by the scheduler, and the record is removed even when no alarm
     * is found.
     */
    override fun removeLocalNotification(identifier: String) {
        moduleApiMonitor.onApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "removeLocalNotification", arrayOf("java.lang.String"), "void")
        if (alarmMgr == null) {
            val gsdkMainService = ModuleManager.getService(IMainInternalService::class.java)!!
            alarmMgr = (gsdkMainService.appContext.getSystemService(Context.ALARM_SERVICE)) as AlarmManager
        }
        val context = ModuleManager.getService(IMainInternalService::class.java)!!.appContext
        val id = LocalPushScheduler.getRequestCode(identifier)
        // PendingIntent matching ignores extras, so a bare intent to AlarmReceiver with the same
        // request code finds the alarm that was set with id and trigger extras.
        val intent = Intent(ModuleManager.getService(IMainInternalService::class.java)!!.appContext, AlarmReceiver::class.java)
        // FLAG_NO_CREATE returns null instead of creating a PendingIntent when none matches, so
        // cancel runs only for an existing alarm; FLAG_IMMUTABLE is required for PendingIntents on
        // newer Android versions.
        val pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
        if (pendingIntent != null) {
            alarmMgr?.cancel(pendingIntent)
        }
        LocalPushScheduler.removeLocalPush(identifier)
        gLog.i(TAG, "removeLocalNotification, identifier is $identifier")
        moduleApiMonitor.onApiExit("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "removeLocalNotification", arrayOf("java.lang.String"), "void")
    }

    /**
     * Removes each stored push by calling removeLocalNotification for every key, so each alarm is
     * cancelled and each record deleted; a null map removes nothing.
     */
    override fun removeAllLocalNotification() {
        moduleApiMonitor.onApiEnter("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "removeAllLocalNotification", arrayOf(), "void")
        val map = LocalPushScheduler.getAllLocalPush()
        if (map != null) {
            for (entry in map.entries) {
                removeLocalNotification(entry.key as String)
            }
        }
        gLog.i(TAG, "removeAllLocalNotification")
        moduleApiMonitor.onApiExit("push:impl:DEFAULT", "com.bytedance.ttgame.module.push.api.IPushService", "com.bytedance.ttgame.module.push.PushService", "removeAllLocalNotification", arrayOf(), "void")
    }

    /**
     * Loads the local push limit and small icon colour from the cached settings object. A missing
     * cache service or settings object leaves the limit at 50; any Throwable is logged and keeps
     * whatever was already assigned.
     */
    private fun fetchSettings(context: Context?): Unit {
        if (context == null) return
        try {
            val cacheService = ModuleManager.getService(ICacheService::class.java)
            // optInt falls back to LOCAL_PUSH_LIMIT when the key is absent, and the elvis covers a
            // missing service or object.
            localPushLimit = cacheService?.optJsonObject(SETTINGS_ID)?.optInt("localPushMaxCount", LOCAL_PUSH_LIMIT)
                    ?: LOCAL_PUSH_LIMIT
            gLog.i(TAG, "fetchSettings, localPushLimit: $localPushLimit")

            val cacheService2 = ModuleManager.getService(ICacheService::class.java)
            smallIconColor = cacheService2?.optJsonObject(SETTINGS_ID)?.optString("pushSmallIconColor")
            gLog.i(TAG, "fetchSettings, pushSmallIconColor: $pushSmallIconColor")
        } catch (e: Throwable) {
            trackUtil.w("fetchSettings", e.localizedMessage)
            gLog.w(TAG, "fetchSettings, ${e.localizedMessage}")
        }
    }

    /**
     * For each stored push, cancels any alarm under its stored request code, then sets a one-shot
     * alarm due now that carries the push's id and stored trigger time to AlarmReceiver.
     */
    private fun restartLocalPush() {
        if (alarmMgr == null) {
            val gsdkMainService = ModuleManager.getService(IMainInternalService::class.java)!!
            alarmMgr = (gsdkMainService.appContext.getSystemService(Context.ALARM_SERVICE)) as AlarmManager
        }
        val map = LocalPushScheduler.getAllLocalPush()
        if (map != null) {
            trackUtil.i("restartLocalPush", map.toString())
            gLog.i(TAG, "restartLocalPush, $map")
            for (entry in map.entries) {
                val value = LocalPushScheduler.getLocalPush(entry.key as String)
                if (value != null) {
                    val context = ModuleManager.getService(IMainInternalService::class.java)!!.appContext
                    // A missing request code, or one not stored as Int, falls back to 0.
                    val requestCode = value[KEY_REQUEST_CODE] as? Int ?: 0
                    val intent = Intent(ModuleManager.getService(IMainInternalService::class.java)!!.appContext, AlarmReceiver::class.java)
                    val pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
                    if (pendingIntent != null) {
                        alarmMgr?.cancel(pendingIntent)
                        gLog.v(TAG, "restartLocalPush, cancel pendingIntent")
                    }
                    val startIntent = Intent(ModuleManager.getService(IMainInternalService::class.java)!!.appContext, AlarmReceiver::class.java)
                    startIntent.putExtra(KEY_ID, entry.key as String)
                    // A missing trigger time, or one not stored as Long, is sent as 0L.
                    startIntent.putExtra(KEY_TRIGGER_AT_MILLIS, value[KEY_TRIGGER_AT_MILLIS] as? Long ?: 0L)
                    // A random request code in [0, Int.MAX_VALUE) gives this one-shot intent its
                    // own PendingIntent slot instead of reusing the stored one.
                    val startPendingIntent = PendingIntent.getBroadcast(ModuleManager.getService(IMainInternalService::class.java)!!.appContext,
                            Random.nextInt(Int.MAX_VALUE), startIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    try {
                        // Due at the current elapsed-realtime, so it fires almost at once and
                        // wakes the device; a failure is logged and the loop continues with the
                        // next entry.
                        alarmMgr?.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), startPendingIntent)
                    } catch (e: Throwable) {
                        trackUtil.i("restartLocalPush", e.message)
                        gLog.i(TAG, "restartLocalPush, ${e.message}")
                    }
                }
            }
        }
    }

}
