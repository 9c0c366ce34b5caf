/*
 * Keeps host and ip pairs in a SQLite table whose primary key is the pair itself, so each pair is
 * stored at most once. The query, insert and delete methods are synchronized on this helper, so
 * calls from different threads run one after another. queryAll returns every pair, and an empty
 * table gives an empty list.
 */
package com.alibaba.sdk.android.httpdns.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The host cache's database: one table of host and ip pairs, one row for each pair.
 */
public class CacheDatabase extends SQLiteOpenHelper {
    private static final String DB_NAME = "httpdns_host_cache.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "host";
    private static final String COL_HOST = "host";
    private static final String COL_IP = "ip";

    public CacheDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite key (host, ip) lets one host have several ips but rejects a repeated pair.
        db.execSQL("CREATE TABLE " + TABLE + " (" + COL_HOST + " TEXT NOT NULL, " + COL_IP + " TEXT NOT NULL, "
                + "PRIMARY KEY (" + COL_HOST + ", " + COL_IP + "))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized List<HostRecord> queryAll() {
        List<HostRecord> records = new ArrayList<>();
        // The columns are requested as host then ip, which matches the indexes 0 and 1 read below.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{COL_HOST, COL_IP}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                records.add(new HostRecord(cursor.getString(0), cursor.getString(1)));
            }
        }
        return records;
    }

    /** A pair already stored stays as it is. */
    public synchronized void insert(HostRecord record) {
        ContentValues values = new ContentValues();
        values.put(COL_HOST, record.host);
        values.put(COL_IP, record.ip);
        // CONFLICT_IGNORE turns a duplicate pair into a no-op rather than an error.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public synchronized void delete(String host, String ip) {
        // Because host and ip together form the key, this removes at most one row. An unknown pair
        // changes nothing.
        getWritableDatabase().delete(TABLE, COL_HOST + " = ? AND " + COL_IP + " = ?", new String[]{host, ip});
    }
}
