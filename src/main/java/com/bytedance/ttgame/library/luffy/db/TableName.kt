package com.bytedance.ttgame.library.luffy.db

/**
 * Names the table an entity is kept in; EntityQueryImpl stores it in the repo "value.table".
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class TableName(val value: String)
