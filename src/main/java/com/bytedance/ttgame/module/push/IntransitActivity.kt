package com.bytedance.ttgame.module.push

import android.app.Activity
import android.os.Bundle
import com.bytedance.ttgame.module.push.api.PushInfo
import gsdk.impl.push.DEFAULT.PushManager
import gsdk.impl.push.DEFAULT.PushNotifications

/**
 * Where an opened push lands (a push notification or a local one): it hands the push to every
 * listener the game and the SDK added, and closes.
 */
class IntransitActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pushInfo = PushInfo(intent.getStringExtra(PushService.KEY_OPEN_URL), intent.getStringExtra(PushService.KEY_EXTRA_STR))
        PushService.gLog.i(PushService.TAG, "push opened: id ${intent.getStringExtra(PushNotifications.EXTRA_ID)} type ${intent.getIntExtra(PushService.KEY_TYPE, 0)} $pushInfo")
        for (callback in PushManager.getInstance().pushCallbacks.toList()) {
            callback.onReceivedPush(pushInfo)
        }
        finish()
    }
}
