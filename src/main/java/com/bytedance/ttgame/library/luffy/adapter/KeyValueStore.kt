/*
 * Defines typed reads and writes addressed by a group name plus a key, together with removal,
 * lookup and clearing per group.
 */
package com.bytedance.ttgame.library.luffy.adapter

/**
 * Key-Value 键值对存取接口
 *
 * @param name 文件名字
 * @param key 键名，应当保持唯一
 * @param value 键值，应当保证与取出数据类型一致
 * @param defaultValue 默认值，未获取到 key 对应的数据或者获取出错时返回
 */
interface KeyValueStore {

    fun getInt(name: String, key: String, defaultValue: Int): Int

    fun getFloat(name: String, key: String, defaultValue: Float): Float

    fun getLong(name: String, key: String, defaultValue: Long): Long

    fun getBoolean(name: String, key: String, defaultValue: Boolean): Boolean

    /**
     * Only this getter accepts a null default, so it can report a missing value as null.
     */
    fun getString(name: String, key: String, defaultValue: String?): String?

    fun getStringSet(name: String, key: String, defaultValue: MutableSet<String>): MutableSet<String>

    fun getBytes(name: String, key: String, defaultValue: ByteArray): ByteArray

    /**
     * 获取 name 下的全部键值对
     */
    fun getAll(name: String): Map<String, Any>

    fun putInt(name: String, key: String, value: Int)

    fun putFloat(name: String, key: String, value: Float)

    fun putLong(name: String, key: String, value: Long)

    fun putBoolean(name: String, key: String, value: Boolean)

    fun putString(name: String, key: String, value: String?)

    /**
     * Unlike the other writers, both key and values may be null here; how a store handles them is
     * up to the implementation.
     */
    fun putStringSet(name: String, key: String?, values: MutableSet<String>?)

    fun putBytes(name: String, key: String, value: ByteArray)

    fun remove(name: String, key: String)

    fun contains(name: String, key: String): Boolean

    /**
     * Takes only the group name, so it works on the whole group, while remove drops a single key.
     */
    fun clear(name: String)
}
