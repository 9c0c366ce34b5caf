/*
 * Forwards every KeyValueStore call to one backing store installed through setImpl. setImpl must
 * run before any other call, because each method dereferences the backing store with !! and throws
 * NullPointerException while it is unset.
 */
package com.bytedance.ttgame.library.luffy.db

/**
 * database store.
 *
 */
object DbStore : KeyValueStore {

    private var impl: KeyValueStore? = null

    /**
     * A later call replaces the backing store for every caller.
     */
    fun setImpl(impl: KeyValueStore) {
        this.impl = impl
    }

    override fun put(repo: String, key: String, value: ByteArray) {
        impl!!.put(repo, key, value)
    }

    override fun get(repo: String, key: String, defValue: ByteArray): ByteArray {
        return impl!!.get(repo, key, defValue)
    }

    override fun contains(repo: String, key: String): Boolean {
        return impl!!.contains(repo, key)
    }

    override fun remove(repo: String, key: String) {
        impl!!.remove(repo, key)
    }

    override fun readAll(repo: String): Map<String, Any> {
        return impl!!.readAll(repo)
    }
}
