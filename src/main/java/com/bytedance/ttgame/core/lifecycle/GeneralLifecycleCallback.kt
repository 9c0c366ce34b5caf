/*
 * Receives application activity lifecycle events, passes them on to registered
 * IActivityLifecycleCallback listeners, and keeps weak references to the main and top activities.
 * Two atomic flags, one for main activity created and one for SDK initialized, gate
 * onMainActivityCreatedAfterSdkInitialized. It is dispatched by whichever of onActivityCreated or
 * changFlagAfterSdkInitialized completes the pair. Each event works on a snapshot of the listener
 * list taken under a lock.
 */
package com.bytedance.ttgame.core.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.main.internal.lifecycle.IActivityLifecycleCallback
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class GeneralLifecycleCallback(val config: SdkConfig, val app: Context) :
    Application.ActivityLifecycleCallbacks {
    private val TAG = "GeneralLifecycleCallback"

    private var mainActivityName: String = ""
    private var launchActivityName: String = ""
    private var mainActivity: WeakReference<Activity>? = null
    private var topActivity: WeakReference<Activity>? = null

    private val activityLifecycleCallbacks: ArrayList<IActivityLifecycleCallback> = ArrayList()
    private val mainActivityCreatedFlag: AtomicBoolean = AtomicBoolean(false)
    private val sdkInitializedFlag: AtomicBoolean = AtomicBoolean(false)

    /**
     * A blank launch name falls back to the main name. An empty or unresolvable main name marks
     * the main activity as already created. With that flag preset, changFlagAfterSdkInitialized
     * alone can dispatch the after-init hook.
     */
    init {
        mainActivityName = config.mainActivityName
        launchActivityName = if (TextUtils.isEmpty(config.launchActivityName)) mainActivityName else config.launchActivityName

        if (TextUtils.isEmpty(mainActivityName)) {
            mainActivityCreatedFlag.compareAndSet(false, true)
        } else {
            // if the main activity can't be resolved, don't wait for it to be created
            val intent = Intent()
            intent.setClassName(app.applicationContext, mainActivityName)
            if (intent.resolveActivity(app.packageManager) == null) {
                mainActivityCreatedFlag.compareAndSet(false, true)
            }
        }
    }

    /**
     * This call does not dispatch anything itself. It only has an effect if it is called before
     * changFlagAfterSdkInitialized.
     */
    fun ignoreMainActivityFlag() {
        mainActivityCreatedFlag.compareAndSet(false, true)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // One snapshot serves the launch, main and general notifications, so all three see the
        // same listeners. It is null when none are registered, and the ?. calls then skip.
        val callbacks = collectActivityLifecycleCallbacks()
        // The match is on canonicalName, so the configured names must be fully qualified. If
        // launch and main are the same activity, both branches run, launch first.
        if (launchActivityName == activity.javaClass.canonicalName) {
            Timber.tag(TAG).d("initOnHomeActivity, launcher activity = $activity")
            callbacks?.forEach { (it as IActivityLifecycleCallback).onLaunchActivityCreated(activity, savedInstanceState) }
        }

        if (mainActivityName == activity.javaClass.canonicalName) {
            Timber.tag(TAG).d("onActivityCreate, main activity = $activity")
            // This shares a lock with changFlagAfterSdkInitialized. When neither flag was preset,
            // exactly one side sees both flags set at the moment the pair completes.
            val sdkReady = synchronized(sdkInitializedFlag) {
                mainActivityCreatedFlag.compareAndSet(false, true)
                sdkInitializedFlag.get()
            }
            mainActivity = WeakReference(activity)
            //notify job
            callbacks?.forEach { (it as IActivityLifecycleCallback).onMainActivityCreated(activity, savedInstanceState) }
            // sdkReady stays true, so every later creation of the main activity dispatches the
            // after-init hook again.
            if (sdkReady) {
                tryDoMainActivityCreatedAfterSdkInitialized(callbacks)
            }
        }

        //notify job
        callbacks?.forEach { (it as IActivityLifecycleCallback).onActivityCreated(activity, savedInstanceState) }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // Only resume updates this. Pause and destroy leave it pointing at the last resumed
        // activity.
        topActivity = WeakReference(activity)

        //notify job
        collectActivityLifecycleCallbacks()?.forEach { (it as IActivityLifecycleCallback).onActivityResumed(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        //notify job
        collectActivityLifecycleCallbacks()?.forEach { (it as IActivityLifecycleCallback).onActivityDestroyed(activity) }
    }

    fun getMainActivity(): WeakReference<Activity>? {
        return mainActivity
    }

    fun getTopActivity(): WeakReference<Activity>? {
        return topActivity
    }

    fun registerActivityLifecycleCallbacks(callback: IActivityLifecycleCallback) {
        synchronized(activityLifecycleCallbacks) {
            activityLifecycleCallbacks.add(callback)
        }
    }

    /**
     * Removal uses equals and drops the first match only.
     */
    fun unregisterActivityLifecycleCallbacks(callback: Application.ActivityLifecycleCallbacks) {
        synchronized(activityLifecycleCallbacks) {
            activityLifecycleCallbacks.remove(callback)
        }
    }

    /**
     * compareAndSet succeeds only once, so only the first call can dispatch from here. Passing
     * null makes the dispatcher take a fresh snapshot.
     */
    fun changFlagAfterSdkInitialized() {
        val mainReady = synchronized(sdkInitializedFlag) {
            sdkInitializedFlag.compareAndSet(false, true) && mainActivityCreatedFlag.get()
        }
        if (mainReady) {
            tryDoMainActivityCreatedAfterSdkInitialized(null)
        }
    }

    private fun tryDoMainActivityCreatedAfterSdkInitialized(callbacks: Array<Any?>?) {
        if (sdkInitializedFlag.get() && mainActivityCreatedFlag.get()) {
            if (callbacks != null) {
                callbacks.forEach { (it as IActivityLifecycleCallback).onMainActivityCreatedAfterSdkInitialized() }
            } else {
                collectActivityLifecycleCallbacks()?.forEach { (it as IActivityLifecycleCallback).onMainActivityCreatedAfterSdkInitialized() }
            }
        }
    }

    /**
     * Copying under the lock lets listeners run outside it. They can then register or unregister
     * during dispatch without modifying the list being iterated.
     */
    private fun collectActivityLifecycleCallbacks(): Array<Any?>? {
        var callbacks: Array<Any?>? = null
        synchronized(activityLifecycleCallbacks) {
            if (activityLifecycleCallbacks.size > 0) {
                callbacks = activityLifecycleCallbacks.toArray()
            }
        }
        return callbacks
    }
}
