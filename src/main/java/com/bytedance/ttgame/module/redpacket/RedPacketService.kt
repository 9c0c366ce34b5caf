/*
 * Stores an optional app context through init, and on each relateRedPacket call reads the
 * signed-in user's access token from the config service, builds a Retrofit client for the SDK
 * server and posts the token in the background. The server's answer is checked in the callback:
 * only a body whose code is 0 counts as success, and everything else is logged as a warning.
 */
package com.bytedance.ttgame.module.redpacket

import android.content.Context
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.net.IRetrofitService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.redpacket.api.IRedPacketService
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants
import com.google.gson.JsonObject
import timber.log.Timber

/**
 * The red packet module: relateRedPacket asks the SDK server to tie the red packets of this device
 * to the signed-in user. Nothing is answered to the caller; the outcome is logged.
 */
class RedPacketService : IRedPacketService {

    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * Volatile so that a context written by init on one thread is seen by others.
     */
    @Volatile
    private var context: Context? = null

    /**
     * Called by the module's Task at SDK init.
     */
    fun init(context: Context?) {
        this.context = context
        Timber.tag(TAG).i("red packet init")
    }

    override fun relateRedPacket() {
        val token = ModuleManager.getService(IGameSdkConfigService::class.java)?.accessToken
        // Covers both a missing config service (the safe call gives null) and an empty token;
        // either way no request is sent.
        if (token.isNullOrEmpty()) {
            Timber.tag(TAG).w("relateRedPacket: no user signed in")
            return
        }
        // The !! throws if no Retrofit service is registered, and a new client is built on each
        // call.
        val api = ModuleManager.getService(IRetrofitService::class.java)!!
            .createNewRetrofit(ChannelConstants.GSDK_SERVER_URL)
            .create(RedPacketApi::class.java)
        api.relate(mapOf("access_token" to token)).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>?, response: SsResponse<JsonObject>?) {
                val body = response?.body()
                // A null body or a missing code becomes -1, so both fall into the warning branch;
                // {"code":0} logs success.
                val code = body?.get("code")?.asInt ?: -1
                if (code == 0) {
                    Timber.tag(TAG).i("red packets related")
                } else {
                    Timber.tag(TAG).w("relate red packets failed: %s", body)
                }
            }

            override fun onFailure(call: Call<JsonObject>?, t: Throwable?) {
                Timber.tag(TAG).w(t, "relate red packets failed")
            }
        })
    }

    private companion object {
        const val TAG = "gsdk_redpacket"
    }
}
