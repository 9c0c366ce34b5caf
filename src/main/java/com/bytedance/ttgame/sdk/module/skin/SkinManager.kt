package com.bytedance.ttgame.sdk.module.skin

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import com.bytedance.ttgame.sdk.module.skin.constants.SkinConfig
import timber.log.Timber

/**
 * Applies the chosen skin (SkinConfig.color) to the SDK's dialogs. The purple skin is the panels'
 * own look; the red skin tints each registered panel background.
 */
object SkinManager {
    private const val TAG = "SkinManager"
    private const val RED = 0xFFE53935.toInt()

    private var appContext: Context? = null

    fun init(context: Context?) {
        appContext = context?.applicationContext ?: context
    }

    /**
     * Finds the panel background [backgroundId] inside [view] (a dialog's decor view) and gives it
     * the current skin.
     */
    fun registerDialogView(activity: Activity?, view: View?, backgroundId: Int) {
        val background = view?.findViewById<View>(backgroundId)?.background ?: return
        if ("red" == SkinConfig.color) {
            background.mutate().setColorFilter(RED, PorterDuff.Mode.SRC_ATOP)
        } else {
            background.mutate().clearColorFilter()
        }
        Timber.tag(TAG).d("skin %s on %s", SkinConfig.color, activity?.javaClass?.simpleName)
    }
}
