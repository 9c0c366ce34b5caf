/*
 * Lets callers describe an NBDialog in a Kotlin lambda with a receiver: nbDialog creates an
 * NBDialogDSLImpl, runs the lambda on it to set the element and callbacks, and then returns the
 * dialog its build creates.
 */
package com.bytedance.ttgame.sdk.module.ui

import android.view.View

interface NBDialogDSL {

    /**
     * NBDialog element
     *
     * @param content
     */
    fun element(content: NBDialogElement.() -> Unit)

    /**
     * didShow
     */
    var onDialogShow: ((hasFocus: Boolean) -> Unit)?

    /**
     * onClick
     */
    var onClick: ((View?) -> Unit)?

    /**
     * onDismiss
     */
    var onDismiss: (() -> Unit)?

    /**
     * onBackPressed
     */
    var onBackPressed: (() -> Boolean)?

    /**
     * onViewShow
     */
    var onViewShow: ((view: View) -> Unit)?

    /**
     * 设置onscreenOrien回调
     */
    var onscreenOrien: (() -> String)?
}

/**
 * The lambda runs at once on a fresh impl, and the dialog is built but not shown.
 */
fun nbDialog(callback: NBDialogDSL.() -> Unit): NBDialog {
    val impl = NBDialogDSLImpl()
    callback(impl)
    return impl.build()
}
