/*
 * Static helpers that check the context and table name, then pass each request to the shared
 * DbProvider instance. saveOrUpdate joins queryOne with insert or update to get upsert behaviour.
 * The query helpers hand rows to a caller's RecordHandler. Invalid input gives -1 for writes, null
 * for lookups, and false for existence checks.
 */
package com.hn.cc.config;

import android.content.ContentValues;
import android.content.Context;
import android.util.SparseArray;

public class DbHelper {

    // Inserts when no row matches the selection, otherwise updates; -1 on invalid input
    public static <T extends BaseRecord> long saveOrUpdate(Context context, String table, String where,
                                                           String[] whereArgs, EntryColumns columns,
                                                           ContentValues value, RecordHandler<T> handler) {
        // A null value or handler returns -1 before the provider is touched.
        if (isValidTable(context, table) && value != null && handler != null) {
            // The matching row is read through the handler only to see whether one exists; a null
            // result picks the insert path.
            T t = queryOne(context, table, where, whereArgs, handler);
            if (t == null)
                return DbProvider.getInstance(context).insert(table, value);
            else return update(context, table, where, whereArgs, value);
        } else
            return -1L;
    }

    public static boolean hasRecords(Context context, String table) {
        // Passing a null selection and args means any row in the table counts.
        return isValidTable(context, table) && DbProvider.getInstance(context).exists(table, null, null);
    }

    public static boolean hasMatching(Context context, String table, String where, String[] whereArgs) {
        return isValidTable(context, table) && DbProvider.getInstance(context).exists(table, where, whereArgs);
    }

    public static <T extends BaseRecord> SparseArray<T> queryMap(Context context, String table, String[] columns,
                                                                 String selection, String[] selectionArgs,
                                                                 EntryColumns entryColumns, RecordHandler<T> handler) {
        // Invalid input gives null, not an empty map, so callers must null-check.
        if (!isValidTable(context, table) || handler == null)
            return null;
        DbProvider provider = DbProvider.getInstance(context);
        return provider.queryMap(table, columns, selection, selectionArgs, entryColumns, handler);
    }

    public static <T extends BaseRecord> T queryOne(Context context, String table, String where,
                                                    String[] whereArgs, RecordHandler<T> handler) {
        // The provider result is cast unchecked to T, so the handler's record type must match the
        // caller's T.
        return isValidTable(context, table) && handler != null ? (T) DbProvider.getInstance(context).queryOne(table,
                where, whereArgs, handler) : null;
    }

    /**
     * The context and table are not checked here, unlike the other helpers.
     */
    public static void setChangeListener(Context context, String table, int id, DatabaseCallback callback) {
        DbProvider.getInstance(context).setChangeListener(table, id, callback);
    }

    public static int update(Context context, String table, String where, String[] whereArgs, ContentValues value) {
        // -1 marks an invalid table; value and the selection are passed on unchecked.
        return isValidTable(context, table) ? DbProvider.getInstance(context).update(table, value, where, whereArgs) : -1;
    }

    private static boolean isValidTable(Context context, String table) {
        return context != null && !StringUtils.isEmpty(table);
    }
}
