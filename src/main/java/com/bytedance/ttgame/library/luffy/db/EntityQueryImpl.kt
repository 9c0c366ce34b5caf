/*
 * Stores objects of one Serializable entity class in DbStore. Each object is Java-serialized and
 * kept under a repo named after its TableName annotation, keyed by the string value of its
 * primary-key field. Queries read every row back through list, then filter, sort and slice in
 * memory by reading declared fields through reflection. A query chain keeps its working list in a
 * per-thread slot. load starts the chain and fetch ends it, so both must run on the same thread.
 */
package com.bytedance.ttgame.library.luffy.db

import android.util.Log
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.lang.reflect.Modifier

class EntityQueryImpl<T : Serializable>(private val entityClass: Class<T>) : QueryBuilder<T> {

    private var tableName: String = ""
    private var primaryKey: String = ""
    /**
     * Null means no chain has been loaded on this thread, because the ThreadLocal has no initial
     * value.
     */
    private val results: ThreadLocal<List<T>?> = ThreadLocal()


    /**
     * The entity class is checked at construction: it needs a static final serialVersionUID, a
     * non-empty TableName and a PrimaryKeyName field. Each failure throws RuntimeException.
     */
    init {
        val serialVersionUID = readSerialVersionUID(entityClass)
        if (serialVersionUID == null) {
            throw RuntimeException("you must add explicit serialVersionUID field, or data migration would be failed~")
        }
        entityClass.getAnnotation(TableName::class.java)?.let {
            tableName = it.value
            if (tableName.isEmpty()) {
                throw RuntimeException("table name cannot be empty!")
            }
            // For example, a TableName value of "user" gives the repo "user.table".
            tableName += ".table"
        } ?: throw RuntimeException("entity should add TableName annotation!")

        var hasPrimaryKey = false
        // If several fields carry PrimaryKeyName, the last one in declaredFields order wins, and
        // reflection does not guarantee that order.
        entityClass.declaredFields.forEach {
            if (it.isAnnotationPresent(PrimaryKeyName::class.java)) {
                hasPrimaryKey = true
                primaryKey = it.name
            }
        }
        if (!hasPrimaryKey) {
            throw RuntimeException("your entity should has a primary key!")
        }
        if (primaryKey.isEmpty()) {
            throw RuntimeException("your primary key filed is empty!")
        }
    }

    override fun save(data: T) {
        // A row whose key matches an existing one overwrites it. A null key value becomes the
        // empty-string key.
        DbStore.put(tableName, getPrimaryKeyValue(data), serialize(data))
    }

    override fun saveAll(data: List<T>) {
        for (item in data) {
            save(item)
        }
    }

    override fun delete(data: T) {
        DbStore.remove(tableName, getPrimaryKeyValue(data))
    }

    /**
     * Every row is loaded and those matching all where entries are kept. Each set entry is then
     * assigned by reflection and the row is written back under its current key value. An empty
     * where matches every row.
     */
    override fun update(set: HashMap<String, Any>, where: HashMap<String, Any>) {
        val filter = filter(list(), where)
        filter.forEach { data ->
            set.entries.forEach {
                writeField(data, it.key, it.value)
            }
            DbStore.put(tableName, getPrimaryKeyValue(data), serialize(data))
        }
    }

    private fun filter(list: List<T>, conditions: HashMap<String, Any>): List<T> {
        val filteredList = ArrayList<T>()
        list.forEach { d ->
            var match = true
            // stop at the first condition that does not match
            for (entry in conditions) {
                // This uses equals, so an Int condition never matches a Long field. A null field
                // value does not match.
                if (readField(d, entry.key) != entry.value) {
                    match = false
                    break
                }
            }
            if (match) {
                filteredList.add(d)
            }
        }
        return filteredList
    }

    override fun list(): List<T> {
        val all = DbStore.readAll(tableName)
        val list = ArrayList<T>()
        all.entries.forEach {
            // Each stored value must be a ByteArray, or the cast throws.
            list.add(deserialize(it.value!! as ByteArray))
        }
        return list
    }

    override fun load(): QueryBuilder<T> {
        results.set(list())
        return this
    }

