/*
 * A key-value store that must also be started with a context, optional preloads and an executor.
 */
package com.bytedance.ttgame.library.luffy.adapter

import android.content.Context
import java.util.concurrent.Executor

interface Storage: KeyValueStore {

    fun start(context: Context, preloads: List<String>?, executor: Executor)
}
