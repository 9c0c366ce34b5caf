/*
 * Boot task that initialises the RN service with the application context and SDK config from the
 * module context, and logs an error when the registered service is not an RNService; triggerOn
 * replaces the base value with the constant 4.
 */
package com.bytedance.ttgame.module.rn

import androidx.annotation.Keep

import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.rn.api.IRNService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import timber.log.Timber

@Keep
public class Task(context: SubModuleContext) : BootTask(context) {
    private val TAG = "RNBoostTask"
    companion object{
        @JvmField var changeQuickRedirect :ChangeQuickRedirect? = null
    }
    override fun init(){
        // A non-null result from PatchProxy means a patch ran instead, so the original init is
        // skipped.
        if(PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false,
                    "2a48ac509f270179e25a7579fcc201b2")!=null)
        {
            return;
        }
        val rnService = ModuleManager.getService(IRNService::class.java)
        // The is check guards the use as RNService, so a missing or differently typed service is
        // logged rather than failing; appContext and sdkConfig are passed as null when
        // moduleContext is null.
        if (rnService != null && rnService is RNService) {
            rnService.onInit(moduleContext?.appContext, moduleContext?.sdkConfig)
        } else {
            Timber.tag(TAG).e("get rn service error")
        }
    }

    override fun triggerOn() : Int{
       return 4
    }
}
