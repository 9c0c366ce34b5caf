package com.bytedance.ttgame.library.luffy.db

/**
 * Marks the entity field whose value keys its row in the table.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class PrimaryKeyName