    override fun where(where: HashMap<String, Any>): QueryBuilder<T> {
        // Without a prior load on this thread, the slot stays unset and the call does nothing.
        results.get()?.let { results.set(filter(it, where)) }
        return this
    }

    /**
     * Descending order comes from swapping the comparator's arguments. sortedWith is stable, so
     * equal rows keep their previous relative order in both directions.
     */
    override fun sort(key: String, descending: Boolean): QueryBuilder<T> {
        if (descending) {
            results.get()
                ?.let { list ->
                    results.set(
                        list.sortedWith(Comparator { o, o1 ->
                            compareField(
                                readField(o1, key),
                                readField(o, key)
                            )
                        })
                    )
                }
        } else {
            results.get()
                ?.let { list ->
                    results.set(
                        list.sortedWith(Comparator { o, o1 ->
                            compareField(
                                readField(o, key),
                                readField(o1, key)
                            )
                        })
                    )
                }
        }
        return this
    }

    override fun limit(from: Int, to: Int): QueryBuilder<T> {
        try {
            // subList takes from inclusive and to exclusive. For example, 10 rows with limit(2, 5)
            // keep rows 2, 3 and 4. With nothing loaded, the slot becomes an empty list. An
            // out-of-range bound only logs and leaves the list unchanged.
            results.set(results.get()?.subList(from, to) ?: emptyList())
        } catch (indexEx: IndexOutOfBoundsException) {
            Log.w("Luffy", "your query result length can not match your need, current length is " + results.get()?.size)
        } catch (throwable: Throwable) {
            Log.w("Luffy", throwable)
        }
        return this
    }

    override fun fetch(): List<T>? {
        val result = results.get()
        // Clearing the slot makes the next chain call load again. fetch without load returns null.
        results.remove()
        return result
    }

    private fun serialize(data: T): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
        // Every object reachable from the entity must be serializable, or writeObject throws
        // NotSerializableException.
        objectOutputStream.writeObject(data)
        return byteArrayOutputStream.toByteArray()
    }

    private fun deserialize(bs: ByteArray): T {
        val byteArrayInputStream = ByteArrayInputStream(bs)
        val objectInputStream = ObjectInputStream(byteArrayInputStream)
        val result = objectInputStream.readObject()
        byteArrayInputStream.close()
        objectInputStream.close()
        return result as T
    }

    private fun readSerialVersionUID(clazz: Class<T>): Long? {
        try {
            val declaredField = clazz.getDeclaredField("serialVersionUID")
            // Both static and final are required. Otherwise this returns null, which makes the
            // constructor throw. A missing field's NoSuchFieldException is swallowed here.
            if (declaredField.modifiers and (Modifier.STATIC or Modifier.FINAL) == (Modifier.STATIC or Modifier.FINAL)) {
                declaredField.isAccessible = true
                return declaredField.getLong(null)
            }
        } catch (ex: Exception) {
        }
        return null
    }

    private fun getPrimaryKeyValue(data: T): String {
        // For example, a Long key of 42 is stored as "42".
        return entityClass.getDeclaredField(primaryKey).apply { isAccessible = true }[data]?.toString() ?: ""
    }

    private fun readField(data: T, name: String): Any? {
        // Only fields declared on the entity class itself are found. Inherited names throw
        // NoSuchFieldException.
        return entityClass.getDeclaredField(name).apply { isAccessible = true }[data]
    }

    private fun compareField(a: Any?, b: Any?): Int {
        // Natural order is used only when both values have the same class. Otherwise their
        // toString text is compared, so "10" sorts before "9". Nulls sort first.
        if (a is Comparable<*> && b != null && a.javaClass == b.javaClass) {
            @Suppress("UNCHECKED_CAST")
            return (a as Comparable<Any>).compareTo(b)
        }
        return compareValues(a?.toString(), b?.toString())
    }

    private fun writeField(data: T, name: String, value: Any?) {
        // Field.set throws IllegalArgumentException when the value's type cannot be assigned to
        // the field.
        entityClass.getDeclaredField(name).apply { isAccessible = true }.set(data, value)
    }
}
