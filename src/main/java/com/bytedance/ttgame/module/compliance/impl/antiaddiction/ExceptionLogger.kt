/*
 * Serves as the coroutine exception handler for the heartbeat loop, installed in the context of
 * start's launch. It logs an escaping exception's message under the "start" tag through the
 * service's logger.
 */
package com.bytedance.ttgame.module.compliance.impl.antiaddiction

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

internal class ExceptionLogger(key: CoroutineContext.Key<*>, private val service: AntiAddictionService) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        service.mLogger.e("start", exception.localizedMessage)
    }
}
