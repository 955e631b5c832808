/*
 * Maps the Message table, with four TEXT columns content, createTime, msgId and title, to Message
 * objects and back through static helpers. Writes go from insert through convert(List) and
 * iterator(Message) into String arrays bound to a fixed INSERT. Reads go from list or get through
 * a Cursor to iterator(Cursor). The static initializer registers the table with Sqlite.check on
 * first use of the class. Column order must match across the DDL, the INSERT list and
 * iterator(Message).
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

public class Message extends AbsMessage {

	public static final String TABLE = "Message";
	
	public static final ColumnField CONTENT = new ColumnField("content", "java.lang.String", "content", Column.Type.NORMAL);
	
	
	public static final ColumnField CREATE_TIME = new ColumnField("createTime", "java.lang.String", "createTime", Column.Type.NORMAL);
	
	
	public static final ColumnField MSG_ID = new ColumnField("msgId", "java.lang.String", "msgId", Column.Type.NORMAL);
	
	
	public static final ColumnField TITLE = new ColumnField("title", "java.lang.String", "title", Column.Type.NORMAL);
	
	
	static {

		Sqlite.check(

				TABLE,

				"CREATE TABLE IF NOT EXISTS " + TABLE + "(" +

				"content" + " TEXT " + "," +

				"createTime" + " TEXT " + "," +

				"msgId" + " TEXT " + "," +

				"title" + " TEXT " +

				")",

				CONTENT,
				CREATE_TIME,
				MSG_ID,
				TITLE

		);

	}

	public static final void insert(Message bean) {

		insert(bean, null);

	}

	public static final void insert(Message bean, String where) {

		insert(bean, where, null);

	}

	/**
	 * A null bean gives an empty list, so no row array reaches Sqlite.insert and no exception is
	 * thrown here.
	 */
	public static final void insert(Message bean, String where, String[] whereArgs) {

		List<Message> beans = new ArrayList<Message>();

		if (null != bean) {

			beans.add(bean);

		}

		insert(beans, where, whereArgs);

	}

	public static final void insert(List<Message> beans) {

		insert(beans, null);

	}

	public static final void insert(List<Message> beans, String where) {

		insert(beans, where, null);

	}

	/* INSERT INTO */
	public static final void insert(List<Message> beans, String where, String[] whereArgs) {

		// The four placeholders are bound by position from each array that iterator(Message)
		// builds, so a new column needs this list, the placeholder count and iterator changed
		// together.
		String sql = "INSERT INTO " + TABLE + " (" +

		"content" + "," +

		"createTime" + "," +

		"msgId" + "," +

		"title" +

		") VALUES (?,?,?,?)";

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

		// The cast selects the (String, String[]) overload; a bare null would match both
		// two-argument update methods and not compile.
		update(values, (String[]) null);

	}

	public static final void update(String values, String[] valueArgs) {

		update(values, null, valueArgs);

	}

	public static final void update(String values, String where) {

		update(values, where, null);

	}

	/* UPDATE SET */
	public static final void update(String values, String where, String[] whereAndValueArgs) {

		Sqlite.update(TABLE, values, where, whereAndValueArgs);

	}

	public static final List<Message> list() {

		return list(null);

	}

	public static final List<Message> list(From from) {

		Cursor cursor = null;

		// Any exception from the query or conversion is printed and an empty list is returned,
		// while finally still passes the cursor to queryClose, on success too.
		try {

			cursor = (null == from) ? Sqlite
					.query("SELECT content,createTime,msgId,title FROM Message ")
					: Sqlite.query("SELECT content,createTime,msgId,title FROM Message " + from.buildFrom(),
							from.buildArgs());

			return convert(cursor);

		} catch (Exception e) {

			e.printStackTrace();

		} finally {

			Sqlite.queryClose(cursor, true);

		}

		return new ArrayList<Message>();

	}

	public static final Message get() {

		return get(null);

	}

	public static final Message get(From from) {

		Cursor cursor = null;

		try {

			// Without a From the query is capped by From.limit(1); with one, from.single() is
			// applied before building the clause, and the arguments still come from from. Unlike
			// list, exceptions propagate here.
			if (null == from) {

				cursor = Sqlite.query(
						"SELECT content,createTime,msgId,title FROM Message "
								+ From.limit(1).buildFrom());

			} else {

				cursor = Sqlite.query(
						"SELECT content,createTime,msgId,title FROM Message "
								+ from.single().buildFrom(), from.buildArgs());

			}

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

	public static final List<String[]> convert(List<Message> beans) {

		List<String[]> values = new ArrayList<String[]>();

		// A list that KitCheck.isEmpty reports empty gives no rows; a null element inside it
		// throws NullPointerException when iterator reads its fields.
		if (!KitCheck.isEmpty(beans)) {

			for (Message bean : beans) {

				values.add(iterator(bean));

			}

		}

		return values;

	}

	public static final List<Message> convert(Cursor cursor) {

		List<Message> beans = new ArrayList<Message>();

		if (null != cursor) {

			// On an empty cursor moveToFirst leaves it after the last row, so the loop never runs
			// and the list stays empty.
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				beans.add(iterator(cursor));

				cursor.moveToNext();

			}

		}

		return beans;

	}

	public static final String[] iterator(Message bean) {

		List<String> values = new ArrayList<String>();

		// Null fields become empty strings, so a title saved as null reads back as an empty string
		// rather than null.
		values.add(null == bean.content ? "" : bean.content);

		values.add(null == bean.createTime ? "" : bean.createTime);

		values.add(null == bean.msgId ? "" : bean.msgId);

		values.add(null == bean.title ? "" : bean.title);

		return values.toArray(new String[values.size()]);

	}

	public static final Message iterator(Cursor cursor) {

		// Reads only the row the cursor is on, without moving it, and looks columns up by name, so
		// every SELECT must include all four.
		Message bean = new Message();

		bean.content = cursor.getString(cursor.getColumnIndex("content"));

		bean.createTime = cursor.getString(cursor.getColumnIndex("createTime"));

		bean.msgId = cursor.getString(cursor.getColumnIndex("msgId"));

		bean.title = cursor.getString(cursor.getColumnIndex("title"));

		return bean;

	}

}
