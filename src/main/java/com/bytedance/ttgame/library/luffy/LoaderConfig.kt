/*
 * Holds the loader's settings as an immutable object that can only be made through the nested
 * builder, since the constructor is private. The builder collects values through chained setters,
 * each returning the same builder, and build() runs validate() before copying every field into a
 * new LoaderConfig. Most methods first call PatchProxy.proxy and, when it returns non-null, hand
 * back its result instead of running their own body.
 */
package com.bytedance.ttgame.library.luffy

import com.bytedance.ttgame.library.luffy.adapter.Logger2
import com.bytedance.ttgame.library.luffy.adapter.Request2
import com.bytedance.ttgame.library.luffy.adapter.Storage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.Executor

/**
 * 存放各种配置
 */
class LoaderConfig private constructor(
    val executor: Executor?,
    /** 配置 Logger 对象 */
    val logger: Logger2?,
    /** 配置预加载的键 */
    val preloads: List<String>?,
    /** 是否开启远程配置功能 */
    private val enabled: Boolean,
    /** 配置主存储 */
    val mainStorage: Storage?,
    /** 配置二级存储 */
    val secondaryStorage: List<Storage>?,
    /** 配置远程配置拉取对象，允许传入多个 */
    val requests: List<Request2>?,
    /** 配置远程配置拉取超时时间 */
    val timeout: Long
) {
    companion object {
        private var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Exposes the private enabled flag, which stays false unless the builder was given
     * setEnabled(true).
     */
    fun isEnabled(): Boolean = enabled

    /**
     * Mutable and unsynchronized; each field keeps its default until set, so an unset executor,
     * logger or list arrives in LoaderConfig as null.
     */
    class LoaderConfigBuilder {
        companion object {
            private var patchRedirect: ChangeQuickRedirect? = null
        }

        private var executor: Executor? = null
        private var logger: Logger2? = null
        private var preloads: List<String>? = null
        private var enabled: Boolean = false
        private var mainStorage: Storage? = null
        private var secondaryStorage: List<Storage>? = null
        private var requests: List<Request2>? = null
        /**
         * Used when setTimeout is never called; setTimeout stores its value unchanged, with no
         * check for zero or negative numbers.
         */
        private var timeout: Long = 5000L

        fun setExecutor(executor: Executor): LoaderConfigBuilder {
            // A non-null proxy result replaces the whole setter: the field stays unchanged and the
            // proxied object is returned as the builder.
            val result = PatchProxy.proxy(arrayOf<Any>(executor), this, patchRedirect, false, "69d307e65f8636b1d10d3af4b3b8f339")
            if (result != null) {
                return result.result as LoaderConfigBuilder
            }
            this.executor = executor
            return this
        }

        fun setLogger(logger: Logger2): LoaderConfigBuilder {
            val result = PatchProxy.proxy(arrayOf<Any>(logger), this, patchRedirect, false, "9bc9110f1631ff6fa6a9ff4153d24d43")
            if (result != null) {
                return result.result as LoaderConfigBuilder
            }
            this.logger = logger
            return this
        }

        fun setPreloads(preloads: List<String>): LoaderConfigBuilder {
            val result = PatchProxy.proxy(arrayOf<Any>(preloads), this, patchRedirect, false, "3b8800fc24eb3596ab4f98c35e23c09a")
            if (result != null) {
                return result.result as LoaderConfigBuilder
            }
            this.preloads = preloads
            return this
        }

        /**
         * Has no PatchProxy check, so this setter always stores the flag.
         */
        fun setEnabled(enabled: Boolean): LoaderConfigBuilder {
            this.enabled = enabled
            return this
        }

        fun setMainStorage(mainStorage: Storage): LoaderConfigBuilder {
            val result = PatchProxy.proxy(arrayOf<Any>(mainStorage), this, patchRedirect, false, "0becf989546222dd45d0675430c8684f")
            if (result != null) {
                return result.result as LoaderConfigBuilder
            }
            this.mainStorage = mainStorage
            return this
        }

        /**
         * Keeps the list reference as given, and build() passes that same reference on, so later
         * changes to the list show through the built config.
         */
        fun setSecondaryStorage(secondaryStorage: List<Storage>): LoaderConfigBuilder {
            val result = PatchProxy.proxy(arrayOf<Any>(secondaryStorage), this, patchRedirect, false, "a4c26668739074d1982bd428b076c08a")
            if (result != null) {
                return result.result as LoaderConfigBuilder
            }
            this.secondaryStorage = secondaryStorage
            return this
        }

        fun setRequests(requests: List<Request2>): LoaderConfigBuilder {
            val result = PatchProxy.proxy(arrayOf<Any>(requests), this, patchRedirect, false, "41c81dc22ecb3e4752e0424fe6d52162")
            if (result != null) {
                return result.result as LoaderConfigBuilder
            }
            this.requests = requests
            return this
        }

        fun setTimeout(timeout: Long): LoaderConfigBuilder {
            this.timeout = timeout
            return this
        }

        /**
         * Each call makes a new LoaderConfig from the builder's current fields, so one builder can
         * produce several configs.
         */
        fun build(): LoaderConfig {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, "975736480e4428a8ea3b0bea537208c9")
            if (result != null) {
                return result.result as LoaderConfig
            }
            // Runs before the constructor, so a config without mainStorage is not created on this
            // path; the exception reaches the caller of build().
            validate()
            return LoaderConfig(
                executor,
                logger,
                preloads,
                enabled,
                mainStorage,
                secondaryStorage,
                requests,
                timeout
            )
        }

        private fun validate() {
            // When the proxy answers, the check is skipped and build() goes on even if mainStorage
            // is null.
            if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, "853da1f5c0b1943f1b40374465903c70") != null) {
                return
            }
            // mainStorage is the only required setting; executor, logger, preloads, secondary
            // storages and requests may all stay null.
            if (mainStorage == null) {
                throw IllegalArgumentException("Must set a storage implementation!")
            }
        }
    }

}
