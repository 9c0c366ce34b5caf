/*
 * A single-method contract, so a lambda can serve as a remote config source.
 */
package com.bytedance.ttgame.library.luffy.adapter

fun interface Request2 {

    /**
     * 用于请求远程配置
     */
    fun getData(): RequestData?
}
