/*
 * Classifies an uncaught thread and throwable pair. a returns true only for certain SQLite storage
 * exceptions raised off the main thread when available external storage is zero or less. In that
 * case it also hands the pair to an optional ExceptionCallback on a scheduler executor.
 */
package gsdk.impl.main.DEFAULT

import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.database.sqlite.SQLiteDiskIOException
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteFullException
import com.bytedance.platform.godzilla.plugin.e
import com.bytedance.ttgame.core.scheduler.SchedulerService
import com.bytedance.ttgame.sdk.module.utils.DeviceInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DatabaseExceptionPlugin(private val callback: ExceptionCallback?) : e() {

    companion object{
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null;
    }

    override fun d(): String {
        return "DatabaseExceptionPlugin"
    }

    override fun g(): Boolean {
        return true
    }

    override fun a(c: Thread, d: Throwable): Boolean {
        val monitorInfo = PatchProxy.proxy(arrayOf<Any>(c, d), this, quickRedirect, false, "d2b60cac89b767e7542477e7388cdb70")
        if (monitorInfo != null) {
            return monitorInfo.result as Boolean
        }
        // These checks run in order, and any one that applies returns false: the throwable is not
        // an SQLiteException, it was thrown on the thread named "main", or external storage still
        // reports more than 0 bytes free.
        return if (d !is SQLiteException) {
            false
        } else if (c.name == "main") {
            false
        } else if (DeviceInfo.getAvailableExternalStorageSize() > 0L) {
            false
        } else {
            // Only full-disk, cannot-open and disk-I/O failures qualify. Any other SQLiteException
            // subtype still returns false and fires no callback, even when no storage is left.
            val exists = d is SQLiteFullException || d is SQLiteCantOpenDatabaseException || d is SQLiteDiskIOException
            if ((exists) && callback != null) {
                // The callback runs later on executor 3, so a's result never waits for it. A
                // non-null proxy result inside run skips the callback.
                SchedulerService.getInstance().getExecutor(3).execute(object : Runnable {
                    override fun run() {
                        val monitorInfo = PatchProxy.proxy(
                            arrayOf<Any>(),
                            this,
                            quickRedirect,
                            false,
                            "d2db2462b1679b364d13c935f6dbb59f"
                        )
                        if (monitorInfo != null) {
                            return
                        } else {
                            callback.onException(c, d)
                        }
                    }
                })
            }
            exists
        }
    }

    interface ExceptionCallback {
        fun onException(thread: Thread?, throwable: Throwable?)
    }
}
