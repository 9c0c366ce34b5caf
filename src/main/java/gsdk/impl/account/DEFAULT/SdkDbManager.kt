/*
 * Builds one Room database per process on the first init and shares it, with a DaoSession over it,
 * through getInstance. Later init calls do nothing, and getInstance throws if init has not run.
 */
package gsdk.impl.account.DEFAULT

import android.content.Context
import androidx.room.Room
import com.bytedance.ttgame.module.database.SdkDatabase
import timber.log.Timber

/**
 * Opens the SDK database once per process: `sdkDatabase` for Room's DAOs, `daoSession` for the
 * user DAOs. init must come before getInstance.
 */
class SdkDbManager private constructor(context: Context) {
    /**
     * The application context is used so the database keeps no reference to the caller's context.
     */
    val sdkDatabase: SdkDatabase =
        Room.databaseBuilder(context.applicationContext, SdkDatabase::class.java, SdkDatabase.DB_NAME).build()

    val daoSession = DaoSession(sdkDatabase)

    companion object {
        @Volatile
        private var instance: SdkDbManager? = null

        @JvmStatic
        fun init(context: Context) {
            if (instance == null) {
                synchronized(this) {
                    // This second check inside the lock stops two threads that both passed the
                    // first check from building two databases.
                    if (instance == null) {
                        instance = SdkDbManager(context)
                        Timber.tag(DaoEncryptionHelper.LOG_TAG).i("sdk database ready: %s", SdkDatabase.DB_NAME)
                    }
                }
            }
        }

        @JvmStatic
        fun getInstance(): SdkDbManager =
            instance ?: throw IllegalStateException("SdkDbManager.init has not run")
    }
}
