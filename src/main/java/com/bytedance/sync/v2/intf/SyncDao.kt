/*
 * Declares a bus service for stored sync data: snapshot items keyed by id and user, business
 * entries, sessions, records and sync-log messages. Reads return lists, and some of them are paged
 * by offset and limit. Writes return nothing, a Boolean result or, for an inserted message, a
 * Long.
 */
package com.bytedance.sync.v2.intf

import com.bytedance.sync.user.AccountServiceCompanion
import com.bytedance.sync.v2.presistence.table.BusinessEntity
import com.bytedance.sync.v2.presistence.table.RecordEntity
import com.bytedance.sync.v2.presistence.table.SessionEntity
import com.bytedance.sync.v2.presistence.table.SnapshotEntity
import com.bytedance.sync.v2.presistence.table.SyncLogEntity
import com.bytedance.sync.v2.protocal.BucketType
import com.ss.android.ug.bus.BusService

interface SyncDao : BusService {
    /**
     * The nullable return means a lookup can find no item for this id and user pair.
     */
    fun findItem(id: String, user: Long): SnapshotEntity?

    fun hasItem(id: String): Boolean
    fun saveItem(item: SnapshotEntity)

    fun listAllEntries(): List<BusinessEntity>
    fun listAllSessions(): List<SessionEntity>
    /**
     * Takes the sessions to update together with session ids and business entries to delete, so
     * one call carries all three changes.
     */
    fun updateSessions(sessions: List<SessionEntity>, deleteSessions: List<String>, deleteRecords: List<BusinessEntity>)
    fun replaceRecords(item: SnapshotEntity, records: List<RecordEntity>): Boolean

    fun listItems(offset: Int, limit: Int): List<SnapshotEntity>
    fun findSession(id: Long): SessionEntity?
    fun listSessionsByIds(ids: List<String>): List<SessionEntity>
    /**
     * Offset and limit page through the records of one session cache id.
     */
    fun listRecords(sessionCacheId: Long, offset: Int, limit: Int): List<RecordEntity>
    /**
     * The ids come as a Set, so a caller cannot pass the same id twice.
     */
    fun listRecordsByIds(ids: Set<Long>, offset: Int, limit: Int): List<RecordEntity>

    fun listMessages(bucketType: BucketType, businessId: String, messageId: Int): List<SyncLogEntity>
    fun listMessagesByKey(bucketType: BucketType, businessId: String, biz: String, big: Int): List<SyncLogEntity>
    fun listSessionsByUser(user: AccountServiceCompanion.UserInfo): List<SessionEntity>

    fun listMessagesByName(name: String, bid: Int): List<SyncLogEntity>

    fun saveRecords(records: ArrayList<RecordEntity>, session: SessionEntity)
    fun attachMessages(messages: List<SyncLogEntity>, session: SessionEntity): Boolean
    /**
     * The range is given as a start and a size, both Long, not as a start and an end.
     */
    fun deleteRange(start: Long, size: Long)
    fun deleteRecords(records: List<RecordEntity>): Boolean

    fun insertMessage(message: SyncLogEntity): Long
    fun clear()
}
