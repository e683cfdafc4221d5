package com.lanmelix.beststatusmsgs.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanmelix.beststatusmsgs.model.Category;
import com.lanmelix.beststatusmsgs.model.Sms;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads categories and messages from the database that ships in assets/sms.db.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "sms.db";
	private final Context context;

	public DatabaseHelper(Context context) {
		// Version 1 with empty onCreate and onUpgrade: the tables come only from the copied file.
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	/**
	 * Copies the shipped database to the app's database path the first time only; an existing
	 * database is left as it is.
	 */
	public void createDataBase() {
		File file = context.getDatabasePath(DB_NAME);
		if (file.exists())
			return;
		// The databases folder may not exist yet on a fresh install.
		file.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(DB_NAME)) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new IllegalStateException("Cannot copy " + DB_NAME, e);
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public Cursor getCategoriesCursor() {
		// SimpleCursorAdapter needs the _id column; the row ids become list item ids.
		return getReadableDatabase().rawQuery("SELECT _id, name FROM category ORDER BY _id", null);
	}

	public Category getCategory(int categoryId) {
		try (Cursor c = getReadableDatabase().rawQuery("SELECT name FROM category WHERE _id = ?",
				new String[] { String.valueOf(categoryId) })) {
			c.moveToFirst();
			return new Category(c.getString(0));
		}
	}

	/** Messages of the category whose text contains search, ignoring case; all for "". */
	public Cursor getSmsInCategoryCursor(int categoryId, String search) {
		// Both sides are lowercased, so "FAMILY" matches "family".
		return getReadableDatabase().rawQuery("SELECT _id, sms FROM sms WHERE category_id = ?"
				+ " AND instr(lower(sms), lower(?)) > 0 ORDER BY _id",
				new String[] { String.valueOf(categoryId), search });
	}

	public List<Sms> getSmsInCategory(int categoryId) {
		List<Sms> smss = new ArrayList<Sms>();
		// The cursor is closed even if reading a row throws.
		try (Cursor c = getSmsInCategoryCursor(categoryId, "")) {
			while (c.moveToNext())
				smss.add(new Sms(c.getLong(0), c.getString(1)));
		}
		return smss;
	}
}
