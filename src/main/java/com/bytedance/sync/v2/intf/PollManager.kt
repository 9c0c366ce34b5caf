/*
 * Declares a bus service for polling that accepts snapshot acknowledgements, record lists and
 * sync-log message lists, with an optional wait flag on message sends.
 */
package com.bytedance.sync.v2.intf

import com.bytedance.sync.v2.presistence.table.RecordEntity
import com.bytedance.sync.v2.presistence.table.SnapshotEntity
import com.bytedance.sync.v2.presistence.table.SyncLogEntity
import com.ss.android.ug.bus.BusService

interface PollManager : BusService {
    fun startPolling()

    fun ackItems(items: List<SnapshotEntity>)

    fun sendRecords(records: List<RecordEntity>)

    fun sendPollMessages(method: String, messages: MutableList<SyncLogEntity>, wait: Boolean)

    /**
     * Omitting wait passes false.
     */
    fun sendPollMsg(wait: Boolean = false)

    fun isPolling(): Boolean
}
