/*
 * Stores, deletes and lists rows of the `user_info` SQLite table through Room, mapping each row to
 * and from a `UserInfoData` object with 33 columns. The constructor builds two adapters that hold
 * the SQL and the field-to-parameter binding. `insertUserInfo` and `deleteAccount` run those
 * adapters inside a transaction. Two read methods run the same query, newest `login_time` first,
 * and map rows back by column name. `getHistoryAccount` wraps the query in LiveData that re-runs
 * whenever the table changes. `getHistoryAccountByThread` runs it once on the calling thread.
 */
package com.bytedance.ttgame.module.database.api;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method goes through the single `RoomDatabase` passed to the constructor, so all reads and
 * writes share its connection, transactions and invalidation tracking.
 */
public final class UserInfoDao_Impl implements UserInfoDao {
  /**
   * Used for transactions, the invalidation tracker and raw queries; all three DAO paths depend on
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused, so the INSERT statement text and its binding logic are defined in one
   * place for every call to `insertUserInfo`.
   */
  private final EntityInsertionAdapter<UserInfoData> __insertionAdapterOfUserInfoData;

  /**
   * Built once and reused by `deleteAccount`; it binds only the `user_id` of the entity it is
   * given.
   */
  private final EntityDeletionOrUpdateAdapter<UserInfoData> __deletionAdapterOfUserInfoData;

