/*
 * Shared helpers that load the bundled config.json and read identifiers and services from the host
 * SDK through reflection, so none of those classes are needed at compile time. initConfigJson must
 * run before getAppId, which dereferences configJsonMap with !!. The reflective getters return an
 * empty string on failure instead of throwing. getDeviceId keeps its first non-empty result in a
 * file-level field, while getSdkOpenId and getAccessToken do a new lookup on every call.
 * invokeGsdkIsVerifyV2 passes a dynamic proxy as its listener, so that interface is also needed
 * only at runtime.
 */
package com.bytedance.ttgame.channel.commondep

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Proxy

/**
 * Null until initConfigJson succeeds. It stays null if the asset is missing or cannot be parsed,
 * because that exception is only printed.
 */
var configJsonMap: Map<String, Any>? = null

private var did : String = ""

private var TAG = "gsdk_common_dep"

fun initConfigJson(app: Application) {
    try {
        val inputStream = app.assets.open("config.json")
        // Gson parses into an untyped Map, so nested objects come back as maps and JSON numbers as
        // Double.
        configJsonMap = BufferedReader(InputStreamReader(inputStream)).use { Gson().fromJson(it, Map::class.java) } as Map<String, Any>?
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun getAppId(): String?{
    // Expects {"app":{"app_id":"..."}}. It throws if the config was never loaded or has no "app"
    // object, and it throws ClassCastException if app_id is not a string.
    val app = configJsonMap!!["app"] as Map<String, Any?>?
    return app!!["app_id"] as String?
}

fun getDeviceId(context: Context): String {
    // Only a non-empty id is reused. A failed lookup stores "", so the next call tries again.
    if (did.isNotEmpty()) return did
    did = try {
        val rocketCnCls = Class.forName("com.bytedance.ttgame.rocketapi.RocketCn")
        val rocketCnGetInstanceMethod = rocketCnCls.getDeclaredMethod("getInstance")
        val rocketCnObj = rocketCnGetInstanceMethod.invoke(null)
        val getDeviceIDMethod = rocketCnCls.getDeclaredMethod("getDeviceID", Context::class.java)
        getDeviceIDMethod.invoke(rocketCnObj, context.applicationContext) as? String ?: ""
    } catch (e: java.lang.Exception) {
        ""
    }
    Log.d(TAG, "get device id: $did")
    return did
}

/**
 * The SDK is asked again on every call, because this value is not cached.
 */
fun getSdkOpenId(context: Context): String {
    // Loaded from RocketCn via reflection
    return try {
        val rocketCnCls = Class.forName("com.bytedance.ttgame.rocketapi.RocketCn")
        val rocketCnGetInstanceMethod = rocketCnCls.getDeclaredMethod("getInstance")
        val rocketCnObj = rocketCnGetInstanceMethod.invoke(null)
        val getDeviceIDMethod = rocketCnCls.getDeclaredMethod("getSdkOpenId", Context::class.java)
        getDeviceIDMethod.invoke(rocketCnObj, context.applicationContext) as? String ?: ""
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        ""
    }.also {
        Log.d(TAG, "get sdk open id: $it")
    }
}

/**
 * Uses the module manager's service registry, not the SDK singleton. A missing service or a null
 * token fails inside the try and returns "".
 */
fun getAccessToken(context: Context): String {
    return try {
        val iGameSdkConfigServiceCls = Class.forName("com.bytedance.ttgame.main.internal.IGameSdkConfigService")
        val iGameSdkConfigServiceObj = moduleManagerGetService(iGameSdkConfigServiceCls)
        val getAccessTokenMethod = iGameSdkConfigServiceCls.getDeclaredMethod("getAccessToken")
        val accessToken = getAccessTokenMethod.invoke(iGameSdkConfigServiceObj) as String
        Log.d(TAG, "get access token")
        accessToken
    } catch (e: java.lang.Exception) {
        Log.e(TAG,"Fail to get access token")
        e.printStackTrace()
        ""
    }
}

/**
 * Calls getService on the object stored in the INSTANCE field. Returns null when neither manager
 * class loads (the !! throws inside the try) or when the reflective call fails.
 */
private fun moduleManagerGetService(cls: Class<*>): Any? {
    var obj: Any? = null
    try {
        val moduleManagerCls = getModuleManagerClass()!!
        val moduleManagerInstanceField = moduleManagerCls.getDeclaredField("INSTANCE")
        val moduleManagerInstanceFieldObj = moduleManagerInstanceField.get(moduleManagerCls)
        val moduleManagerGetServiceMethod = moduleManagerCls.getDeclaredMethod("getService", Class::class.java)
        obj = moduleManagerGetServiceMethod.invoke(moduleManagerInstanceFieldObj, cls)
    } catch (e: java.lang.Exception) {
        Log.e(TAG, "Fail to get an object")
        e.printStackTrace()
    }
    return obj
}

/**
 * Tries the two known package locations in order and returns the first class that loads, or null.
 */
private fun getModuleManagerClass(): Class<*>? {
    var moduleManagerCls: Class<*>? = null
    try {
        moduleManagerCls = Class.forName("com.bytedance.ttgame.library.module_manager.ModuleManager")
    } catch (e: java.lang.Exception) {
        Log.w(TAG, "Fail to find module manager class by way 1")
    }
    if(moduleManagerCls == null) {
        try {
            moduleManagerCls = Class.forName("com.bytedance.ttgame.framework.module.spi.ModuleManager")
        } catch (e: java.lang.Exception) {
            Log.w(TAG, "Fail to find module manager class by way 2")
        }
    }
    return moduleManagerCls
}

/**
 * True only when the app's package name starts with the fixed prefix.
 */
fun isHgame(context: Context): Boolean {
    return context.packageName.startsWith("com.elderex.h1game")
}

/**
 * 触发实名认证
 */
fun invokeGsdkIsVerifyV2(activity: Activity) {
    try {
        val gsdkClass = Class.forName("com.bytedance.ttgame.rocketapi.RocketCn")
        val instance = gsdkClass.getDeclaredMethod("getInstance").invoke(null)
        val realVerifyListenerClass = Class.forName("com.bytedance.ttgame.rocketapi.account.IRealVerifyListener")
        val isVerifyV2Method = gsdkClass.getDeclaredMethod("isVerifyV2", Activity::class.java, realVerifyListenerClass)
        // Calls on the listener go to RealVerifyListenerHandler through this proxy.
        val proxyInstance = Proxy.newProxyInstance(realVerifyListenerClass.classLoader,
                arrayOf(realVerifyListenerClass),
                RealVerifyListenerHandler());
        isVerifyV2Method.invoke(instance, activity, proxyInstance)
        Log.d("gsdk_common_dep", "succ to invoke gsdk IsVerifyV2")
    } catch (t: Throwable) {
        Log.d("gsdk_common_dep", "fail to invoke gsdk IsVerifyV2")
    }
}
