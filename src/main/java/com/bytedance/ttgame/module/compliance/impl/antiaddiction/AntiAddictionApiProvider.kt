/*
 * Builds the client for the play-time API. Each call of the provider looks up the retrofit
 * service, creates a new retrofit instance for the SDK server URL and returns a proxy of
 * AntiAddictionApi. The `!!` throws if no retrofit service is registered. AntiAddictionService
 * uses the provider as a lazy initializer, so the client is built once per service instance.
 */
package com.bytedance.ttgame.module.compliance.impl.antiaddiction

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.net.IRetrofitService
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants

import gsdk.impl.compliance.antiaddiction.AntiAddictionApi

internal object AntiAddictionApiProvider : () -> AntiAddictionApi {
    private fun createAntiAddictionApi() : AntiAddictionApi {
        val retrofitService : IRetrofitService = ModuleManager.getService(IRetrofitService::class.java)!!
        val retrofit = retrofitService.createNewRetrofit(ChannelConstants.GSDK_SERVER_URL)
        val antiAddictionApi = retrofit.create(AntiAddictionApi::class.java)
        return antiAddictionApi
    }

    override fun invoke(): AntiAddictionApi {
        return createAntiAddictionApi()
    }
}
