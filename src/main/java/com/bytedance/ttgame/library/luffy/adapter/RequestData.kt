/*
 * Carries one remote fetch outcome: a success flag, a message and an optional config map, each
 * read through a getter.
 */
package com.bytedance.ttgame.library.luffy.adapter

import com.meituan.robust.ChangeQuickRedirect

/**
 *   - if(success == true) 成功
 *   - else 失败
 *   - 获取失败原因，调用 getMessageText()
 *   - 获取远程配置，调用 getConfigMap()
 */
data class RequestData(
    private val success: Boolean = false,
    private val message: String = "",
    private val configs: Map<String, Any>?
) {
    companion object {
        private var patchRedirect: ChangeQuickRedirect? = null
    }
    fun isSuccess(): Boolean = success

    fun getMessageText(): String = message

    /**
     * configs has no default, so every construction must pass it, and it may be null.
     */
    fun getConfigMap(): Map<String, Any>? = configs
}
