/*
 * One row of the EntryDao table held as public fields. fromCursor reads it from a Cursor and
 * toContentValues writes it back, and both use the same EntryDao column names.
 */
package com.hn.cc.config;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 本地记录
 */
public class LocalRecord extends BaseRecord {
    public String name;
    public String path;
    public String url;
    public String status;
    public String time;
    public String extra;
    public String content;
    public int count;

    private static String text(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // A column missing from the cursor leaves the field null instead of throwing.
        return index < 0 ? null : cursor.getString(index);
    }

    /**
     * Fills this object in place and returns it, so a new instance can be read in one chained
     * call.
     */
    public LocalRecord fromCursor(Cursor cursor) {
        name = text(cursor, EntryDao.COLUMN_KEY);
        path = text(cursor, EntryDao.COLUMN_PATH);
        url = text(cursor, EntryDao.COLUMN_URL);
        status = text(cursor, EntryDao.COLUMN_STATE);
        time = text(cursor, EntryDao.COLUMN_TIME);
        extra = text(cursor, EntryDao.COLUMN_EXTRA);
        content = text(cursor, EntryDao.COLUMN_DATA);
        int index = cursor.getColumnIndex(EntryDao.COLUMN_VALUE);
        // A missing count column gives 0.
        count = index < 0 ? 0 : cursor.getInt(index);
        return this;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(EntryDao.COLUMN_KEY, name);
        values.put(EntryDao.COLUMN_PATH, path);
        values.put(EntryDao.COLUMN_URL, url);
        values.put(EntryDao.COLUMN_STATE, status);
        values.put(EntryDao.COLUMN_TIME, time);
        values.put(EntryDao.COLUMN_EXTRA, extra);
        values.put(EntryDao.COLUMN_DATA, content);
        // Every column is put, nulls included, so an update with these values also sets to NULL
        // the columns whose fields are null.
        values.put(EntryDao.COLUMN_VALUE, count);
        return values;
    }
}
