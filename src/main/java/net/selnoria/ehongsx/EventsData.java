/*
 * SQLite helper for a single events table where each row is one day's note, keyed by an integer
 * day id, with the text and three style indices. Callers read with getEvent, insert a new day with
 * addEvent, rewrite an existing one with updateEvent and drop it with deleteEvent. The caller must
 * choose between add and update, since neither checks whether the row exists.
 */
package net.selnoria.ehongsx;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The notes store: one row per day, keyed by the day id that Today builds, holding the note text
 * and the font, color and size indices.
 */
public class EventsData extends SQLiteOpenHelper {
	private static final String TABLE = "events";
	/**
	 * Order matters: getEvent copies cursor column i into result slot i, and toValues writes these
	 * names by index.
	 */
	private static final String[] COLUMNS = { "content", "font", "color", "size" };

	public EventsData(Context context) {
		super(context, "events.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE
				+ " (_id INTEGER PRIMARY KEY, content TEXT, font INTEGER, color INTEGER, size INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Returns the text and the font, color and size indices as strings. The text is null when the
	 * day has no note.
	 */
	public String[] getEvent(int id) {
		// All four slots stay null when no row matches, so a null slot 0 means the day has no
		// note.
		String[] result = new String[4];
		Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, "_id = ?",
				new String[] { String.valueOf(id) }, null, null, null);
		if (cursor.moveToFirst()) {
			for (int i = 0; i < result.length; i++) {
				result[i] = cursor.getString(i);
			}
		}
		cursor.close();
		return result;
	}

	/**
	 * The explicit _id is the primary key, so inserting for a day that already has a row fails;
	 * SQLiteDatabase.insert reports that by returning -1 rather than throwing.
	 */
	public void addEvent(int id, String text, int font, int color, int size) {
		ContentValues values = toValues(text, font, color, size);
		values.put("_id", id);
		getWritableDatabase().insert(TABLE, null, values);
	}

	/**
	 * Matches no row when the day has no note, and then writes nothing.
	 */
	public void updateEvent(int id, String text, int font, int color, int size) {
		getWritableDatabase().update(TABLE, toValues(text, font, color, size), "_id = ?",
				new String[] { String.valueOf(id) });
	}

	public void deleteEvent(int id) {
		getWritableDatabase().delete(TABLE, "_id = ?", new String[] { String.valueOf(id) });
	}

	private ContentValues toValues(String text, int font, int color, int size) {
		ContentValues values = new ContentValues();
		values.put(COLUMNS[0], text);
		values.put(COLUMNS[1], font);
		values.put(COLUMNS[2], color);
		values.put(COLUMNS[3], size);
		return values;
	}
}
