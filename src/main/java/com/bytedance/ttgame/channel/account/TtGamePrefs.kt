package com.bytedance.ttgame.channel.account

import android.content.Context
import android.content.SharedPreferences

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService

/**
 * The "tt_game" preferences of the app, where the account keeps its login flag.
 */
fun createTtGamePrefs(): SharedPreferences {
    val context = ModuleManager.getService(IMainInternalService::class.java)!!.appContext
    return context.getSharedPreferences("tt_game", Context.MODE_PRIVATE)
}
