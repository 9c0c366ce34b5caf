/*
 * Pairs an integer status code with a message text.
 */
package com.bytedance.ttgame.module.compliance.api.antiaddiction

data class AntiAddictionStatus(
    val code: Int,
    val message: String
)
