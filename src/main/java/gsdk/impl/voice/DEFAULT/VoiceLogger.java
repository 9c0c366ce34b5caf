/*
 * Routes voice module logging two ways. d, info, log_d and log_e go straight to the IGLogService
 * found through ModuleManager. logWarn writes through Timber and also reports the line as a JSON
 * event to the SDK monitor service. The formatting overloads build the message with String.format
 * and end in the two-argument logWarn.
 */
package gsdk.impl.voice.DEFAULT;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Voice模块统一日志工具类
 * 封装timber日志和监控上报功能
 */
public class VoiceLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Resolved once at class load and reused by d, info, log_d and log_e, none of which consult
     * the patch proxy.
     */
    public static IGLogService logService = ModuleManager.INSTANCE.getService(IGLogService.class);

    /** The instance the manager and the translate service log through (d, info). */
    public static final VoiceLogger INSTANCE = new VoiceLogger();

    public void d(String tag, String message) {
        logService.d(tag, message);
    }

    public void info(String tag, String message) {
        logService.i(tag, message);
    }

    public static void log_d(String tag, String message) {
        logService.d(tag, message);
    }

    public static void log_e(String tag, String message) {
        logService.e(tag, message);
    }

    /** 格式化记录警告日志（一个参数） */
    public static void logWarn(String tag, String format, Object arg) {
        logFormat(tag, format, arg);
    }

    /**
     * 记录警告日志
     * @param tag 日志标签
     * @param message 日志消息
     */
    public static void logWarn(String tag, String message) {
        // Warnings bypass logService and go to Timber and the monitor instead.
        if (PatchProxy.proxy(new Object[]{tag, message}, null, changeQuickRedirect, true,
                "e1d7d6c00f6b52a8046e4789767cef2c") != null) {
            return;
        }
        // 使用timber记录
        Timber.tag(tag).w(message);
        // 上报监控
        reportMonitor("WARN", tag, message);
    }

    /**
     * 格式化记录警告日志
     * @param tag 日志标签
     * @param format 日志格式
     * @param args 格式化参数
     */
    public static void logFormat(String tag, String format, Object... args) {
        if (PatchProxy.proxy(new Object[]{tag, format, args}, null, changeQuickRedirect, true,
                "713a11271a4eef109e870a9dfbf7c5b5") != null) {
            return;
        }
        // A format that does not match args throws from String.format before anything is logged.
        logWarn(tag,String.format(format, args));
    }

    private static void reportMonitor(String logType, String tag, String message) {
        if (PatchProxy.proxy(new Object[]{logType, tag, message}, null, changeQuickRedirect, true,
                "cff6ce0cedfb72afefcb48ff572c38d2") != null) {
            return;
        }
        // A JSONException from put is only printed, and the possibly incomplete object is still
        // reported.
        JSONObject msg = new JSONObject();
        try {
            msg.put("logType", logType);
            msg.put("module", "gsdk_voice");
            msg.put("tag", tag);
            msg.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The monitor service is looked up on every report rather than cached like logService.
        ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class).monitorCommonLog("game_debug_monitor", msg);
    }
}
