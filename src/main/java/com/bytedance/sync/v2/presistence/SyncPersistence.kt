/*
 * Backs the sync engine's SyncDao with a Room database that is opened lazily on first use, and
 * routes each call to the message, session or record DAO of AppDatabase. Writes that touch several
 * tables run inside runInTransaction so their steps commit or roll back together. These are cursor
 * updates with business rows, records with their cursor, snapshot replacement, message attachment
 * and removal by syncId. Several methods catch exceptions, report them and return an empty list or
 * false instead of throwing. A version 1 to 2 migration adds a column to t_synclog when an older
 * database file is opened.
 */
package com.bytedance.sync.v2.presistence

import android.content.Context
import android.util.Log
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.bytedance.sync.SyncErrorReporter
import com.bytedance.sync.SyncManager
import com.bytedance.sync.logger.SyncLogger
import com.bytedance.sync.user.AccountService
import com.bytedance.sync.util.SyncUtils
import com.bytedance.sync.v2.intf.SyncDao
import com.bytedance.sync.v2.presistence.table.BusinessEntity
import com.bytedance.sync.v2.presistence.table.SnapshotEntity
import com.bytedance.sync.v2.presistence.table.SyncCursorEntity
import com.bytedance.sync.v2.presistence.table.SyncLogEntity
import com.bytedance.sync.v2.presistence.table.SyncRecordEntity
import com.bytedance.sync.v2.protocal.BucketType
import com.bytedance.sync.v2.protocal.ConsumeType
import java.util.Collections
import java.util.concurrent.Callable

class SyncPersistence(private val mContext: Context) : SyncDao {

    /**
     * Built once per instance and registered on the builder, so Room can upgrade a version 1 file
     * without recreating it.
     */
    private val migration: MigrationV1ToV2 = MigrationV1ToV2(1, 2)

    /**
     * Kotlin's lazy is synchronized by default, so the database is built once, on the first access
     * from any thread. Constructing SyncPersistence does not open the file.
     */
    private val databaseLazy: Lazy<AppDatabase> = lazy {
        val databaseBuilder = Room.databaseBuilder(mContext, AppDatabase::class.java, "bd_sync_sdk_v2.db")
        databaseBuilder.addMigrations(migration)
        databaseBuilder.build()
    }

    override fun insertMessage(item: SyncLogEntity): Long {
        return database.messageDao().insertMessage(item)
    }

    override fun clear() {
        database.messageDao().clear()
    }

    override fun listSessionsByIds(syncIds: MutableList<String>): MutableList<SyncCursorEntity> {
        return database.sessionDao().listSessionsByIds(syncIds)
    }

    override fun findSession(syncId: Long): SyncCursorEntity? {
        return database.sessionDao().findSession(syncId)
    }

    override fun listSessionsByUser(deviceInfo: AccountService.DeviceInfo): MutableList<SyncCursorEntity> {
        // If the device query throws, the error is reported and an empty list is filtered instead,
        // so callers get an empty result rather than an exception.
        val sessions = try {
            database.sessionDao().listSessionsByDevice(did = deviceInfo.did)
        } catch (t: Throwable) {
            t.printStackTrace()
            SyncErrorReporter.report(t, "exception when queryLocalSyncCursorInfo")
            ArrayList()
        }
        // Keep device-bucket cursors and the given user's cursors.
        val localSessions = ArrayList<SyncCursorEntity>()
        for (session in sessions) {
            // For example, with deviceInfo.uid "7": a Device bucket cursor with uid "3" is kept, a
            // non-device cursor with uid "3" is dropped, and any cursor with uid "7" is kept.
            if (session.consumeType == BucketType.Device || session.uid == deviceInfo.uid) {
                localSessions.add(session)
            }
        }

        return localSessions
    }

    override fun listAllSessions(): MutableList<SyncCursorEntity> {
        return database.sessionDao().listAllSessions()
    }

    override fun updateSessions(
            syncCursors: MutableList<SyncCursorEntity>,
            pendingDelete: MutableList<String>,
            businesses: MutableList<out BusinessEntity>) {
        // All three writes share one transaction, so an exception in any of them rolls back the
        // others. Businesses are replaced first, cursors are updated next, and the pendingDelete
        // ids are removed last.
        database.runInTransaction {
            database.sessionDao().replaceBusinesses(businesses)
            database.sessionDao().updateCursors(syncCursors)
            database.sessionDao().deleteBusinesses(pendingDelete)
        }
    }

    override fun listAllEntries(): MutableList<BusinessEntity> {
        return database.sessionDao().listAllBusinesses()
    }

    override fun saveRecords(logs: ArrayList<SyncRecordEntity>, newCursor: SyncCursorEntity) {
        // The records and the advanced cursor commit together, so the stored cursor moves only
        // along with the records saved for it.
        database.runInTransaction {
            database.recordDao().saveRecords(logs)
            database.sessionDao().updateCursors(arrayListOf(newCursor))
        }
    }

