/*
 * Serves settings reads and writes by handing every get, put, remove, contains and clear call to a
 * ConfigRepository that is built from the LoaderConfig at construction. The constructor needs
 * config.mainStorage to be non-null, installs the optional logger, and starts the repository with
 * the preloads on the configured executor. Readiness is tracked apart from the repository, through
 * a content provider named after the app's package. Listeners get onReady at once when the
 * provider reports ready; otherwise a single-thread scheduler polls until it does, and the shared
 * ready flag caches the first positive answer.
 */
package com.bytedance.ttgame.library.luffy.core

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.bytedance.ttgame.library.luffy.LoaderConfig
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 子进程的Settings store
 */
internal class SettingsStore(
    private val context: Context,
    private val config: LoaderConfig
) : SettingsSource {

    private val tag = "InternalSub"
    /**
     * The single scheduler thread runs all delayed readiness checks one after another.
     */
    private val scheduler = Executors.newSingleThreadScheduledExecutor()
    /**
     * Set once the provider reports ready and never reset, so later listeners skip the provider
     * call.
     */
    private val ready = AtomicBoolean(false)

    private val repository: ConfigRepository

    init {
        config.logger?.let { Logs.setLogger(it) }
        // The !! throws NullPointerException during construction if no main storage is configured.
        val main = config.mainStorage!!
        val others = config.secondaryStorage

        val repo = ConfigRepository(main, others)
        val preloads = config.preloads
        // When no executor is supplied, a new fixed pool of two threads is created for starting
        // the repository.
        val executor = config.executor ?: Executors.newFixedThreadPool(2)
        repo.start(context, preloads, executor)
        this.repository = repo
    }

    override fun addRemoteConfigListener(key: String, callback: RemoteConfigListener?) {
        try {
            if (!ready.get()) {
                // A null bundle counts as ready because null != false. A bundle without the result
                // key reads as false under Bundle.getBoolean, so it is treated as not ready.
                if (queryProviderBundle()?.getBoolean("result") != false) {
                    ready.set(true)
                    callback?.onReady()
                } else {
                    // The deferred callback asks the provider again every 1000 ms and calls
                    // onReady once it reports ready.
                    scheduler.schedule(ReadyCallbackRunnable(callback), 1000, TimeUnit.MILLISECONDS)
                }
            } else {
                callback?.onReady()
            }

        } catch (t: Throwable) {
            Logs.logInfo(tag, "addRemoteConfigListener failed, $t")
        }
    }

    override fun updateSettings() {
        // Updating settings is refused in this store; the call only logs.
        Logs.logInfo(tag, "you can not update settings under sub process!")
    }

    override fun getAll(repo: String): Map<String, Any?> {
        return this.repository.getAll(repo)
    }

    override fun getString(repo: String, key: String, defValue: String?): String? {
        return this.repository.getString(repo, key, defValue)
    }

    override fun getInt(repo: String, key: String, defValue: Int): Int {
        return this.repository.getInt(repo, key, defValue)

    }

    override fun getLong(repo: String, key: String, defValue: Long): Long {
        return this.repository.getLong(repo, key, defValue)

    }

    override fun getFloat(repo: String, key: String, defValue: Float): Float {
        return this.repository.getFloat(repo, key, defValue)

    }

    override fun getBoolean(repo: String, key: String, defValue: Boolean): Boolean {
        return this.repository.getBoolean(repo, key, defValue)

    }

    override fun getBytes(repo: String, key: String, defValue: ByteArray): ByteArray {
        return this.repository.getBytes(repo, key, defValue)
    }

    override fun getStringSet(
        repo: String,
        key: String,
        defValues: MutableSet<String>
    ): MutableSet<String> {
        return this.repository.getStringSet(repo, key, defValues)
    }

    override fun putString(repo: String, key: String, value: String?) {
        this.repository.putString(repo, key, value)
    }

    override fun putInt(repo: String, key: String, value: Int) {
        this.repository.putInt(repo, key, value)
    }

    override fun putLong(repo: String, key: String, value: Long) {
        this.repository.putLong(repo, key, value)
    }

    override fun putFloat(repo: String, key: String, value: Float) {
        this.repository.putFloat(repo, key, value)
    }

    override fun putBoolean(repo: String, key: String, value: Boolean) {
        this.repository.putBoolean(repo, key, value)
    }

    override fun putBytes(repo: String, key: String, value: ByteArray) {
        this.repository.putBytes(repo, key, value)
    }

    override fun putStringSet(repo: String, key: String?, values: MutableSet<String>?) {
        this.repository.putStringSet(repo, key, values)
    }

    override fun remove(repo: String, key: String) {
        this.repository.remove(repo, key)
    }

    override fun contains(repo: String, key: String): Boolean {
        return this.repository.contains(repo, key)
    }

    override fun clear(repo: String) {
        this.repository.clear(repo)
    }

    private fun queryProviderBundle(): Bundle? {
        val packageName = context.packageName
        val uri = Uri.parse("content://$packageName.library.luffy.provider")
        return context.contentResolver.call(uri, "request", null, null)
    }

    // Delayed notification of the listener when the provider was not ready yet
    private inner class ReadyCallbackRunnable(private val callback: RemoteConfigListener?) : Runnable {
        override fun run() {
            try {
                // Checking the flag first lets a pending runnable finish without a provider call
                // once any listener has already seen readiness.
                if (ready.get() || queryProviderBundle()?.getBoolean("result") != false) {
                    ready.set(true)
                    callback?.onReady()
                } else {
                    // Reschedules itself with the same callback, so polling has no limit until the
                    // provider reports ready or a check throws.
                    scheduler.schedule(this, 1000, TimeUnit.MILLISECONDS)
                }
            } catch (t: Throwable) {
                // An exception ends this runnable's polling, because nothing is rescheduled after
                // the catch.
                Logs.logInfo(tag, "ready check failed, $t")
            }
        }
    }
}
