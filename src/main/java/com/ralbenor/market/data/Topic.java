/*
 * Maps Topic beans to and from an SQLite table through static helpers. The static block registers
 * the schema with Sqlite. Every insert overload funnels into the list-based insert. convert(List)
 * and iterator(Topic) flatten beans into String arrays ordered like the six INSERT placeholders,
 * while convert(Cursor) and iterator(Cursor) rebuild beans by column name. Delete, update and
 * count hand their clauses straight to Sqlite under the table name.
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

public class Topic extends AbsTopic {

    public static final String TABLE = "Topic";

    /**
     * Each of these six ColumnFields pairs with one column of the CREATE TABLE below, and all of
     * them are handed to Sqlite.check with that DDL; PEOPLE and CONTENT are the two int-typed
     * columns.
     */
    public static final ColumnField ID = new ColumnField("id", String.class.getName(), "id", Column.Type.NORMAL);
    public static final ColumnField NAME = new ColumnField("name", String.class.getName(), "name", Column.Type.NORMAL);
    public static final ColumnField THUMB = new ColumnField("thumb", String.class.getName(), "thumb", Column.Type.NORMAL);
    public static final ColumnField PEOPLE = new ColumnField("people", int.class.getName(), "people", Column.Type.NORMAL);
    public static final ColumnField CONTENT = new ColumnField("content", int.class.getName(), "content", Column.Type.NORMAL);
    public static final ColumnField BELONG = new ColumnField("belong", String.class.getName(), "belong", Column.Type.NORMAL);

    static {
        // The schema declares no primary key or unique column, so inserting the same bean twice
        // stores two rows.
        Sqlite.check(TABLE, "CREATE TABLE IF NOT EXISTS Topic(id TEXT ,name TEXT ,thumb TEXT ,people INTEGER ,content INTEGER ,belong TEXT )", ID, NAME, THUMB, PEOPLE, CONTENT, BELONG);
    }

    public static final void insert(Topic bean) {
        Topic.insert(bean, null);
    }

    public static final void insert(Topic bean, String where) {
        Topic.insert(bean, where, null);
    }

    /**
     * A null bean becomes an empty list rather than an error, so the call still reaches
     * Sqlite.insert but with no rows to write.
     */
    public static final void insert(Topic bean, String where, String[] args) {
        List<Topic> beans = new ArrayList<>();
        if (bean != null) {
            beans.add(bean);
        }
        Topic.insert(beans, where, args);
    }

    public static final void insert(List<Topic> beans) {
        Topic.insert(beans, null);
    }

    public static final void insert(List<Topic> beans, String where) {
        Topic.insert(beans, where, null);
    }

    public static final void insert(List<Topic> beans, String where, String[] args) {
        // Rows reach Sqlite as strings from convert(beans), and their order id, name, thumb,
        // people, content, belong must keep lining up with the placeholders.
        Sqlite.insert(TABLE, "INSERT INTO Topic (id,name,thumb,people,content,belong) VALUES (?,?,?,?,?,?)", convert(beans), where, args);
    }

    public static final void delete() {
        Topic.delete(null, null);
    }

    public static final void delete(String whereClause) {
        Topic.delete(whereClause, null);
    }

    public static final void delete(String whereClause, String[] whereArgs) {
        Sqlite.delete(TABLE, whereClause, whereArgs);
    }

    /**
     * The cast selects the (String, String[]) overload; a bare null would be ambiguous against
     * update(String, String).
     */
    public static final void update(String values) {
        Topic.update(values, (String[]) null);
    }

    public static final void update(String values, String[] whereArgs) {
        Topic.update(values, null, whereArgs);
    }

    public static final void update(String values, String where) {
        Topic.update(values, where, null);
    }

    public static final void update(String values, String where, String[] whereArgs) {
        Sqlite.update(TABLE, values, where, whereArgs);
    }

    //===========================================================================================

    public static final List<Topic> list() {
        return list(null);
    }

    /**
     * Any failure while querying or converting is printed and replaced by an empty list, so a
     * caller cannot tell an error from an empty table.
     */
    public static final List<Topic> list(From from) {
        Cursor cursor = null;
        try {
            if (from == null) {
                cursor = Sqlite.query("SELECT id,name,thumb,people,content,belong FROM Topic ");
            } else {
                // The From object supplies both the SQL that follows the table name and the
                // arguments bound into it.
                cursor = Sqlite.query("SELECT id,name,thumb,people,content,belong FROM Topic " + from.buildFrom(), from.buildArgs());
            }
            // The return value is fully built from the cursor before the finally block closes that
            // cursor.
            return Topic.convert(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Sqlite.queryClose(cursor, true);
        }
        return new ArrayList<>();
    }

    public static final Topic get() {

        return get(null);
    }

    /**
     * Unlike list, this has no catch, so query or read exceptions reach the caller; a query with
     * no matching row returns null.
     */
    public static final Topic get(From from) {
        Cursor cursor = null;
        try {
            if (from == null) {
                cursor = Sqlite.query("SELECT id,name,thumb,people,content,belong FROM Topic " + From.limit(1).buildFrom());
            } else {
                cursor = Sqlite.query("SELECT id,name,thumb,people,content,belong FROM Topic " + from.single().buildFrom(), from.buildArgs());
            }
            if (cursor.moveToFirst()) {
                return Topic.iterator(cursor);
            }
        } finally {
            Sqlite.queryClose(cursor, true);
        }
        return null;
    }

    public static final int count() {
        return count(null);
    }

    public static final int count(From from) {
        return Sqlite.count(TABLE, from);
    }

    //===========================================================================================

    public static final List<String[]> convert(List<Topic> beans) {
        List<String[]> arrays = new ArrayList<>();
        if (!KitCheck.isEmpty(beans)) {
            for (Topic bean : beans) {
                arrays.add(Topic.iterator(bean));
            }
        }
        return arrays;
    }

    /**
     * On an empty cursor moveToFirst leaves the position after the last row, so the loop never
     * runs and an empty list comes back; a null cursor also gives an empty list.
     */
    public static final List<Topic> convert(Cursor cursor) {
        List<Topic> beans = new ArrayList<>();
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                beans.add(Topic.iterator(cursor));
                cursor.moveToNext();
            }
        }
        return beans;
    }

    public static final String[] iterator(Topic bean) {
        List<String> array = new ArrayList<>();
        // Null strings are stored as empty strings, so reading the row back yields "" rather than
        // null.
        array.add(bean.id == null ? "" : bean.id);
        array.add(bean.name == null ? "" : bean.name);
        array.add(bean.thumb == null ? "" : bean.thumb);
        // Ints are bound as decimal text, for example people 42 becomes "42".
        array.add(String.valueOf(bean.people));
        array.add(String.valueOf(bean.content));
        array.add(bean.belong == null ? "" : bean.belong);
        return array.toArray(new String[array.size()]);
    }

    /**
     * Columns are found by name, so any SELECT that includes all six works regardless of order;
     * getColumnIndex returns -1 for a column the query lacks.
     */
    public static final Topic iterator(Cursor cursor) {
        Topic bean = new Topic();
        bean.id = cursor.getString(cursor.getColumnIndex("id"));
        bean.name = cursor.getString(cursor.getColumnIndex("name"));
        bean.thumb = cursor.getString(cursor.getColumnIndex("thumb"));
        bean.people = cursor.getInt(cursor.getColumnIndex("people"));
        bean.content = cursor.getInt(cursor.getColumnIndex("content"));
        bean.belong = cursor.getString(cursor.getColumnIndex("belong"));
        return bean;
    }

}
