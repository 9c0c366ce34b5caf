/*
 * Receives log text at four levels, from debug to error.
 */
package com.bytedance.ttgame.library.luffy.adapter

interface Logger2 {

    fun logDebug(content: String)

    fun logInfo(content: String)

    fun logWarning(content: String)

    fun logError(content: String)
}
