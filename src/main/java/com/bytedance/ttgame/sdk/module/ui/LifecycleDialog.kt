/*
 * A Dialog base class bound to one owning Activity: construction registers an application-wide
 * lifecycle callback that reacts only to that activity's destruction. Subclasses name their
 * content root through getRootResId.
 */
package com.bytedance.ttgame.sdk.module.ui

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.os.Bundle

/**
 * 跟随宿主 Activity 生命周期的弹窗：Activity 销毁时自动关闭，不泄漏窗口。
 */
abstract class LifecycleDialog(private val owner: Activity, themeResId: Int) : Dialog(owner, themeResId) {

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityDestroyed(activity: Activity) {
            // The callbacks fire for every activity in the app, so only an identity match counts;
            // unregistering first means the handler runs at most once per dialog.
            if (activity === owner) {
                owner.application.unregisterActivityLifecycleCallbacks(this)
                // The dialog may never have been shown or may already be closed, so dismiss only
                // runs while it is showing.
                if (isShowing) {
                    dismiss()
                }
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    init {
        // Registration happens at construction, so every instance, even one never shown, stays
        // registered until its owner is destroyed.
        owner.application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    /**
     * 弹窗内容的根 view 的 id。
     */
    abstract fun getRootResId(): Int
}
