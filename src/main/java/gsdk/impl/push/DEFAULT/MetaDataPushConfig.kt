/*
 * Reads push credentials from the app's manifest meta-data and hands them to the push manager
 * through the overridden methods. Every lookup goes through getMetaDataString, so a missing key
 * becomes an empty string instead of null. The application info is read once, when the object is
 * built, and all later calls reuse it.
 */
package gsdk.impl.push.DEFAULT

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Pair
import com.bytedance.ttgame.module.push.PushService
import com.ss.android.push.e

class MetaDataPushConfig(context: Context?) : com.ss.android.pushmanager.c {

    /**
     * A null context leaves this null, and then every lookup returns "".
     */
    private val appInfo: ApplicationInfo? = context?.packageManager?.getApplicationInfo(
        context.packageName,
        PackageManager.GET_META_DATA
    )

    private fun getMetaDataString(name: String): String {
        // Bundle.getString gives null both for an absent key and for a value stored as a
        // non-string type. Both cases turn into "" below.
        var value = appInfo?.metaData?.getString(name)
        if (null == value) {
            value = ""
        }

        // Values may hold app keys and secrets, so only whether one is set gets logged
        val loggedValue = if (value.isEmpty()) "" else "***"
        PushService.getLogger().i("getMetaDataString", "name: $name value: $loggedValue")
        PushService.getGLogService().i("gsdk_push_service", "getMetaDataString, name: $name value: $loggedValue")
        return value
    }

    /**
     * The pair is (app id, app key), and an unset entry appears as "".
     */
    override fun a(): Pair<String, String> {
        return Pair(
            getMetaDataString("ttgame_push_mi_app_id"),
            getMetaDataString("ttgame_push_mi_app_key")
        )
    }

    /**
     * The first two values come from meta-data and the third is the fixed literal "umeng".
     */
    override fun d(): e<String, String, String> {
        return e.b(
            getMetaDataString("ttgame_push_umeng_app_key"),
            getMetaDataString("ttgame_push_umeng_app_secret"),
            "umeng"
        )
    }

    override fun b(): Pair<String, String> {
        return Pair(
            getMetaDataString("ttgame_push_meizu_app_id"),
            getMetaDataString("ttgame_push_meizu_app_key")
        )
    }

    /**
     * This pair holds a key and a secret, not an id.
     */
    override fun c(): Pair<String, String> {
        return Pair(
            getMetaDataString("ttgame_push_oppo_app_key"),
            getMetaDataString("ttgame_push_oppo_app_secret")
        )
    }
}
