/*
 * Reads and writes LocalRecord rows in a SQLite store, and each operation goes through a Ut helper
 * with COLUMN_TYPE as its second argument. initDatabase registers the create and upgrade callbacks
 * with Ut under DB_NAME and DB_VERSION. Writes turn records into ContentValues with
 * toContentValues. Reads rebuild them from cursors through RecordHandler callbacks that call
 * fromCursor. A null context or record returns -1, false or null without touching the store.
 */
package com.hn.cc.config;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.hn.union.ad.sdk.Ut;

public class EntryDao {
	static final String DB_NAME = StringDecoderOther.decode(new byte[] {}, new byte[] {});
	static final int DB_VERSION = 1;
	public static final String COLUMN_KEY = StringDecoderOther.decode(new byte[] {}, new byte[] {});
	public static final String COLUMN_VALUE = StringDecoderOther.decode(new byte[] {}, new byte[] {});
	public static final String COLUMN_TYPE = StringDecoderOther.decode(new byte[] {}, new byte[] {});
	public static final String COLUMN_DATA = StringDecoderOther.decode(new byte[] {}, new byte[] {});
	public static final String COLUMN_EXTRA = StringDecoderOther.decode(new byte[] {}, new byte[] {});
	public static final String COLUMN_TIME = StringDecoderOther.decode(new byte[] {}, new byte[] {});
	public static final String COLUMN_ID = StringDecoderOther.decode(new byte[] {}, new byte[] {});
	public static final String COLUMN_STATE = StringDecoderOther.decode(new byte[] {}, new byte[] {});
	public static final String COLUMN_URL = StringDecoderOther.decode(new byte[] {}, new byte[] {});
	public static final String COLUMN_PATH = StringDecoderOther.decode(new byte[] {}, new byte[] {});
	public static final String COLUMN_FLAG = StringDecoderOther.decode(new byte[] {}, new byte[] {});
	private static final String COLUMN_ID2 = StringDecoderOther.decode(new byte[] {}, new byte[] {});
	private static final String SQL_QUERY = StringDecoderOther.decode(new byte[] {}, new byte[] {});
	private static final String SQL_DELETE = StringDecoderOther.decode(new byte[] {}, new byte[] {});
	/**
	 * Returns -1 for missing input, otherwise whatever Ut.addEntry returns.
	 */
	public static long insertEntry(Context context, final LocalRecord entry) {
		if (null == context || null == entry)
			return -1;
		// This handler rebuilds the row as a LocalRecord but is typed on BaseRecord, unlike the
		// LocalRecord handlers used by the read methods.
		return Ut.addEntry(context, COLUMN_TYPE, null, null, EntryColumns.CONTENT_URI, entry.toContentValues(), new RecordHandler<BaseRecord>() {
			@Override
			public BaseRecord read(Cursor cursor) {
				return new LocalRecord().fromCursor(cursor);
			}
		});
	}
	public static boolean deleteEntry(Context context, LocalRecord entry) {
		if (null == context || null == entry)
			return false;
		// The selection placeholders are filled in order with entry.extra and then entry.name, and
		// updateEntry matches rows with the same pair, so both fields must be set before either
		// call.
		return Ut.deleteEntry(context, COLUMN_TYPE, StringDecoderOther.decode(new byte[] {}, new byte[] {}),
				new String[] { entry.extra, entry.name });
	}
	public static void initDatabase(Context context) {
		Ut.setSqliteOpenHandle(context, DB_NAME, DB_VERSION, new DatabaseCallback() {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// SQLiteDatabase.execSQL runs a single statement, so each decoded string here must
				// hold exactly one statement.
				db.execSQL(StringDecoderOther.decode(new byte[] {}, new byte[] {}));
			}
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				db.execSQL(StringDecoderOther.decode(new byte[] {}, new byte[] {}));
			}
		});
	}
	public static boolean deleteAllEntries(Context context) {
		if (null == context)
			return false;
		// No selection is passed, so this clears every row reached through COLUMN_TYPE.
		return Ut.deleteEntries(context, COLUMN_TYPE);
	}
	public static SparseArray<LocalRecord> getAllEntries(Context context) {
		if (null == context)
			return null;
		// The rows come back in a SparseArray, which uses int keys, and Ut.getEntries decides
		// which key each record gets.
		return Ut.getEntries(context, COLUMN_TYPE, null, null, null, EntryColumns.CONTENT_URI, new RecordHandler<LocalRecord>() {
			@Override
			public LocalRecord read(Cursor cursor) {
				return new LocalRecord().fromCursor(cursor);
			}
		});
	}
	public static int updateEntry(Context context, LocalRecord entry) {
		if (null == context || null == entry)
			return -1;
		// The new values come from toContentValues, and the rows are picked by the same extra and
		// name pair that deleteEntry uses.
		return Ut.updateEntry(context, COLUMN_TYPE, StringDecoderOther.decode(new byte[] {}, new byte[] {}),
				new String[] { entry.extra, entry.name }, entry.toContentValues());
	}
	public static LocalRecord getEntry(Context context, String column, String value) {
		if (null == context || Ut.isStringEmpty(column) || Ut.isStringEmpty(value))
			return null;
		// The column and value are passed as the two selection arguments rather than joined into
		// the clause text. An empty argument returns null before any query runs.
		return Ut.getEntry(context, COLUMN_TYPE, StringDecoderOther.decode(new byte[] {}, new byte[] {}),
				new String[] { column, value }, new RecordHandler<LocalRecord>() {
					@Override
					public LocalRecord read(Cursor cursor) {
						return new LocalRecord().fromCursor(cursor);
					}
				});
	}
}
