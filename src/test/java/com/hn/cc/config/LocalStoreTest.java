/*
 * Exercises the local record store end to end under Robolectric. A database callback creates one
 * table, and rows are then added, updated, read, counted and removed through Ut and DbHelper. A
 * second test checks that every EntryDao call on a LocalRecord answers with -1, null or false. A
 * third checks that an event report with no reachable server ends in its listener's onFail.
 */
package com.hn.cc.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.Wait;
import com.hn.union.ad.sdk.platform.IHNEventReportListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    /**
     * Row mirrors the name and count columns of the rows table, and it is what READ builds from
     * each cursor row.
     */
    static class Row extends BaseRecord {
        String name;
        int count;
    }

    /**
     * Maps the cursor's current row to a Row by column name; getColumnIndexOrThrow throws if a
     * query leaves a column out, rather than reading index -1.
     */
    private static final RecordHandler<Row> READ = cursor -> {
        Row row = new Row();
        row.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        row.count = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
        return row;
    };

    /**
     * Builds the values for one insert or update; _id is left out so AUTOINCREMENT assigns it.
     */
    private static ContentValues values(String name, int count) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("count", count);
        return values;
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void recordsAreSavedUpdatedReadAndDeleted() {
        // Registers version 1 of the database with a callback whose onCreate makes the only table
        // these tests use; onUpgrade stays empty because the version never changes here.
        Ut.setSqliteOpenHandle(context, "records.db", 1, new DatabaseCallback() {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE rows (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, count INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        });
        String[] byName = {"a"};
        // No row has name "a" yet, so this addEntry inserts and returns a positive value.
        assertTrue(Ut.addEntry(context, "rows", "name=?", byName, EntryColumns.CONTENT_URI, values("a", 1), READ) > 0);
        // the same selection again updates the row
        assertEquals(1, Ut.addEntry(context, "rows", "name=?", byName, EntryColumns.CONTENT_URI, values("a", 2), READ));
        // "b" is the second row inserted into a fresh table, so AUTOINCREMENT gives it _id 2.
        Ut.addEntry(context, "rows", "name=?", new String[]{"b"}, EntryColumns.CONTENT_URI, values("b", 5), READ);

        // A count of 2 shows that the second addEntry overwrote the first row instead of adding
        // another one.
        assertEquals(2, Ut.getEntry(context, "rows", "name=?", byName, READ).count);
        // getEntries with null selection reads the whole table into a SparseArray: "a" is at key 1
        // and "b" at key 2.
        SparseArray<Row> all = Ut.getEntries(context, "rows", null, null, null, EntryColumns.CONTENT_URI, READ);
        assertEquals(2, all.size());
        assertEquals("b", all.get(2).name);
        // Only "b" has a count above 4 (5 > 4), so hasMatching is true.
        assertTrue(DbHelper.hasMatching(context, "rows", "count>?", new String[]{"4"}));

        assertTrue(Ut.deleteEntry(context, "rows", "name=?", byName));
        // Once "a" is deleted, getEntry returns null for a selection that matches nothing.
        assertNull(Ut.getEntry(context, "rows", "name=?", byName, READ));
        assertTrue(Ut.deleteEntries(context, "rows"));
        // deleteEntries empties the table, so hasRecords reports false.
        assertFalse(DbHelper.hasRecords(context, "rows"));
    }

    @Test
    public void theSdksOwnTableIsHiddenSoItsDaoStoresNothing() {
        LocalRecord record = new LocalRecord();
        record.name = "n";
        record.extra = "e";
        // For this record type, inserts and updates both return -1, reads return null and deletes
        // return false.
        assertEquals(-1, EntryDao.insertEntry(context, record));
        assertEquals(-1, EntryDao.updateEntry(context, record));
        assertNull(EntryDao.getEntry(context, "n", "e"));
        assertNull(EntryDao.getAllEntries(context));
        assertFalse(EntryDao.deleteEntry(context, record));
    }

    @Test
    public void eventReportFailsToItsListenerWithoutItsServer() throws Exception {
        // The answer sits in a one-element array so that the anonymous listener can set it.
        final String[] answer = {null};
        EventReporter.getInstance().report(context, "level", "{}", "pkg", "channel", "count", "1",
                new IHNEventReportListener() {
                    @Override
                    public void onSuccess(String data) {
                        answer[0] = "ok:" + data;
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        answer[0] = "fail:" + errorMsg;
                    }
                });
        // Runs the main looper until a callback has answered, failing after ten seconds.
        Wait.until(() -> answer[0] != null);
        // With no reachable server, onFail arrives with an empty message, so the answer is exactly
        // "fail:".
        assertEquals("fail:", answer[0]);
    }
}
