/*
 * Room data access over t_cursor, t_synclog and snapshots. Each sync_id has one cursor row, and
 * its logs are keyed by sync_id plus sync_cursor. Cursor rows are written insert-first: the IGNORE
 * insert keeps any existing row, and a negative id leads to an UPDATE of only the server or report
 * cursor. Transactional methods pair log or snapshot writes with cursor changes so they commit
 * together.
 */
package com.bytedance.sync.persistence.intermediate;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.bytedance.sync.persistence.snapshot.SnapshotEntity;
import com.bytedance.sync.protocal.BucketType;
import com.bytedance.sync.protocal.ConsumeType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

@Dao
public abstract class SyncDao {
	public static ChangeQuickRedirect patchRedirect;

	/**
	 * REPLACE overwrites a stored log with the same sync_id and sync_cursor.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	public abstract void insertLogs(SyncLogEntity... logs);

	@Delete
	public abstract int deleteLogs(SyncLogEntity[] logs);

	/**
	 * Room returns -1 when the IGNORE strategy skips a conflicting row, which the
	 * insertCursorIfAbsent methods check for.
	 */
	@Insert(onConflict = OnConflictStrategy.IGNORE)
	public abstract long insertCursor(CursorEntity cursor);

	@Transaction
	public void insertLogsAndCursor(CursorEntity cursor, SyncLogEntity... logs) {
		if (PatchProxy.proxy(new Object[]{cursor, logs}, this, patchRedirect, false, "7c0819958791b0dd0a5cc7b8a77a757a") != null) {
			return;
		}

		// Logs go in first, then the cursor row is created or has its server_cursor updated, all
		// inside one transaction.
		insertLogs(logs);
		insertCursorIfAbsentWithServer(cursor);
	}

	public void insertCursorIfAbsentWithReport(CursorEntity cursor) {
		if (PatchProxy.proxy(new Object[]{cursor}, this, patchRedirect, false, "b10a7e0776226d6f7f9b923dfc702b93") != null) {
			return;
		}

		// The insert is ignored on conflict, so the existing row is updated instead
		long id = insertCursor(cursor);
		// A negative id means a row with this sync_id already existed; only report_cursor, did,
		// uid and bucket are overwritten, leaving the server and client cursors as they were.
		if (id < 0) {
			updateReportCursor(cursor.did, cursor.uid, cursor.syncId, cursor.bucket, cursor.reportCursor);
		}
	}

	public void insertCursorIfAbsentWithServer(CursorEntity cursor) {
		if (PatchProxy.proxy(new Object[]{cursor}, this, patchRedirect, false, "1437125560f0e6f17ac7c1d69806043d") != null) {
			return;
		}

		// The insert is ignored on conflict, so the existing row is updated instead
		long id = insertCursor(cursor);
		// Same flow as the report variant, but the existing row gets the new server_cursor
		// together with did, uid and bucket.
		if (id < 0) {
			updateServerCursor(cursor.did, cursor.uid, cursor.syncId, cursor.bucket, cursor.serverCursor);
		}
	}

	@Query("SELECT * from t_cursor WHERE bucket = :bucket AND did=:did AND uid=:uid ")
	public abstract CursorEntity findCursorByKey(BucketType bucket, String did, String uid);

	@Query("SELECT * FROM t_cursor WHERE did == :did")
	public abstract List<CursorEntity> findCursorsByDid(String did);

	@Query("SELECT * FROM t_cursor WHERE sync_id == :syncId")
	public abstract CursorEntity findCursorBySyncId(String syncId);

	@Query("SELECT * FROM t_synclog ORDER BY sync_cursor ASC LIMIT :size")
	public abstract List<SyncLogEntity> findLogs(int size);

	/**
	 * Pages through one sync_id's logs ordered by business, then sync_cursor; for example size 20
	 * and offset 40 returns the third page of 20.
	 */
	@Query("SELECT * FROM t_synclog WHERE sync_id = :syncId ORDER BY business, sync_cursor ASC LIMIT :size offset :offset")
	public abstract List<SyncLogEntity> findLogsBySyncId(long syncId, int size, int offset);

	@Query("SELECT * FROM t_synclog WHERE did=:did AND user_id = :uid AND business = :business AND consume_type = :type ORDER BY sync_cursor ASC")
	public abstract List<SyncLogEntity> findLogsByConsumeType(String did, String uid, long business, ConsumeType type);

	@Query("DELETE FROM t_synclog WHERE sync_id == :syncId")
	public abstract void deleteLogsBySyncId(long syncId);

	/**
	 * The WHERE clause lets the client cursor only move forward: with 5 stored, passing 3 leaves 5
	 * and passing 8 sets 8.
	 */
	@Query("UPDATE t_cursor SET client_cursor = :clientCursor WHERE sync_id = :syncId AND client_cursor < :clientCursor")
	public abstract long updateClientCursor(long syncId, long clientCursor);

	@Query("UPDATE t_cursor SET server_cursor = :serverCursor,did=:did,uid=:uid,bucket=:bucket WHERE sync_id = :syncId ")
	protected abstract void updateServerCursor(String did, String uid, long syncId, BucketType bucket, long serverCursor);

	/**
	 * report_cursor is left unchanged.
	 */
	@Query("UPDATE t_cursor SET server_cursor = 0,client_cursor = 0 WHERE sync_id = :syncId ")
	public abstract void resetCursors(long syncId);

	@Query("UPDATE t_cursor SET report_cursor = :reportCursor,did=:did,uid=:uid,bucket=:bucket WHERE sync_id = :syncId ")
	protected abstract void updateReportCursor(String did, String uid, long syncId, BucketType bucket, Long reportCursor);

	@Query("UPDATE t_cursor SET report_cursor = :cursor WHERE sync_id = :syncId ")
	public abstract void updateReportCursorTo(long cursor, long syncId);

	@Query("SELECT report_cursor FROM t_cursor WHERE sync_id=:syncId")
	public abstract long findReportCursor(String syncId);

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	public abstract long insertSnapshot(SnapshotEntity snapshotEntity);

	@Transaction
	public boolean applySnapshot(SnapshotEntity snapshot, SyncLogEntity[] logs) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{snapshot, logs}, this, patchRedirect, false, "fcd8574691a1b0f8544434c7adcfa4b3");
		if (proxyResult != null) {
			return (Boolean) proxyResult.result;
		}

		// && short-circuits, so if insertSnapshot returns no positive row id the logs are not
		// deleted; the result is true only when both steps report success.
		boolean success = (insertSnapshot(snapshot) > 0) && (deleteLogs(logs) > 0);
		// Runs whatever success was and, like any updateClientCursor call, only raises
		// client_cursor up to the snapshot's syncCursor.
		updateClientCursor(snapshot.syncId, snapshot.syncCursor);
		return success;
	}
}
