package abs.sqlite;

import abs.kit.KitSystem;
import abs.sqlite.query.From;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database "abs.db" behind the @Table beans. Each bean registers its table with check() when
 * its class loads; the table is created on the first use of the database, and columns missing
 * from an older table are added.
 */
public final class Sqlite {

	private static final String NAME = "abs.db";

	private static final Map<String, String> creates = new LinkedHashMap<>();
	private static final Map<String, ColumnField[]> columns = new LinkedHashMap<>();
	private static SQLiteDatabase db;
	private static Context dbContext;

	private Sqlite() {
	}

	public static synchronized void check(String table, String createSql, ColumnField... fields) {
		creates.put(table, createSql);
		columns.put(table, fields);
		if (db != null) {
			create(table);
		}
	}

	/** Opened again when the application changes (a new process, or a new test) or the file was deleted (clear cache). */
	private static synchronized SQLiteDatabase db() {
		Context app = KitSystem.app();
		if (db == null || dbContext != app || !db.isOpen() || !app.getDatabasePath(NAME).exists()) {
			db = app.openOrCreateDatabase(NAME, Context.MODE_PRIVATE, null);
			dbContext = app;
			for (String table : creates.keySet()) {
				create(table);
			}
		}
		return db;
	}

	private static void create(String table) {
		db.execSQL(creates.get(table));
		Set<String> present = new HashSet<>();
		Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
		try {
			while (c.moveToNext()) {
				present.add(c.getString(c.getColumnIndex("name")));
			}
		} finally {
			c.close();
		}
		for (ColumnField field : columns.get(table)) {
			if (!present.contains(field.getName())) {
				db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + field.getName() + " " + field.sqlType());
			}
		}
	}

	/**
	 * Inserts the rows with insertSql, binding each row's values by position. A non-null where
	 * first deletes the rows it matches ("" deletes them all), so the new rows replace them; a null
	 * where only appends.
	 */
	public static void insert(String table, String insertSql, List<String[]> rows, String where, String[] whereArgs) {
		SQLiteDatabase db = db();
		db.beginTransaction();
		try {
			if (where != null) {
				db.delete(table, where, whereArgs);
			}
			SQLiteStatement statement = db.compileStatement(insertSql);
			for (String[] row : rows) {
				statement.clearBindings();
				statement.bindAllArgsAsStrings(row);
				statement.executeInsert();
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/** A null or empty where deletes every row. */
	public static void delete(String table, String where, String[] whereArgs) {
		db().delete(table, where, whereArgs);
	}

	/** UPDATE table SET values [WHERE where]; args fill the ?s of both, in order. */
	public static void update(String table, String values, String where, String[] args) {
		String sql = "UPDATE " + table + " SET " + values;
		if (where != null && where.length() > 0) {
			sql += " WHERE " + where;
		}
		db().execSQL(sql, args == null ? new Object[0] : args);
	}

	public static Cursor query(String sql) {
		return query(sql, null);
	}

	public static Cursor query(String sql, String[] args) {
		return db().rawQuery(sql, args);
	}

	/** Closes the cursor when close is set; a null cursor is fine. */
	public static void queryClose(Cursor cursor, boolean close) {
		if (close && cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}

	/** The number of rows the From matches; all rows for a null From. */
	public static int count(String table, From from) {
		Cursor cursor = null;
		try {
			cursor = from == null ? query("SELECT COUNT(*) FROM " + table)
					: query("SELECT COUNT(*) FROM " + table + " " + from.buildFrom(), from.buildArgs());
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			queryClose(cursor, true);
		}
	}

}
