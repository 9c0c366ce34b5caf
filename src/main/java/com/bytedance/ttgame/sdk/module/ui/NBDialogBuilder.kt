/*
 * Runs the initializer on a new NBDialog.Builder, then returns its build() result.
 */
@file:JvmName("NBDialogKt")

package com.bytedance.ttgame.sdk.module.ui

fun NBDialog(initializer: NBDialog.Builder.() -> Unit): NBDialog {
    val builder = NBDialog.Builder()
    builder.initializer()
    return builder.build()
}
