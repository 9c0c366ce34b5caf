/*
 * Immutable pair of a numeric error code and its message text.
 */
package com.bytedance.ttgame.module.webview.api

data class ErrorResponse(val code: Int, val message: String)
