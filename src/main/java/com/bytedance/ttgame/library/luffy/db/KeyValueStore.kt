/*
 * Declares a byte-array store split into named repos, each mapping string keys to values.
 */
package com.bytedance.ttgame.library.luffy.db

/**
 * database store.
 *
 */
interface KeyValueStore {

    fun put(repo: String, key: String, value: ByteArray)

    fun get(repo: String, key: String, defValue: ByteArray): ByteArray

    fun contains(repo: String, key: String): Boolean

    fun remove(repo: String, key: String)

    fun readAll(repo: String): Map<String, Any>
}
