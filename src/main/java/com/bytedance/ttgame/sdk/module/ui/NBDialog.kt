/*
 * Shows a full-screen-style dialog whose layout, style, tag, bundle and size flag come from an
 * NBDialogElement, with behaviour supplied as optional lambdas instead of subclassing. The
 * Builder, or the DSL built on it, sets those lambdas on a new dialog; onCreate inflates the
 * layout, hands the view to the view callback and then wires show, dismiss and back-key listeners.
 * Each show passes the dialog to addDialog, and each dismiss passes it to removeDialog after
 * onDismiss runs. Focus changes, clicks and back presses are forwarded to the matching lambda when
 * one is set.
 */
package com.bytedance.ttgame.sdk.module.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View

import com.bytedance.ttgame.gsdk_base_common_ui.R
import com.bytedance.ttgame.sdk.module.skin.SkinManager

import timber.log.Timber

/**
 * ele.context must be non-null, or the !! throws NullPointerException before the dialog exists.
 */
class NBDialog(
    ele: NBDialogElement,
    view: ((View) -> Unit)?,
    screenOrientation: String?
) : Dialog(ele.context!!, ele.style), View.OnClickListener{

    var nbView: ((View) -> Unit)? = null

    /**
     * didShow
     */
    var onDialogShow: ((hasFocus: Boolean) -> Unit)? = null

    /**
     * onDismiss
     */
    var onDismiss: (() -> Unit)? = null

    /**
     * onClick
     */
    var onClick: ((View?) -> Unit)? = null

    /**
     * onBackPressed
     */
    var onBackPressed: (() -> Boolean)? = null

    /**
     * The empty Bundle is replaced in init by ele.bundle, which may be null; getArguments covers
     * that case.
     */
    var bundle: Bundle? = Bundle()

    var element: NBDialogElement

    var activity: Activity? = null
    var tag: String? = null
    var nbScreenOrientation : String? = null

    init {
        element = ele
        nbView = view
        bundle = ele.bundle
        // The context was already forced non-null above, so this cast throws ClassCastException
        // unless the context is an Activity.
        activity = element.context as Activity?
        tag = element.tag
        nbScreenOrientation = screenOrientation
    }

    @SuppressLint("SourceLockedOrientationActivity", "WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is inflated without a parent, and nbView gets it before setContentView so it
        // can fill or bind views first.
        val view = LayoutInflater.from(context).inflate(element.layout, null)
        nbView?.invoke(view)
        setContentView(view)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setWindowAnimations(R.style.gsdk_account_nbdialog_style)

        SkinManager.registerDialogView(activity,window?.decorView, R.id.login_panel_background)

        Timber.tag("NBDialog").d("NBDialog(${this.hashCode()}):onCreate")

        // This replaces any OnDismissListener set before onCreate, so callers should use onDismiss
        // instead.
        this.setOnDismissListener {
            (onDismiss)?.invoke()
            Timber.tag("NBDialog").d("NBDialog(${this.hashCode()}):onDismiss")
            //移除当前dialog
            removeDialog(this)
        }
        //添加当前dialog
        this.setOnShowListener {
            // show() runs onCreate before the show listener fires, so the dialog is added on its
            // first show as well as on later ones.
            addDialog(this)
        }
        this.setOnKeyListener { _, keyCode: Int, event: KeyEvent ->
            // onKeyDown & onKeyUp would be called 2 times for each key
            if (keyCode == KeyEvent.KEYCODE_BACK){
                // Only the first ACTION_DOWN of the back key is passed on; key repeats and
                // ACTION_UP fall through to false.
                if (event.repeatCount == 0 && event.action == KeyEvent.ACTION_DOWN){
                    // A missing handler or a false result lets the dialog's default back handling
                    // run.
                    return@setOnKeyListener onBackPressed?.invoke() ?: false
                }
            }
            return@setOnKeyListener false
        }
        // Taps outside the window never cancel the dialog; only the back key or dismiss() close
        // it.
        this.setCanceledOnTouchOutside(false)
        forceWidthHeight()
        window?.setFlags(0x01000000, 0x01000000)
    }

    override fun dismiss() {
        try {
            // Any exception from the platform dismiss is logged and swallowed, so callers never
            // see it.
            super.dismiss()
        } catch (e: Exception) {
            Timber.tag("NBDialog").e("NBDialog(${this.hashCode()}):${e.localizedMessage}")
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        (onDialogShow)?.invoke(hasFocus)
        Timber.tag("NBDialog").e("NBDialog(${this.hashCode()}):onWindowFocusChanged")
    }

    override fun onClick(v: View?) {
        (onClick)?.invoke(v)
    }

    /**
     * When bundle is null, this returns a new empty Bundle each time without storing it, so writes
     * to it are lost.
     */
    fun getArguments(): Bundle = bundle ?: Bundle()

    /***
     * 强制设置窗口为横竖屏指定宽高
     */
    private fun forceWidthHeight() {
        // The window is resized only when the element asks for it and the orientation is exactly
        // "sensorLandscape"; for example, "portrait" or null keeps the default size.
        if (!element.forceWidthHeight){
            return
        }

        val screen: String? = nbScreenOrientation
        if ("sensorLandscape" ==  screen ){
            val lp = window?.attributes
            lp?.height = context.resources.getDimensionPixelSize(R.dimen.gsdk_base_layout_landscape_height)
            lp?.width = context.resources.getDimensionPixelSize(R.dimen.gsdk_base_layout_landscape_width)
            window?.attributes = lp
        }
    }

    class Builder(){
        var element: NBDialogElement? = null
        var view: ((View) -> Unit)? = null

        /**
         * didShow

         */
        var onDialogShowBuilder: ((hasFocus: Boolean) -> Unit)? = null

        /**
         * onClick
         */
        var onClickBuilder: ((View?) -> Unit)? = null

        /**
         * onDismiss

         */
        var onDismissBuilder: (() -> Unit)? = null

        /**
         * onBackPressed

         */
        var onBackPressedBuilder: (() -> Boolean)? = null

        /**
         * nb的横竖屏方向
         */
        var screenOrientationBuilder: String? = null

        fun build(): NBDialog{
            // Throws IllegalStateException with this message when element was never set.
            val nbdElement = checkNotNull(element) { "NBDialog element was null." }
            val nbView = view
            val dialog = NBDialog(nbdElement, nbView,screenOrientationBuilder)
            // Callbacks are copied at build time, so changing the builder afterwards does not
            // affect this dialog.
            dialog.onDialogShow = onDialogShowBuilder
            dialog.onClick = onClickBuilder
            dialog.onDismiss = onDismissBuilder
            dialog.onBackPressed = onBackPressedBuilder
            setScreenOrien(screenOrientationBuilder)
            return dialog
        }
    }
}
