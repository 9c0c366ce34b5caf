/*
 * Collects a dialog's element settings and callback lambdas through NBDialogDSL, then build()
 * copies them into an NBDialog made with the builder DSL. element() should run before build();
 * otherwise build() passes the default element without any check.
 */
package com.bytedance.ttgame.sdk.module.ui

import android.view.View

internal class NBDialogDSLImpl : NBDialogDSL{

    private var elementImpl: NBDialogElement = NBDialogElementImpl()

    override fun element(content: NBDialogElement.() -> Unit) {
        // The lambda changes the shared elementImpl in place, so the checks below see its final
        // layout and context.
        elementImpl.content()
        if (elementImpl.layout == 0) {
            throw IllegalStateException("NBDialog layout id is 0!")
        }
        if (elementImpl.context == null) {
            throw IllegalStateException("Required value was null.".toString())
        }
    }

    override var onViewShow: ((View) -> Unit)? = null

    override var onDialogShow: ((Boolean) -> Unit)? = null

    override var onClick: ((View?) -> Unit)? = null

    override var onDismiss: (() -> Unit)? = null

    override var onBackPressed: (() -> Boolean)? = null

    override var onscreenOrien: (() -> String)? = null
        set(value) {
            field = value
        }

    fun build(): NBDialog {
        return NBDialog {
            element = elementImpl
            view = onViewShow
            onDialogShowBuilder = onDialogShow
            onClickBuilder = onClick
            onDismissBuilder = onDismiss
            onBackPressedBuilder = onBackPressed
            // The orientation lambda runs once, here, so build() fixes the string it returns at
            // that moment; a null lambda gives null.
            screenOrientationBuilder = onscreenOrien?.let { scr -> scr() }
        }
    }
}
