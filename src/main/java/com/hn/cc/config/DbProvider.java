/*
 * Process-wide wrapper around one SQLiteOpenHelper. setChangeListener names the database and
 * version and supplies the create and upgrade hooks; every query method then asks db() for a
 * writable database. Until a helper exists, or when opening fails, writes return -1 and reads
 * return false or null instead of throwing. Opening is lazy, so the create or upgrade hook runs on
 * the first query after setChangeListener, not inside it.
 */
package com.hn.cc.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.SparseArray;

/**
 * 本地数据库：setChangeListener 打开（建表、升级），其余为表的增删改查；未打开时返回 -1、false 或 null
 */
public class DbProvider {

    private static DbProvider instance;

    private final Context context;

    private SQLiteOpenHelper helper;

    private DbProvider(Context context) {
        // Holds the application context when there is one, so the singleton does not keep an
        // activity alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The context matters only on the first call; later calls return the existing instance
     * whatever they pass.
     */
    public static synchronized DbProvider getInstance(Context context) {
        if (instance == null) {
            instance = new DbProvider(context);
        }
        return instance;
    }

    public synchronized void setChangeListener(String dbName, int version, final DatabaseCallback callback) {
        // Closing the old helper before replacing it lets one instance switch databases; databases
        // already returned by db() close with it.
        if (helper != null) {
            helper.close();
        }
        helper = new SQLiteOpenHelper(context, dbName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(db, oldVersion, newVersion);
            }
        };
    }

    /**
     * Opening may run onCreate or onUpgrade; an exception there is printed and reported as null.
     */
    private synchronized SQLiteDatabase db() {
        try {
            return helper == null ? null : helper.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public long insert(String table, ContentValues values) {
        SQLiteDatabase db = db();
        return db == null ? -1 : db.insert(table, null, values);
    }

    public int update(String table, ContentValues values, String where, String[] whereArgs) {
        SQLiteDatabase db = db();
        return db == null ? -1 : db.update(table, values, where, whereArgs);
    }

    public int delete(String table, String where, String[] whereArgs) {
        SQLiteDatabase db = db();
        return db == null ? -1 : db.delete(table, where, whereArgs);
    }

    public boolean exists(String table, String where, String[] whereArgs) {
        SQLiteDatabase db = db();
        if (db == null) {
            return false;
        }
        // Limit "1" fetches at most one row, since only existence matters.
        Cursor cursor = db.query(table, null, where, whereArgs, null, null, null, "1");
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public <T extends BaseRecord> T queryOne(String table, String where, String[] whereArgs, RecordHandler<T> handler) {
        SQLiteDatabase db = db();
        if (db == null) {
            return null;
        }
        Cursor cursor = db.query(table, null, where, whereArgs, null, null, null, "1");
        try {
            // Only the first matching row is read, and the handler turns it into a record.
            return cursor.moveToFirst() ? handler.read(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public <T extends BaseRecord> SparseArray<T> queryMap(String table, String[] columns, String selection,
                                                          String[] selectionArgs, EntryColumns entryColumns,
                                                          RecordHandler<T> handler) {
        SQLiteDatabase db = db();
        if (db == null) {
            return null;
        }
        SparseArray<T> result = new SparseArray<>();
        Cursor cursor = db.query(table, columns, selection, selectionArgs, null, null, null);
        try {
            // Without EntryColumns, or when the key column is absent from the selected columns,
            // rows are keyed by position 0, 1, 2 and so on. Otherwise they are keyed by the key
            // column's int value, so duplicate keys keep the last row read.
            int keyIndex = entryColumns == null ? -1 : cursor.getColumnIndex(entryColumns.keyColumn);
            while (cursor.moveToNext()) {
                result.put(keyIndex < 0 ? cursor.getPosition() : cursor.getInt(keyIndex), handler.read(cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
