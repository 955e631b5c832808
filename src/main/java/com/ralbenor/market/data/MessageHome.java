/*
 * Maps the MessageHome table, two TEXT columns name and num, to MessageHome objects through static
 * helpers. Inserts turn each object into a two-element String array via convert(List) and
 * iterator(MessageHome) and pass them with a fixed two-placeholder statement to Sqlite.insert.
 * Reads run a SELECT, then fill one object per cursor row in iterator(Cursor). The static
 * Sqlite.check call runs on first use of the class, before any of these helpers.
 */
package com.ralbenor.market.data;

import abs.kit.KitCheck;
import abs.sqlite.Column;
import abs.sqlite.ColumnField;
import abs.sqlite.Sqlite;
import abs.sqlite.query.From;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class MessageHome extends AbsMessageHome {

	public static final String TABLE = "MessageHome";
	
	public static final ColumnField NAME = new ColumnField("name", "java.lang.String", "name", Column.Type.NORMAL);
	
	
	public static final ColumnField NUM = new ColumnField("num", "java.lang.String", "num", Column.Type.NORMAL);
	
	
	static {

		Sqlite.check(

				TABLE,

				"CREATE TABLE IF NOT EXISTS " + TABLE + "(" +

				"name" + " TEXT " + "," +

				"num" + " TEXT " +

				")",

				NAME,
				NUM

		);

	}

	public static final void insert(MessageHome bean) {

		insert(bean, null);

	}

	public static final void insert(MessageHome bean, String where) {

		insert(bean, where, null);

	}

	/**
	 * A null bean is skipped, so an empty list goes on to the list overload.
	 */
	public static final void insert(MessageHome bean, String where, String[] whereArgs) {

		List<MessageHome> beans = new ArrayList<MessageHome>();

		if (null != bean) {

			beans.add(bean);

		}

		insert(beans, where, whereArgs);

	}

	public static final void insert(List<MessageHome> beans) {

		insert(beans, null);

	}

	public static final void insert(List<MessageHome> beans, String where) {

		insert(beans, where, null);

	}

	/* INSERT INTO */
	public static final void insert(List<MessageHome> beans, String where, String[] whereArgs) {

		// Placeholder order, name then num, must match the array order built in
		// iterator(MessageHome).
		String sql = "INSERT INTO " + TABLE + " (" +

		"name" + "," +

		"num" +

		") VALUES (?,?)";

		List<String[]> values = convert(beans);

		Sqlite.insert(TABLE, sql, values, where, whereArgs);

	}

	public static final void delete() {

		delete(null);

	}

	public static final void delete(String where) {

		delete(where, null);

	}

	/* DELETE FROM */
	public static final void delete(String where, String[] whereArgs) {

		Sqlite.delete(TABLE, where, whereArgs);

	}

	public static final void update(String values) {

		// Casting null to String[] picks the (String, String[]) overload over (String, String),
		// which a bare null could not choose between.
		update(values, (String[]) null);

	}

	public static final void update(String values, String[] valueArgs) {

		// The one array is forwarded as whereAndValueArgs with no where clause.
		update(values, null, valueArgs);

	}

	public static final void update(String values, String where) {

		update(values, where, null);

	}

	/* UPDATE SET */
	public static final void update(String values, String where, String[] whereAndValueArgs) {

		Sqlite.update(TABLE, values, where, whereAndValueArgs);

	}

	public static final List<MessageHome> list() {

		return list(null);

	}

	public static final List<MessageHome> list(From from) {

		Cursor cursor = null;

		// Exceptions are printed and turned into an empty list; the finally block closes the
		// cursor before any return.
		try {

			cursor = (null == from) ? Sqlite
					.query("SELECT name,num FROM MessageHome ")
					: Sqlite.query("SELECT name,num FROM MessageHome " + from.buildFrom(),
							from.buildArgs());

			return convert(cursor);

		} catch (Exception e) {

			e.printStackTrace();

		} finally {

			Sqlite.queryClose(cursor, true);

		}

		return new ArrayList<MessageHome>();

	}

	public static final MessageHome get() {

		return get(null);

	}

	public static final MessageHome get(From from) {

		Cursor cursor = null;

		try {

			// A null From falls back to From.limit(1); otherwise from.single() shapes the clause
			// and from supplies the bound arguments. Exceptions are not caught, unlike list.
			if (null == from) {

				cursor = Sqlite.query(
						"SELECT name,num FROM MessageHome "
								+ From.limit(1).buildFrom());

			} else {

				cursor = Sqlite.query(
						"SELECT name,num FROM MessageHome "
								+ from.single().buildFrom(), from.buildArgs());

			}

			// No matching row returns null.
			if (!cursor.moveToFirst()) {

				return null;

			}

			return iterator(cursor);

		} finally {

			Sqlite.queryClose(cursor, true);

		}

	}

	public static final int count() {

		return count(null);

	}

	public static final int count(From from) {

		return Sqlite.count(TABLE, from);

	}

	public static final List<String[]> convert(List<MessageHome> beans) {

		List<String[]> values = new ArrayList<String[]>();

		// Empty input gives an empty result; a null element throws NullPointerException inside
		// iterator.
		if (!KitCheck.isEmpty(beans)) {

			for (MessageHome bean : beans) {

				values.add(iterator(bean));

			}

		}

		return values;

	}

	public static final List<MessageHome> convert(Cursor cursor) {

		List<MessageHome> beans = new ArrayList<MessageHome>();

		if (null != cursor) {

			// For an empty cursor moveToFirst leaves isAfterLast true, so zero rows yields an
			// empty list.
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				beans.add(iterator(cursor));

				cursor.moveToNext();

			}

		}

		return beans;

	}

	public static final String[] iterator(MessageHome bean) {

		List<String> values = new ArrayList<String>();

		// Null becomes an empty string, so a bean with num null stores "" and reads back ""
		// instead of null.
		values.add(null == bean.name ? "" : bean.name);

		values.add(null == bean.num ? "" : bean.num);

		return values.toArray(new String[values.size()]);

	}

	public static final MessageHome iterator(Cursor cursor) {

		// Converts only the current row by column name; the cursor must already be positioned.
		MessageHome bean = new MessageHome();

		bean.name = cursor.getString(cursor.getColumnIndex("name"));

		bean.num = cursor.getString(cursor.getColumnIndex("num"));

		return bean;

	}

}
