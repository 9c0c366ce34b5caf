package com.bytedance.ttgame.library.luffy.db

import java.io.Serializable

/**
 * Luffy's database query builder, you can use it to query datas.
 *
 */
interface QueryBuilder<T : Serializable> {

    /**
     * load all datas, and put them into this builder's list
     */
    fun load(): QueryBuilder<T>

    /**
     * delete one
     */
    fun delete(data: T)

    /**
     * save one
     */
    fun save(data: T)

    /**
     * save all
     */
    fun saveAll(data: List<T>)

    /**
     * filter list which match given conditions
     */
    fun where(where: HashMap<String, Any>): QueryBuilder<T>

    /**
     * fetch result list, and you can do anything with it
     */
    fun fetch(): List<T>?

    /**
     * get row list
     */
    fun list(): List<T>

    /**
     * sort
     */
    fun sort(key: String, descending: Boolean): QueryBuilder<T>

    /**
     * get sub list
     */
    fun limit(from: Int, to: Int): QueryBuilder<T>

    /**
     * update result
     */
    fun update(
        set: HashMap<String, Any>,
        where: HashMap<String, Any>
    )
}