    override fun listRecordsByIds(syncIds: Set<Long>, offset: Int, count: Int): MutableList<SyncRecordEntity> {
        return database.recordDao().listRecordsByIds(syncIds, offset, count)
    }

    override fun deleteRecords(obj: List<SyncRecordEntity>): Boolean {
        return try {
            // Returns true only when at least one row was deleted. An empty list or an exception
            // gives false, and the exception is reported, not rethrown.
            database.recordDao().deleteRecords(obj) > 0
        } catch (e: Exception) {
            SyncManager.getInstance().report(e, "execute sql failed when deleteSyncLog")
            false
        }
    }

    override fun findItem(syncId: String, version: Long): SnapshotEntity {
        return database.recordDao().findItem(syncId, version)
    }

    override fun listItems(offset: Int, count: Int): MutableList<SnapshotEntity> {
        return database.recordDao().listItems(offset, count)
    }

    override fun replaceRecords(snapshot: SnapshotEntity, syncLogs: MutableList<out SyncRecordEntity>): Boolean {
        // The && short-circuits, so if insertItem reports 0 rows the records are not deleted.
        // deleteRecords catches its own exceptions, so a failed delete comes back as false rather
        // than as an exception.
        return database.runInTransaction(Callable {
            database.recordDao().insertItem(snapshot) > 0 && deleteRecords(syncLogs)
        })
    }

    override fun saveItem(it: SnapshotEntity) {
        database.recordDao().saveItem(it)
    }

    override fun listRecords(syncId: Long, offset: Int, count: Int): MutableList<SyncRecordEntity> {
        return try {
            // Lists only records with consume type OneByOne for this syncId, paged by offset and
            // count.
            database.recordDao().listRecords(syncId, offset, ConsumeType.OneByOne, count)
        } catch (t: Throwable) {
            t.printStackTrace()
            SyncManager.getInstance().report(t, t.message)
            Collections.emptyList()
        }
    }

    override fun listMessages(bucket: BucketType, did: String, count: Int): MutableList<SyncLogEntity> {
        return database.messageDao().listMessages(bucket, did, count)
    }

    override fun listMessagesByKey(bucket: BucketType, did: String, uid: String, count: Int): MutableList<SyncLogEntity> {
        return database.messageDao().listMessagesByKey(bucket, did, uid, count)
    }

    override fun attachMessages(undistributedUploads: MutableList<out SyncLogEntity>, syncCursor: SyncCursorEntity): Boolean {
        return try {
            database.runInTransaction(Callable {
                // Gives true only when at least one message row was attached and the session
                // offset row was updated. If no messages are attached, the offset update is
                // skipped. An exception ends the transaction without committing and is caught
                // below, which returns false.
                database.messageDao().attachMessages(undistributedUploads) > 0 && database.sessionDao().updateSessionOffset(syncCursor.syncId, syncCursor.cursor) > 0
            })
        } catch (e: Exception) {
            SyncManager.getInstance().report(e, "execute sql failed when updateUploadCursor")
            e.printStackTrace()
            false
        }
    }

    override fun listMessagesByName(syncId: String, count: Int): MutableList<SyncLogEntity> {
        return database.messageDao().listMessagesByName(syncId, count)
    }

    override fun deleteRange(bucket: Long, syncId: Long) {
        return database.messageDao().deleteRange(bucket, syncId)
    }

    override fun hasItem(syncId: String): Boolean {
        return try {
            // Deletes the snapshot, then the records, then the session for syncId as one unit. It
            // returns true once all three run without throwing, whatever their row counts. Any
            // exception rolls back all three and leads to false.
            database.runInTransaction(Callable<Boolean> {
                database.recordDao().deleteSnapshot(syncId)
                database.recordDao().deleteRecordsBySyncId(syncId)
                database.sessionDao().deleteSession(syncId = syncId)
                true
            })
        } catch (e: Exception) {
            e.printStackTrace()
            SyncManager.getInstance().report(e, "error when delete $syncId")
            false
        }
    }

    /**
     * Every DAO call goes through this getter, and the first call triggers the lazy build.
     */
    private val database: AppDatabase
        get() = databaseLazy.value

    internal class MigrationV1ToV2(fromVersion: Int, toVersion: Int) : Migration(fromVersion, toVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                // Adds a nullable req_id TEXT column, so rows that already exist get NULL in it.
                database.execSQL("ALTER TABLE t_synclog ADD COLUMN req_id TEXT")
            } catch (t: Throwable) {
                // The failure is logged and reported but not rethrown, so migrate returns normally
                // either way.
                SyncLogger.error("room database migrate v1 -> v2 failed :" + Log.getStackTraceString(t))
                SyncErrorReporter.report(t, "room database migrate v1 -> v2 failed ,exception: " + Log.getStackTraceString(t))
            }
        }
    }

}
