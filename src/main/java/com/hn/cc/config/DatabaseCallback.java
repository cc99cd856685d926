/*
 * Hooks that DbProvider passes through from SQLiteOpenHelper, to create the tables and migrate
 * them between versions.
 */
package com.hn.cc.config;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseCallback {
    void onCreate(SQLiteDatabase db);

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
