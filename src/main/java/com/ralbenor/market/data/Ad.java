/*
 * Stores AbsAd data in the SQLite table Ad through the Sqlite helper and reads it back. A static
 * block passes the CREATE TABLE IF NOT EXISTS statement and the column list to Sqlite.check when
 * the class loads, so that happens before any other static method runs. Writes turn each Ad into a
 * String array in column order, and reads walk a Cursor and rebuild Ad objects by column name. The
 * overloads only default the where, selectionArgs or From arguments to null and forward to one
 * full version each.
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

public class Ad extends AbsAd {

    /**
     * Table name used in every SQL string and Sqlite call in this class.
     */
    public static final String TABLE = "Ad";
    public static final ColumnField ID = new ColumnField("id", String.class.getName(), "id", Column.Type.NORMAL);
    public static final ColumnField TITLE = new ColumnField("title", String.class.getName(), "title", Column.Type.NORMAL);
    public static final ColumnField DES = new ColumnField("des", String.class.getName(), "des", Column.Type.NORMAL);
    public static final ColumnField THUMB = new ColumnField("thumb", String.class.getName(), "thumb", Column.Type.NORMAL);
    public static final ColumnField CONTENT = new ColumnField("content", String.class.getName(), "content", Column.Type.NORMAL);
    public static final ColumnField TYPE = new ColumnField("type", String.class.getName(), "type", Column.Type.NORMAL);
    public static final ColumnField LINK = new ColumnField("link", String.class.getName(), "link", Column.Type.NORMAL);

    static {
        // All seven columns are TEXT, and this statement declares no primary key or unique
        // constraint.
        Sqlite.check(TABLE,
                "CREATE TABLE IF NOT EXISTS " + TABLE + "("
                        + ID.getName() + " TEXT "
                        + "," + TITLE.getName() + " TEXT "
                        + "," + DES.getName() + " TEXT "
                        + "," + THUMB.getName() + " TEXT "
                        + "," + CONTENT.getName() + " TEXT "
                        + "," + TYPE.getName() + " TEXT "
                        + "," + LINK.getName() + " TEXT "
                        + ")",
                ID,
                TITLE,
                DES,
                THUMB,
                CONTENT,
                TYPE,
                LINK
        );
    }

    public static final void insert(Ad data) {
        insert(data, null);
    }

    public static final void insert(Ad data, String where) {
        insert(data, where, null);
    }

    /**
     * A null Ad is dropped, so an empty list is forwarded instead of failing.
     */
    public static final void insert(Ad data, String where, String[] selectionArgs) {
        List<Ad> list = new ArrayList<>();
        if (data != null) {
            list.add(data);
        }
        insert(list, where, selectionArgs);
    }

    public static final void insert(final List<Ad> list) {
        insert(list, null);
    }

    public static final void insert(final List<Ad> list, String where) {
        insert(list, where, null);
    }

    public static final void insert(final List<Ad> list, String where, String[] selectionArgs) {
        // The placeholder order must match iterator(Ad): id, title, des, thumb, content, type,
        // link. Reordering one without the other stores values in the wrong columns.
        String sql = "INSERT INTO " + TABLE + " (" + ID.getName() + "," + TITLE.getName() + "," + DES.getName() + "," + THUMB.getName() + "," + CONTENT.getName() + "," + TYPE.getName() + "," + LINK.getName() + ") VALUES (?,?,?,?,?,?,?)";
        Sqlite.insert(TABLE, sql, convert(list), where, selectionArgs);
    }

    public static final void delete() {
        delete(null, null);
    }

    public static final void delete(String where) {
        delete(where, null);
    }

    public static final void delete(String where, String[] selectionArgs) {
        Sqlite.delete(TABLE, where, selectionArgs);
    }

    public static final void update(String values) {
        // The cast selects the String[] overload, because a bare null would match both
        // update(String, String) and update(String, String[]).
        update(values, (String[]) null);
    }

    public static final void update(String values, String[] selectionArgs) {
        update(values, null, selectionArgs);
    }

    public static final void update(String values, final String where) {
        update(values, where, null);
    }

    /**
     * values is handed to Sqlite.update as one string, not as bound parameters per column.
     */
    public static final void update(String values, final String where, String[] selectionArgs) {
        Sqlite.update(TABLE, values, where, selectionArgs);
    }

    public static final List<Ad> list() {
        return list(null);
    }

    /**
     * Selects the seven columns and, when a From is given, appends from.buildFrom() and binds
     * from.buildArgs(). Any exception is printed and gives an empty list, so callers get an empty
     * list rather than null on failure. The cursor goes to queryClose in finally either way.
     */
    public static final List<Ad> list(From from) {
        Cursor c = null;
        try {
            if (from == null) {
                c = Sqlite.query("SELECT " + ID.getName() + "," + TITLE.getName() + "," + DES.getName() + "," + THUMB.getName() + "," + CONTENT.getName() + "," + TYPE.getName() + "," + LINK.getName() + " FROM " + TABLE + " ");
            } else {
                c = Sqlite.query("SELECT " + ID.getName() + "," + TITLE.getName() + "," + DES.getName() + "," + THUMB.getName() + "," + CONTENT.getName() + "," + TYPE.getName() + "," + LINK.getName() + " FROM " + TABLE + " " + from.buildFrom(), from.buildArgs());
            }
            return convert(c);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Sqlite.queryClose(c, true);
        }
        return new ArrayList<>();
    }

    public static final Ad get() {
        return get(null);
    }

    /**
     * Reads at most one row: without a From it appends From.limit(1), and with one it builds the
     * clause from from.single(). Returns null when there is no row. Unlike list, it does not catch
     * exceptions; they reach the caller after the cursor is closed.
     */
    public static final Ad get(From from) {
        Cursor c = null;
        try {
            if (from == null) {
                c = Sqlite.query("SELECT " + ID.getName() + "," + TITLE.getName() + "," + DES.getName() + "," + THUMB.getName() + "," + CONTENT.getName() + "," + TYPE.getName() + "," + LINK.getName() + " FROM " + TABLE + " " + From.limit(1).buildFrom());
            } else {
                c = Sqlite.query("SELECT " + ID.getName() + "," + TITLE.getName() + "," + DES.getName() + "," + THUMB.getName() + "," + CONTENT.getName() + "," + TYPE.getName() + "," + LINK.getName() + " FROM " + TABLE + " " + from.single().buildFrom(), from.buildArgs());
            }
            // moveToFirst places the cursor on the row that iterator(Cursor) reads and also
            // detects an empty result.
            if (!c.moveToFirst()) {
                return null;
            }
            return iterator(c);
        } finally {
            Sqlite.queryClose(c, true);
        }
    }

    public static final int count() {
        return count(null);
    }

    public static final int count(From from) {
        return Sqlite.count(TABLE, from);
    }

    public static final List<String[]> convert(List<Ad> list) {
        List<String[]> insert = new ArrayList<>();
        // Null or empty input gives an empty list, so Sqlite.insert always receives a non-null
        // batch from insert.
        if (!KitCheck.isEmpty(list)) {
            for (Ad data : list) {
                insert.add(iterator(data));
            }
        }
        return insert;
    }

    /**
     * Walks from the first row to past the last, mapping each row through iterator(Cursor). A null
     * cursor gives an empty list.
     */
    public static final List<Ad> convert(Cursor cursor) {
        List<Ad> list = new ArrayList<>();
        if (cursor != null) {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                list.add(iterator(cursor));
            }
        }
        return list;
    }

    /**
     * Replaces each null field with an empty string, so the array always holds seven non-null
     * entries in column order. For example, an Ad with only title "Sale" gives ["", "Sale", "",
     * "", "", "", ""].
     */
    public static final String[] iterator(Ad data) {
        List<String> list = new ArrayList<>();
        list.add(data.id == null ? "" : data.id);
        list.add(data.title == null ? "" : data.title);
        list.add(data.des == null ? "" : data.des);
        list.add(data.thumb == null ? "" : data.thumb);
        list.add(data.content == null ? "" : data.content);
        list.add(data.type == null ? "" : data.type);
        list.add(data.link == null ? "" : data.link);
        return list.toArray(new String[list.size()]);
    }

    /**
     * Looks columns up by name, so the SELECT may list them in any order, but each of the seven
     * names must be present in the cursor.
     */
    public static final Ad iterator(Cursor cursor) {
        Ad it = new Ad();
        it.id = cursor.getString(cursor.getColumnIndex(ID.getName()));
        it.title = cursor.getString(cursor.getColumnIndex(TITLE.getName()));
        it.des = cursor.getString(cursor.getColumnIndex(DES.getName()));
        it.thumb = cursor.getString(cursor.getColumnIndex(THUMB.getName()));
        it.content = cursor.getString(cursor.getColumnIndex(CONTENT.getName()));
        it.type = cursor.getString(cursor.getColumnIndex(TYPE.getName()));
        it.link = cursor.getString(cursor.getColumnIndex(LINK.getName()));
        return it;
    }

}
