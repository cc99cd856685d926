/*
 * Maps the cursor's current row to one BaseRecord subtype, for Ut's record queries.
 */
package com.hn.cc.config;

import android.database.Cursor;

public interface RecordHandler<T extends BaseRecord> {
    T read(Cursor cursor);
}
