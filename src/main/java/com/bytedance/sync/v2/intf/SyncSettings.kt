/*
 * Declares a bus service that saves key sets and updates Boolean flags.
 */
package com.bytedance.sync.v2.intf

import com.ss.android.ug.bus.BusService

interface SyncSettings : BusService {
    fun saveKeys(keys: Set<String>)

    fun updateFlag(key: String, value: Boolean): Boolean
}
