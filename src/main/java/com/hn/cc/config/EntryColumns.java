package com.hn.cc.config;

import android.provider.BaseColumns;

// Which column keys the rows that queryMap returns
public class EntryColumns {

    /**
     * Rows are keyed by the standard BaseColumns._ID column.
     */
    public static final EntryColumns CONTENT_URI = new EntryColumns(BaseColumns._ID);

    final String keyColumn;

    public EntryColumns(String keyColumn) {
        this.keyColumn = keyColumn;
    }
}
