/*
 * Decides whether a thread's uncaught throwable matches a known pattern, returning true on a hit.
 * a first tries two built-in cases, then walks the rules supplied by a CrashConfigFetcher. Each
 * rule is filtered by process, version, SDK level, thread and the configured process name, then
 * matched on message, class and stack frames.
 */
package gsdk.impl.main.DEFAULT

import android.os.Build
import android.text.TextUtils
import android.view.WindowManager
import com.bytedance.platform.godzilla.common.f
import com.bytedance.platform.godzilla.common.k
import com.bytedance.platform.godzilla.plugin.e
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.TimeoutException

/**
 * Swallows crashes that match known issues or the fetched crash rules,
 * so the App won't crash because of them.
 */
class UnityExceptionPlugin(
    private val fetcher: CrashConfigFetcher?,
    private val processName: String
) : e() {

    companion object{
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null;
    }

    init {
        // A null fetcher fails construction with IllegalArgumentException.
        if (fetcher == null) {
            throw IllegalArgumentException("mConfigFetcher can not be null.")
        }
    }

    override fun d(): String {
        return "UnityExceptionPlugin"
    }

    override fun g(): Boolean {
        return true
    }

    override fun a(c: Thread?, d: Throwable?): Boolean {
        val monitorInfo = PatchProxy.proxy(
            arrayOf<Any?>(c, d),
            this,
            quickRedirect,
            false,
            "369a4aa3e196f0331425b8eb9caa5e9b"
        )
        if (monitorInfo != null) {
            return monitorInfo.result as Boolean
        } else if (fetcher == null) {
            return false
        } else {
            var t = d
            // An Error's message, class and stack are matched through its cause when it has one; the
            // default cases below still see the original throwable.
            if (d is Error) {
                t = d.cause ?: d
            }
            // The built-in cases check d, not the unwrapped t. A built-in hit returns true without
            // consulting any rule or calling onRuleHit.
            if (isDefaultCrashCase(c, d)) {
                return true
            } else {
                val plugins = fetcher.rules
                // With a null or empty rule list, only the built-in cases can return true.
                if (plugins != null && plugins.isNotEmpty()) {
                    val processName = fetcher.processName
                    val versionCode = fetcher.versionCode
                    val sdkInt = Build.VERSION.SDK_INT
                    val threadName = c!!.name
                    val mainProcessName = this.processName
                    // Every comparison below ignores case, and an empty string or a number of 0 or
                    // less acts as a wildcard. rule.f is compared with fetcher.processName, rule.g
                    // with versionCode, rule.j with SDK_INT, rule.e with the thread name, and
                    // rule.b with the constructor's processName. A rule that fails any of these is
                    // skipped.
                    for (rule: f in plugins) {
                        if ((TextUtils.isEmpty(rule.f) || rule.f.equals(processName, ignoreCase = true))
                            && (rule.g <= 0 || rule.g == versionCode)
                            && (if (rule.j <= 0) true else sdkInt == rule.j)
                            && (TextUtils.isEmpty(rule.e) || rule.e.equals(threadName, ignoreCase = true))
                            && (TextUtils.isEmpty(rule.b) || rule.b.equals(mainProcessName, ignoreCase = true))) {
                            // Next, rule.h must equal t's message and rule.i must equal t's class
                            // name, unless each is empty. A mismatch moves on to the next rule.
                            if (!TextUtils.isEmpty(rule.h) && !rule.h.equals(t!!.message, ignoreCase = true)) {
                                continue
                            }
                            if (!(TextUtils.isEmpty(rule.i) || rule.i.equals(t!!.javaClass.name, ignoreCase = true))
                            ) {
                                continue
                            }
                            // When both rule.c and rule.d are empty, no stack check is needed and
                            // the rule hits at once.
                            if (TextUtils.isEmpty(rule.c) && TextUtils.isEmpty(rule.d)) {
                                k.a(this.d(), "Hit crash,${rule}")
                                fetcher.onRuleHit(rule)
                                return true
                            }
                            if (TextUtils.isEmpty(rule.c) || TextUtils.isEmpty(rule.d)) {
                                k.a(this.d(), "${rule.c}.${rule.d} does not match.")
                            }
                            // t's frames are scanned top first. The first frame whose class equals
                            // rule.c and whose method equals rule.d, each ignored when empty, is a
                            // hit. For example, a rule with only d = "onDraw" hits on any frame in
                            // a method named onDraw. If no frame matches, the loop moves on to the
                            // next rule.
                            val stackTrace = t!!.stackTrace
                            for (se in stackTrace) {
                                if (!TextUtils.isEmpty(rule.c) && !rule.c.equals(
                                        se.className,
                                        ignoreCase = true
                                    )
                                ) {
                                    continue
                                }
                                if (!(TextUtils.isEmpty(rule.d) || rule.d.equals(
                                        se.methodName,
                                        ignoreCase = true
                                    ))
                                ) {
                                    continue
                                }
                                k.a(this.d(), "Hit crash,${rule}")
                                fetcher.onRuleHit(rule)
                                return true
                            }
                        }
                    }
                }
                return false
            }
        }
    }

    /**
     * Default case which makes App or Unity crash.
     */
    private fun isDefaultCrashCase(c: Thread?, d: Throwable?): Boolean {
        val monitorInfo = PatchProxy.proxy(
            arrayOf<Any?>(c, d),
            this,
            quickRedirect,
            false,
            "3fc043fec94a3f10fd845daefe22e4c9"
        )
        if ((monitorInfo != null)) {
            return monitorInfo.result as Boolean
        } else if (c != null && d != null) {
            try {
                if ("FinalizerWatchdogDaemon" == c.name && d is TimeoutException) {
                    k.a(this.d(), "Hit LiteTimeout case, fix it")
                    return true
                }
                if (d is WindowManager.BadTokenException) {
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt == 24 || sdkInt == 25) {
                        val stackTrace = d.stackTrace
                        for (element in stackTrace) {
                            if ("android.widget.Toast\$TN" == element?.className && "handleShow" == element.methodName) {
                                k.a(this.d(), "Hit ToastBadToken case ,fix it.")
                                return true
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                k.a(this.d(), "hitDefaultPlugin failed, ${e}")
            }
        }
        return false
    }

    /**
     * a reads rules on each call, and reads processName and versionCode only when rules are
     * non-empty. It calls onRuleHit once, with the matching rule, before returning true.
     */
    interface CrashConfigFetcher {
        val rules: List<f>?
        fun onRuleHit(rule: f)
        val processName: String
        val versionCode: Int
    }

}
