/*
 * Provides reusable dialogs, one per tag, each tied to an activity by a weak reference and set up
 * through chained setters that all return the same dialog. Callers get a dialog from getOrCreate
 * and call setContentLayout first, because setText, setImageResource2 and setClickListener look up
 * views inside that inflated content. Then they call show. show only runs while the activity is
 * alive and not finishing. dismiss removes the dialog from the shared tag map and clears its
 * activity reference, so the next getOrCreate for that tag builds a new dialog.
 */
package com.bytedance.ttgame.module.upgrade

import android.app.Activity
import android.content.DialogInterface
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

import com.bytedance.ttgame.module.upgrade.impl.R
import com.bytedance.ttgame.sdk.module.ui.LifecycleDialog

import java.lang.ref.WeakReference

@Suppress("UNCHECKED_CAST")
class UpgradeDialog private constructor(activity: Activity, themeResId: Int = R.style.gsdk_base_dialog_style) :
        LifecycleDialog(activity, themeResId) {

    /**
     * The dialog sits in a static map, so the activity is held weakly to avoid keeping it alive.
     * Once it is collected, setContentLayout inflates nothing and show is skipped.
     */
    private val activityRef = WeakReference(activity)

    fun setContentLayout(@LayoutRes layoutResID: Int): UpgradeDialog {
        activityRef.get()?.let { setContentView(LayoutInflater.from(it).inflate(layoutResID, null)) }
        return this
    }

    fun setText(@IdRes viewId: Int, content: String): UpgradeDialog {
        (findViewById<TextView>(viewId)).apply {
            text = content
            // Lets long text scroll inside a TextView whose height is limited by the layout.
            movementMethod = ScrollingMovementMethod.getInstance()
        }
        return this
    }

    fun setImageResource2(@IdRes viewId: Int, @DrawableRes imageResource: Int): UpgradeDialog {
        (findViewById<ImageView>(viewId))
                .setImageResource(imageResource)
        return this
    }

    fun setClickListener(@IdRes viewId: Int, listener: (view: View, dialog: UpgradeDialog) -> Unit): UpgradeDialog {
        // If the id is not in the current content, no listener is attached and nothing is
        // reported.
        findViewById<View>(viewId)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                listener(v!!, this@UpgradeDialog)
            }
        })
        return this
    }

    /**
     * Runs any setup block against this dialog without breaking the call chain.
     */
    fun applyExtension(extension: (UpgradeDialog.() -> Unit)): UpgradeDialog {
        extension.invoke(this)
        return this
    }

    fun setCancelableAndOutside(value: Boolean): UpgradeDialog {
        setCanceledOnTouchOutside(value)
        setCancelable(value)
        return this
    }

    /**
     * One object receives show, dismiss and cancel events. DialogListener gives empty defaults, so
     * a caller overrides only the events it needs.
     */
    fun setDialogListener(listener: UpgradeDialog.DialogListener): UpgradeDialog {
        setOnShowListener(listener)
        setOnDismissListener(listener)
        setOnCancelListener(listener)
        return this
    }

    override fun getRootResId(): Int {
        return R.id.gsdk_base_dialog_background
    }

    override fun show() {
        val activity = activityRef.get()
        if (activity != null && !activity.isFinishing() && !isShowing) {
            super.show()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Removes the map entry holding this dialog, so its tag yields a fresh dialog on the next
        // getOrCreate.
        if (instances.values.contains(this)) {
            instances.values.remove(this)
        }
        // After this, show on the same instance never displays again, because the activity lookup
        // returns null.
        activityRef.clear()
    }

    interface DialogListener: DialogInterface.OnCancelListener, DialogInterface.OnDismissListener,
            DialogInterface.OnShowListener {
        override fun onCancel(dialog: DialogInterface?) {}

        override fun onDismiss(dialog: DialogInterface?) {}

        override fun onShow(dialog: DialogInterface?) {}
    }

    companion object {
        // Dialogs keyed by tag, reused until they are dismissed
        private val instances = mutableMapOf<String?, UpgradeDialog>()

        /**
         * Any tag, null included, returns the cached dialog while one exists. The activity
         * argument is then ignored, so the dialog keeps the activity it was first built with.
         */
        fun getOrCreate(activity: Activity, tag: String?): UpgradeDialog = if (instances.containsKey(tag) && instances[tag] != null) {
            instances.getValue(tag)
        } else {
            UpgradeDialog(activity).apply { instances.put(tag, this) }
        }

        /**
         * Checks only dialogs still in the map, meaning those created and not yet dismissed.
         */
        fun isAnyShowing(): Boolean {
            return instances.values.any { it -> it.isShowing }
        }
    }
}
