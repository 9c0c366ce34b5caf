/*
 * Presents a named repository of an ICacheService as an Android SharedPreferences. Reads go
 * straight to the service under repoName, while writes are buffered in a CacheEditor and pushed to
 * the service in one pass on commit or apply. Change listeners are bridged to Keva change
 * listeners on the Keva repository with the same name, and listenerMap records each pairing so
 * unregistering can find the bridge. Every method here except the editor's clear first calls
 * PatchProxy.proxy with redirector; a non-null answer supplies the result and the body is skipped.
 */
package gsdk.impl.main.DEFAULT

import android.content.SharedPreferences
import androidx.collection.ArrayMap
import com.bytedance.keva.Keva
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CachedSharedPreferences(
    repo: String,
    cache: ICacheService
) : SharedPreferences {

    companion object {
        /**
         * One redirector shared by all instances and handed to PatchProxy.proxy by each proxied
         * method of this class and its editor.
         */
        @JvmField
        var redirector: ChangeQuickRedirect? = null
    }

    /**
     * Repository name sent with every cacheService call and used to look up the Keva repository
     * for listener bridging.
     */
    private val repoName: String = repo
    val cacheService: ICacheService = cache

    /**
     * Maps each registered SharedPreferences listener to the Keva listener that forwards to it,
     * holding at most one entry per listener, so unregistering can detach the right Keva listener.
     */
    private val listenerMap =
        ArrayMap<SharedPreferences.OnSharedPreferenceChangeListener?, Keva.OnChangeListener>()

    override fun getAll(): MutableMap<String, Any> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, redirector, false, "f0418951724b9b7e80f31b95b2a37a7a")
        if (result != null) {
            return result.result as MutableMap<String, Any>
        }
        return cacheService.getAll(repoName) as MutableMap<String, Any>
    }

    override fun getString(key: String, defValue: String?): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(key, defValue), this, redirector, false, "d9a34145dbb67035598ed43004601937")
        if (result != null) {
            return result.result as String?
        }
        return cacheService.getString(repoName, key, defValue)
    }

    /**
     * A null default reaches the service as an empty set, and a null answer from the service also
     * becomes an empty set, so callers never receive null here.
     */
    override fun getStringSet(key: String, defValues: MutableSet<String>?): Set<String> {
        val result = PatchProxy.proxy(arrayOf<Any?>(key, defValues), this, redirector, false, "853eb9e75287be0d5836a45f4308ff17")
        if (result != null) {
            return result.result as Set<String>
        }
        return cacheService.getStringSet(
            repoName,
            key,
            defValues ?: setOf()
        ) ?: setOf()
    }

    /**
     * If the service answers null, the caller's default is returned; getLong, getFloat and
     * getBoolean follow the same pattern.
     */
    override fun getInt(key: String, defValue: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(key, defValue), this, redirector, false, "187be76fe62e51f3b6f153bcd82af77c")
        if (result != null) {
            return result.result as Int
        }
        return cacheService.getInt(
            repoName,
            key,
            defValue
        ) ?: defValue
    }

    override fun getLong(key: String, defValue: Long): Long {
        val result = PatchProxy.proxy(arrayOf<Any?>(key, defValue), this, redirector, false, "bedb1c84ffa25a590ddc7f543755f909")
        if (result != null) {
            return result.result as Long
        }
        return cacheService.getLong(
            repoName,
            key,
            defValue
        ) ?: defValue
    }

    override fun getFloat(key: String, defValue: Float): Float {
        val result = PatchProxy.proxy(arrayOf<Any?>(key, defValue), this, redirector, false, "c1914d9bb364bb4c2ac794e81d852578")
        if (result != null) {
            return result.result as Float
        }
        return cacheService.getFloat(
            repoName,
            key,
            defValue
        ) ?: defValue
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        // The boolean default travels in the proxy argument array as the byte 1 or 0, as it does
        // in putBoolean and applyChanges.
        val result = PatchProxy.proxy(
            arrayOf<Any?>(key, (if (defValue) 1 else 0).toByte()),
            this, redirector, false, "619a51e7ed3a70f397798c48efc6f726"
        )
        if (result != null) {
            return result.result as Boolean
        }
        return cacheService.getBoolean(
            repoName,
            key,
            defValue
        ) ?: defValue
    }

    override fun contains(key: String): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(key), this, redirector, false, "af39e0e1b71b076077626584b268b5bb")
        if (result != null) {
            return result.result as Boolean
        }
        return cacheService.contains(repoName, key)
    }

    override fun edit(): SharedPreferences.Editor {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, redirector, false, "8acda8eb8c1f3432effee4668d3d160f")
        if (result != null) {
            return result.result as SharedPreferences.Editor
        }
        // Each call returns a fresh editor with its own pending map, so two editors do not see
        // each other's changes until one commits.
        return CacheEditor()
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(listener),
                this, redirector, false, "d7b41f87e5bfd084aef8b8ab49d1fe81"
            ) != null
        ) return

        // Forwards a Keva change for a key to the wrapped listener and names this preferences
        // object as the source.
        val kevaListener = object : Keva.OnChangeListener {
            override fun onChanged(keva: Keva?, key: String?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(keva, key),
                        this, redirector, false, "4dfac88dac1373e07a410511366c6e5a"
                    ) != null
                ) return
                listener!!.onSharedPreferenceChanged(this@CachedSharedPreferences, key)
            }
        }
        Keva.getRepo(repoName).registerChangeListener(kevaListener)
        // Registering the same listener again replaces its map entry, and put returns the previous
        // bridge, which is then unregistered, so each listener keeps one active bridge.
        listenerMap.put(listener, kevaListener)?.let { Keva.getRepo(repoName).unRegisterChangeListener(it) }
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(listener),
                this, redirector, false, "a066f1e6f2d126bf339d6b09b4cf1a48"
            ) != null
        ) return
        // Does nothing if this listener was never registered or was already
        // removed.
        val kevaListener = listenerMap.remove(listener) ?: return
        Keva.getRepo(repoName).unRegisterChangeListener(kevaListener)
    }

    /**
     * Buffers writes in pendingChanges until commit. A key written twice keeps only its last
     * value, and remove stores the editor itself as the value, which applyChanges turns into a
     * delete.
     */
    inner class CacheEditor : SharedPreferences.Editor {
        /**
         * Set by clear(); makes the next commit wipe the repository before the pending values are
         * written.
         */
        private var clearRequested: Boolean = false
        private var pendingChanges: ArrayMap<String, Any?> = ArrayMap()
        override fun putString(key: String, value: String?): SharedPreferences.Editor {
            val result = PatchProxy.proxy(arrayOf<Any?>(key, value), this, redirector, false, "271a8f323d69d57b027903a5f0f80a5f")
            if (result != null) {
                return result.result as SharedPreferences.Editor
            }
            // The put methods lock the pending map, the same lock applyChanges takes while
            // iterating it.
            synchronized(pendingChanges) {
                // A null string is stored as an empty string rather than removing the key, so
                // putString("k", null) followed by commit leaves k as "".
                pendingChanges[key] = value ?: ""
            }
            return this
        }

        override fun putStringSet(
            key: String,
            values: MutableSet<String>?
        ): SharedPreferences.Editor {
            val result = PatchProxy.proxy(arrayOf<Any?>(key, values), this, redirector, false, "3bf1f039f9076f22232c868209f8a100")
            if (result != null) {
                return result.result as SharedPreferences.Editor
            }
            synchronized(pendingChanges) {
                // A null set is likewise stored as an empty set rather than as a removal.
                pendingChanges[key] = values ?: setOf<String>()
            }
            return this
        }

        override fun putInt(key: String, value: Int): SharedPreferences.Editor? {
            val result = PatchProxy.proxy(arrayOf<Any?>(key, value), this, redirector, false, "4bf75f946b22b670fbb1ff3b30725dbf")
            if (result != null) {
                return result.result as SharedPreferences.Editor?
            }
            synchronized(pendingChanges) {
                pendingChanges[key] = value
            }
            return this
        }

        override fun putLong(key: String, value: Long): SharedPreferences.Editor? {
            val result = PatchProxy.proxy(arrayOf<Any?>(key, value), this, redirector, false, "99a35d443c126b098dfb4236f5f8c2e4")
            if (result != null) {
                return result.result as SharedPreferences.Editor?
            }
            synchronized(pendingChanges) {
                pendingChanges[key] = value
            }
            return this
        }

        override fun putFloat(key: String, value: Float): SharedPreferences.Editor? {
            val result = PatchProxy.proxy(arrayOf<Any?>(key, value), this, redirector, false, "70a157ed7564c434aac351e77396c389")
            if (result != null) {
                return result.result as SharedPreferences.Editor?
            }
            synchronized(pendingChanges) {
                pendingChanges[key] = value
            }
            return this
        }

        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor? {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(key, (if (value) 1 else 0).toByte()),
                this, redirector, false, "9ddd49d7612a4f1592ec4ec8c5ba2e14"
            )
            if (result != null) {
                return result.result as SharedPreferences.Editor?
            }
            synchronized(pendingChanges) {
                pendingChanges[key] = value
            }
            return this
        }

        override fun remove(key: String): SharedPreferences.Editor? {
            val result = PatchProxy.proxy(arrayOf<Any?>(key), this, redirector, false, "be823409e743cb3cd1b4836828aacc9e")
            if (result != null) {
                return result.result as SharedPreferences.Editor?
            }
            synchronized(pendingChanges) {
                // The editor itself marks the key for removal on commit
                pendingChanges[key] = this
            }
            return this
        }

        override fun clear(): SharedPreferences.Editor? {
            // This flag is set without consulting PatchProxy.
            clearRequested = true
            return this
        }

        override fun commit(): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, redirector, false, "d83f81f35c8e792c63214e2c49284c6a")
            if (result != null) {
                return result.result as Boolean
            }
            // Applies the current batch, then gives the editor a new empty map and resets the flag
            // to false, so the same editor can carry a later batch.
            applyChanges(pendingChanges, clearRequested)
            pendingChanges = ArrayMap()
            clearRequested = clearRequested && false
            // Returns true whenever the body runs, whatever cacheService did.
            return true
        }

        private fun applyChanges(changes: Map<String, Any?>, clearRequested: Boolean) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(changes, (if (clearRequested) 1 else 0).toByte()),
                    this, redirector, false, "5325c33e4a2792377c39f0336cc941ae"
                ) != null
            ) return
            // Clearing runs before the pending writes, so values put in the same batch survive:
            // edit().clear().putInt("a", 1).commit() still writes a = 1 after the wipe.
            if (clearRequested) {
                cacheService.clear(repoName)
            }
            synchronized(changes) {
                for ((key, value) in changes) {
                    if (value == null) {
                        cacheService.remove(repoName, key)
                    }
                    // Dispatches on runtime type to the matching typed put. Anything else,
                    // including null and the editor marker left by remove, falls to the else
                    // branch and removes the key.
                    when (value) {
                        is Int -> cacheService.putInt(repoName, key, value)
                        is Boolean -> cacheService.putBoolean(repoName, key, value)
                        is String -> cacheService.putString(repoName, key, value)
                        is Long -> cacheService.putLong(repoName, key, value)
                        is Float -> cacheService.putFloat(repoName, key, value)
                        is Set<*> -> cacheService.putStringSet(
                            repoName,
                            key,
                            value as Set<String>
                        )
                        else -> cacheService.remove(repoName, key)
                    }
                }
            }
        }

        /**
         * Does the same work as commit on the calling thread, so the writes have been handed to
         * cacheService when apply returns.
         */
        override fun apply() {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(),
                    this, redirector, false, "9c7a8a7529b900aec46b0f8b03abeb95"
                ) != null
            ) return
            commit()
        }
    }
}