  /**
   * The adapters are created here rather than per call, so both write methods reuse the same
   * statement definitions.
   */
  public UserInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfoData = new EntityInsertionAdapter<UserInfoData>(__db) {
      @Override
      public String createQuery() {
        // `INSERT OR REPLACE` means a new row that clashes with an existing one on a primary key
        // or unique constraint deletes the old row and writes the new one, so inserting the same
        // account twice does not throw. The 33 column names and 33 placeholders must stay in the
        // same order as the positions used in `bind`.
        return "INSERT OR REPLACE INTO `user_info` (`user_id`,`nickname`,`avatar_url`,`token`,`is_verified`,`user_type`,`is_pay`,`is_bound`,`login_time`,`has_pwd`,`mobile`,`sdk_open_id`,`tt_user_id`,`email`,`aweme_name`,`toutiao_name`,`can_bind_visitor`,`login_way`,`connect_infos`,`aweme_sec_platform_uid`,`uuid`,`multi_bind_status`,`conflict_user_id`,`is_sc_login`,`account_code`,`encrypted`,`huoshan_name`,`xigua_name`,`taptap_name`,`cancel_logoff`,`aweme_is_new`,`toutiao_is_new`,`need_parent_verify`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter positions are 1-based and follow the column list above. Adding or reordering a
      // column means changing the SQL, this method and both read loops together.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfoData value) {
        // `userId` is a primitive long, so it is always bound, never null. It is also the only
        // value the delete statement matches on.
        stmt.bindLong(1, value.userId);
        // Each nullable string is bound as SQL NULL when the field is null. Calling `bindString`
        // with null is not allowed, which is why every string column repeats this branch.
        if (value.nickname == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.nickname);
        }
        if (value.avatarUrl == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.avatarUrl);
        }
        if (value.token == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.token);
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0. The read loops turn any
        // nonzero value back into true.
        _tmp = value.isVerified ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // `userType` is an int and is stored unchanged, with no range check.
        stmt.bindLong(6, value.userType);
        final int _tmp_1;
        _tmp_1 = value.isPay ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isBound ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        // `loginTime` is the sort key of both read queries, so the value written here decides
        // where the account appears in the history list.
        stmt.bindLong(9, value.loginTime);
        final int _tmp_3;
        _tmp_3 = value.hasPwd ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        if (value.mobile == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.mobile);
        }
        if (value.sdkOpenId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.sdkOpenId);
        }
        stmt.bindLong(13, value.ttUserId);
        if (value.email == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.email);
        }
        if (value.awemeName == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.awemeName);
        }
        if (value.toutiaoName == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.toutiaoName);
        }
        final int _tmp_4;
        _tmp_4 = value.canBindVisitor ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        stmt.bindLong(18, value.loginWay);
        // The `connect_infos` list is turned into one string by `ConnectListConverter` before
        // binding. If the converter returns null, the column is written as NULL.
        final String _tmp_5 = ConnectListConverter.connectInfoDataListToString(value.connect_infos);
        if (_tmp_5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_5);
        }
        if (value.awemeSecPlatformUid == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.awemeSecPlatformUid);
        }
        if (value.uuid == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.uuid);
        }
        final int _tmp_6;
        _tmp_6 = value.multiBindStatus ? 1 : 0;
        stmt.bindLong(22, _tmp_6);
        stmt.bindLong(23, value.conflictUserId);
        // `isScLogin` is an int field, not a boolean, so it is bound as is and not squeezed to
        // 0/1. A stored value of 2 reads back as 2.
        stmt.bindLong(24, value.isScLogin);
        if (value.accountCode == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.accountCode);
        }
        final int _tmp_7;
        _tmp_7 = value.encrypted ? 1 : 0;
        stmt.bindLong(26, _tmp_7);
        if (value.huoshanName == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.huoshanName);
        }
        if (value.xiguaName == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.xiguaName);
        }
        if (value.taptapName == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.taptapName);
        }
        final int _tmp_8;
        _tmp_8 = value.cancelLogoff ? 1 : 0;
        stmt.bindLong(30, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.isAwemeNew ? 1 : 0;
        stmt.bindLong(31, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.isToutiaoNew ? 1 : 0;
        stmt.bindLong(32, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.needParentVerify ? 1 : 0;
        // Position 33 is the last placeholder. A count that does not match the SQL would fail when
        // the statement is bound.
        stmt.bindLong(33, _tmp_11);
      }
    };
    // Deletion matches only on the primary key, so the other fields of the passed object are
    // ignored. An object whose `userId` matches no row deletes nothing.
    this.__deletionAdapterOfUserInfoData = new EntityDeletionOrUpdateAdapter<UserInfoData>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause uses `user_id` alone. Two objects with equal `userId` but different
        // other fields delete the same row.
        return "DELETE FROM `user_info` WHERE `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfoData value) {
        // The only parameter is the entity's `userId`, at position 1.
        stmt.bindLong(1, value.userId);
      }
    };
  }

  /**
   * Runs the insert-or-replace in its own transaction. Because the adapter's SQL uses OR REPLACE,
   * an existing row for the same key is overwritten and not duplicated.
   */
  @Override
  public void insertUserInfo(final UserInfoData userInfo) {
    // Room rejects this blocking call if the current thread is inside a suspending (coroutine)
    // transaction, which would otherwise risk a deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserInfoData.insert(userInfo);
      // Marking success before `endTransaction` commits the write. If `insert` throws, this line
      // is skipped and the transaction is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, so a failed insert never leaves the database stuck in an open
      // transaction.
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows deleted. It is 1 when a row with the account's `user_id` exists and
   * 0 when none does. Under the single-key WHERE clause a value above 1 is possible only if
   * several rows share that `user_id`.
   */
  @Override
  public int deleteAccount(final UserInfoData account) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // `handle` binds and runs the DELETE and returns the affected row count. The running total
      // starts at 0, so it holds just this one call's count.
      _total +=__deletionAdapterOfUserInfoData.handle(account);
      __db.setTransactionSuccessful();
      // The count is returned from inside `try`, but `finally` still runs first and commits the
      // transaction before the caller gets the value.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns LiveData instead of a list. The query runs on Room's background executor, and it runs
   * again each time `user_info` is invalidated by a write while the LiveData has active observers.
   */
  @Override
  public LiveData<List<UserInfoData>> getHistoryAccount() {
    // Descending order puts the most recent login first. For login times 100, 300 and 200, the
    // list order is 300, 200, 100.
    final String _sql = "select * from user_info order by login_time desc";
    // The query takes zero bind arguments. The acquired statement is kept for the lifetime of the
    // LiveData because the callable may run it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the `user_info` table. The `false` flag means the query is not wrapped in a
    // transaction. Any insert or delete through this DAO triggers a fresh emission.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_info"}, false, new Callable<List<UserInfoData>>() {
      @Override
      public List<UserInfoData> call() throws Exception {
        // The cursor is opened fresh on every run of the callable and closed in the `finally`
        // below, so each emission reflects the current table.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the row loop. If a column is
          // missing, the lookup throws before any row is read, which surfaces schema mismatches
          // early.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfIsVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_verified");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_type");
          final int _cursorIndexOfIsPay = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pay");
          final int _cursorIndexOfIsBound = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bound");
          final int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "login_time");
          final int _cursorIndexOfHasPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "has_pwd");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfSdkOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_open_id");
          final int _cursorIndexOfTtUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "tt_user_id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAwemeName = CursorUtil.getColumnIndexOrThrow(_cursor, "aweme_name");
          final int _cursorIndexOfToutiaoName = CursorUtil.getColumnIndexOrThrow(_cursor, "toutiao_name");
          final int _cursorIndexOfCanBindVisitor = CursorUtil.getColumnIndexOrThrow(_cursor, "can_bind_visitor");
          final int _cursorIndexOfLoginWay = CursorUtil.getColumnIndexOrThrow(_cursor, "login_way");
          final int _cursorIndexOfConnectInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "connect_infos");
          final int _cursorIndexOfAwemeSecPlatformUid = CursorUtil.getColumnIndexOrThrow(_cursor, "aweme_sec_platform_uid");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfMultiBindStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "multi_bind_status");
          final int _cursorIndexOfConflictUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_user_id");
          final int _cursorIndexOfIsScLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sc_login");
          final int _cursorIndexOfAccountCode = CursorUtil.getColumnIndexOrThrow(_cursor, "account_code");
          final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted");
          final int _cursorIndexOfHuoshanName = CursorUtil.getColumnIndexOrThrow(_cursor, "huoshan_name");
          final int _cursorIndexOfXiguaName = CursorUtil.getColumnIndexOrThrow(_cursor, "xigua_name");
          final int _cursorIndexOfTaptapName = CursorUtil.getColumnIndexOrThrow(_cursor, "taptap_name");
          final int _cursorIndexOfCancelLogoff = CursorUtil.getColumnIndexOrThrow(_cursor, "cancel_logoff");
          final int _cursorIndexOfIsAwemeNew = CursorUtil.getColumnIndexOrThrow(_cursor, "aweme_is_new");
          final int _cursorIndexOfIsToutiaoNew = CursorUtil.getColumnIndexOrThrow(_cursor, "toutiao_is_new");
          final int _cursorIndexOfNeedParentVerify = CursorUtil.getColumnIndexOrThrow(_cursor, "need_parent_verify");
          // The list is sized to the row count. An empty table yields an empty list, never null.
          final List<UserInfoData> _result = new ArrayList<UserInfoData>(_cursor.getCount());
          // Each row becomes a new `UserInfoData` object, and fields are copied column by column
          // in the same order the insert binds them.
          while(_cursor.moveToNext()) {
            final UserInfoData _item;
            _item = new UserInfoData();
            _item.userId = _cursor.getLong(_cursorIndexOfUserId);
            _item.nickname = _cursor.getString(_cursorIndexOfNickname);
            _item.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            _item.token = _cursor.getString(_cursorIndexOfToken);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsVerified);
            // Any nonzero stored integer maps to true. For example, 1 and 5 both give true, and
            // only 0 gives false.
            _item.isVerified = _tmp != 0;
            _item.userType = _cursor.getInt(_cursorIndexOfUserType);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPay);
            _item.isPay = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBound);
            _item.isBound = _tmp_2 != 0;
            _item.loginTime = _cursor.getLong(_cursorIndexOfLoginTime);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasPwd);
            _item.hasPwd = _tmp_3 != 0;
            _item.mobile = _cursor.getString(_cursorIndexOfMobile);
            _item.sdkOpenId = _cursor.getString(_cursorIndexOfSdkOpenId);
            _item.ttUserId = _cursor.getLong(_cursorIndexOfTtUserId);
            _item.email = _cursor.getString(_cursorIndexOfEmail);
            _item.awemeName = _cursor.getString(_cursorIndexOfAwemeName);
            _item.toutiaoName = _cursor.getString(_cursorIndexOfToutiaoName);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCanBindVisitor);
            _item.canBindVisitor = _tmp_4 != 0;
            _item.loginWay = _cursor.getInt(_cursorIndexOfLoginWay);
            // The stored string goes back through `ConnectListConverter` to rebuild the list, the
            // reverse of the conversion used when binding position 19.
            _item.connect_infos = ConnectListConverter.stringToconnectInfoDataList(_cursor.getString(_cursorIndexOfConnectInfos));
            _item.awemeSecPlatformUid = _cursor.getString(_cursorIndexOfAwemeSecPlatformUid);
            _item.uuid = _cursor.getString(_cursorIndexOfUuid);
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfMultiBindStatus);
            _item.multiBindStatus = _tmp_5 != 0;
            _item.conflictUserId = _cursor.getLong(_cursorIndexOfConflictUserId);
            _item.isScLogin = _cursor.getInt(_cursorIndexOfIsScLogin);
            _item.accountCode = _cursor.getString(_cursorIndexOfAccountCode);
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfEncrypted);
            _item.encrypted = _tmp_6 != 0;
            _item.huoshanName = _cursor.getString(_cursorIndexOfHuoshanName);
            _item.xiguaName = _cursor.getString(_cursorIndexOfXiguaName);
            _item.taptapName = _cursor.getString(_cursorIndexOfTaptapName);
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfCancelLogoff);
            _item.cancelLogoff = _tmp_7 != 0;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsAwemeNew);
            _item.isAwemeNew = _tmp_8 != 0;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsToutiaoNew);
            _item.isToutiaoNew = _tmp_9 != 0;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfNeedParentVerify);
            _item.needParentVerify = _tmp_10 != 0;
            _result.add(_item);
          }
          // The finished list is returned before the cursor is closed in `finally`. It holds
          // detached objects, so it stays valid after the cursor closes.
          return _result;
        } finally {
          // Closes the cursor whether mapping succeeds or throws. Without this, each re-run would
          // leak a cursor.
          _cursor.close();
        }
      }

      // The shared statement cannot be released after one run, because the LiveData re-runs the
      // callable. It is returned to Room's pool only when the callable object itself is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same query and mapping as `getHistoryAccount`, but it runs once, synchronously, on the
   * caller's thread and returns a plain list. It therefore blocks and should not run where
   * blocking is not allowed.
   */
  @Override
  public List<UserInfoData> getHistoryAccountByThread() {
    final String _sql = "select * from user_info order by login_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked before the query opens, so a call from inside a suspending transaction fails without
    // acquiring a cursor.
    __db.assertNotSuspendingTransaction();
    // Unlike the LiveData path, this cursor is opened exactly once, so the statement can be
    // released in the same `finally` block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Name-based index lookup, as in the LiveData version. A table missing any of the 33 columns
      // throws here.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfIsVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_verified");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_type");
      final int _cursorIndexOfIsPay = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pay");
      final int _cursorIndexOfIsBound = CursorUtil.getColumnIndexOrThrow(_cursor, "is_bound");
      final int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "login_time");
      final int _cursorIndexOfHasPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "has_pwd");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfSdkOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_open_id");
      final int _cursorIndexOfTtUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "tt_user_id");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfAwemeName = CursorUtil.getColumnIndexOrThrow(_cursor, "aweme_name");
      final int _cursorIndexOfToutiaoName = CursorUtil.getColumnIndexOrThrow(_cursor, "toutiao_name");
      final int _cursorIndexOfCanBindVisitor = CursorUtil.getColumnIndexOrThrow(_cursor, "can_bind_visitor");
      final int _cursorIndexOfLoginWay = CursorUtil.getColumnIndexOrThrow(_cursor, "login_way");
      final int _cursorIndexOfConnectInfos = CursorUtil.getColumnIndexOrThrow(_cursor, "connect_infos");
      final int _cursorIndexOfAwemeSecPlatformUid = CursorUtil.getColumnIndexOrThrow(_cursor, "aweme_sec_platform_uid");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfMultiBindStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "multi_bind_status");
      final int _cursorIndexOfConflictUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "conflict_user_id");
      final int _cursorIndexOfIsScLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sc_login");
      final int _cursorIndexOfAccountCode = CursorUtil.getColumnIndexOrThrow(_cursor, "account_code");
      final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted");
      final int _cursorIndexOfHuoshanName = CursorUtil.getColumnIndexOrThrow(_cursor, "huoshan_name");
      final int _cursorIndexOfXiguaName = CursorUtil.getColumnIndexOrThrow(_cursor, "xigua_name");
      final int _cursorIndexOfTaptapName = CursorUtil.getColumnIndexOrThrow(_cursor, "taptap_name");
      final int _cursorIndexOfCancelLogoff = CursorUtil.getColumnIndexOrThrow(_cursor, "cancel_logoff");
      final int _cursorIndexOfIsAwemeNew = CursorUtil.getColumnIndexOrThrow(_cursor, "aweme_is_new");
      final int _cursorIndexOfIsToutiaoNew = CursorUtil.getColumnIndexOrThrow(_cursor, "toutiao_is_new");
      final int _cursorIndexOfNeedParentVerify = CursorUtil.getColumnIndexOrThrow(_cursor, "need_parent_verify");
      // Sized to the row count; an empty table returns an empty list.
      final List<UserInfoData> _result = new ArrayList<UserInfoData>(_cursor.getCount());
      // Rows arrive newest `login_time` first, and that order is kept in the returned list.
      while(_cursor.moveToNext()) {
        final UserInfoData _item;
        _item = new UserInfoData();
        _item.userId = _cursor.getLong(_cursorIndexOfUserId);
        _item.nickname = _cursor.getString(_cursorIndexOfNickname);
        _item.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        _item.token = _cursor.getString(_cursorIndexOfToken);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsVerified);
        _item.isVerified = _tmp != 0;
        _item.userType = _cursor.getInt(_cursorIndexOfUserType);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPay);
        _item.isPay = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBound);
        _item.isBound = _tmp_2 != 0;
        _item.loginTime = _cursor.getLong(_cursorIndexOfLoginTime);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasPwd);
        _item.hasPwd = _tmp_3 != 0;
        _item.mobile = _cursor.getString(_cursorIndexOfMobile);
        _item.sdkOpenId = _cursor.getString(_cursorIndexOfSdkOpenId);
        _item.ttUserId = _cursor.getLong(_cursorIndexOfTtUserId);
        _item.email = _cursor.getString(_cursorIndexOfEmail);
        _item.awemeName = _cursor.getString(_cursorIndexOfAwemeName);
        _item.toutiaoName = _cursor.getString(_cursorIndexOfToutiaoName);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanBindVisitor);
        _item.canBindVisitor = _tmp_4 != 0;
        _item.loginWay = _cursor.getInt(_cursorIndexOfLoginWay);
        // The list is rebuilt with the same converter used by the LiveData path, so both read
        // methods produce identical objects for the same row.
        _item.connect_infos = ConnectListConverter.stringToconnectInfoDataList(_cursor.getString(_cursorIndexOfConnectInfos));
        _item.awemeSecPlatformUid = _cursor.getString(_cursorIndexOfAwemeSecPlatformUid);
        _item.uuid = _cursor.getString(_cursorIndexOfUuid);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfMultiBindStatus);
        _item.multiBindStatus = _tmp_5 != 0;
        _item.conflictUserId = _cursor.getLong(_cursorIndexOfConflictUserId);
        _item.isScLogin = _cursor.getInt(_cursorIndexOfIsScLogin);
        _item.accountCode = _cursor.getString(_cursorIndexOfAccountCode);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfEncrypted);
        _item.encrypted = _tmp_6 != 0;
        _item.huoshanName = _cursor.getString(_cursorIndexOfHuoshanName);
        _item.xiguaName = _cursor.getString(_cursorIndexOfXiguaName);
        _item.taptapName = _cursor.getString(_cursorIndexOfTaptapName);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCancelLogoff);
        _item.cancelLogoff = _tmp_7 != 0;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsAwemeNew);
        _item.isAwemeNew = _tmp_8 != 0;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsToutiaoNew);
        _item.isToutiaoNew = _tmp_9 != 0;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfNeedParentVerify);
        _item.needParentVerify = _tmp_10 != 0;
        _result.add(_item);
      }
      // Returning from inside `try` still runs the `finally` cleanup before the caller gets the
      // list.
      return _result;
    } finally {
      // The cursor is closed before the statement is released, because the cursor was created from
      // that statement.
      _cursor.close();
      // Single use, so the statement goes straight back to Room's pool instead of waiting for
      // finalization as in `getHistoryAccount`.
      _statement.release();
    }
  }
}
