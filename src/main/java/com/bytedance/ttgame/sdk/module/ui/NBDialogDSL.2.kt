package com.bytedance.ttgame.sdk.module.ui

/**
 * The layout and context checks run only if the block calls element.
 */
fun nbDialog(callback: NBDialogDSL.() -> Unit): NBDialog {
    val impl = NBDialogDSLImpl()
    callback(impl)
    return impl.build()
}
