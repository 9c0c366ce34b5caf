/*
 * Provides IRetrofit instances to the module, either through getRetrofit or as a function value
 * through invoke. Each call builds a new instance via IRetrofitService. The base url is a fixed
 * image host chosen by the i18n flavor when MediaUploadService.mIsBoe is set, and otherwise the
 * channel server url.
 */
package com.bytedance.ttgame.module.mediaupload

import com.bytedance.ttgame.framework.module.util.isI18nFlavor
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.net.IRetrofit
import com.bytedance.ttgame.main.internal.net.IRetrofitService
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants

object RetrofitProvider : Function0<IRetrofit> {
    fun getRetrofit(): IRetrofit {
        val baseUrl =
            if (MediaUploadService.mIsBoe) if (isI18nFlavor()) "https://images-intl.example/" else "https://images.example/" else ChannelConstants.GSDK_SERVER_URL
        val iRetrofitService =
            ModuleManager.getService(IRetrofitService::class.java)
        // IRetrofitService must be registered, or the !! throws.
        return iRetrofitService!!.createNewRetrofit(baseUrl)
    }

    override fun invoke(): IRetrofit {
        return getRetrofit()
    }

}
