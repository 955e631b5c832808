/*
 * Stores TopicListItemBean rows in an SQLite table whose eight columns are all TEXT, and lets a
 * bean move between Android components as a Parcelable. Static insert, delete, update, list, get
 * and count helpers wrap Sqlite calls. Inserts turn beans into String arrays in column order, and
 * queries rebuild beans from a Cursor by column name. writeToParcel and CREATOR copy the same
 * eight strings in the same order, so a parcelled bean keeps every value, nulls included.
 */
package com.ralbenor.market.data;

import abs.kit.KitCheck;
import abs.sqlite.Column;
import abs.sqlite.ColumnField;
import abs.sqlite.Sqlite;
import abs.sqlite.query.From;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TopicListItemBean extends AbsTopicListItemBean implements Parcelable {

    public static final String TABLE = "TopicListItemBean";

    /**
     * Every field is declared with the String type name to match the all-TEXT schema, so flags
     * such as isFollow and counts such as materialNum are kept as text.
     */
    public static final ColumnField BRIEF = new ColumnField("brief", String.class.getName(), "brief", Column.Type.NORMAL);
    public static final ColumnField IS_FOLLOW = new ColumnField("isFollow", String.class.getName(), "isFollow", Column.Type.NORMAL);
    public static final ColumnField IS_ROOF = new ColumnField("isRoof", String.class.getName(), "isRoof", Column.Type.NORMAL);
    public static final ColumnField MATERIAL_NUM = new ColumnField("materialNum", String.class.getName(), "materialNum", Column.Type.NORMAL);
    public static final ColumnField LOGO = new ColumnField("logo", String.class.getName(), "logo", Column.Type.NORMAL);
    public static final ColumnField HAND_IN_NUM = new ColumnField("handInNum", String.class.getName(), "handInNum", Column.Type.NORMAL);
    public static final ColumnField TALK_ID = new ColumnField("talkId", String.class.getName(), "talkId", Column.Type.NORMAL);
    public static final ColumnField TALK_NAME = new ColumnField("talkName", String.class.getName(), "talkName", Column.Type.NORMAL);

    static {
        // Registers the DDL with Sqlite together with the eight ColumnFields; as the table has no
        // key column, each insert of an existing bean adds another row.
        Sqlite.check(TABLE, "CREATE TABLE IF NOT EXISTS TopicListItemBean(brief TEXT ,isFollow TEXT ,isRoof TEXT ,materialNum TEXT ,logo TEXT ,handInNum TEXT ,talkId TEXT ,talkName TEXT )", BRIEF, IS_FOLLOW, IS_ROOF, MATERIAL_NUM, LOGO, HAND_IN_NUM, TALK_ID, TALK_NAME);
    }

    public static final void insert(TopicListItemBean bean) {
        TopicListItemBean.insert(bean, null);
    }

    public static final void insert(TopicListItemBean bean, String where) {
        TopicListItemBean.insert(bean, where, null);
    }

    /**
     * A null bean becomes an empty list, so nothing is written but Sqlite.insert is still called.
     */
    public static final void insert(TopicListItemBean bean, String where, String[] args) {
        List<TopicListItemBean> beans = new ArrayList<>();
        if (bean != null) {
            beans.add(bean);
        }
        TopicListItemBean.insert(beans, where, args);
    }

    public static final void insert(List<TopicListItemBean> beans) {
        TopicListItemBean.insert(beans, null);
    }

    public static final void insert(List<TopicListItemBean> beans, String where) {
        TopicListItemBean.insert(beans, where, null);
    }

    public static final void insert(List<TopicListItemBean> beans, String where, String[] args) {
        // The placeholders follow brief, isFollow, isRoof, materialNum, logo, handInNum, talkId,
        // talkName, which is the order iterator(TopicListItemBean) must produce.
        Sqlite.insert(TABLE, "INSERT INTO TopicListItemBean (brief,isFollow,isRoof,materialNum,logo,handInNum,talkId,talkName) VALUES (?,?,?,?,?,?,?,?)", convert(beans), where, args);
    }

    public static final void delete() {
        TopicListItemBean.delete(null, null);
    }

    public static final void delete(String whereClause) {
        TopicListItemBean.delete(whereClause, null);
    }

    public static final void delete(String whereClause, String[] whereArgs) {
        Sqlite.delete(TABLE, whereClause, whereArgs);
    }

    public static final void update(String values) {
        // The cast selects the (String, String[]) overload, since a bare null would match
        // update(String, String) as well.
        TopicListItemBean.update(values, (String[]) null);
    }

    /**
     * This overload and update(String) both pass a null where clause, leaving only the values
     * string and the arguments.
     */
    public static final void update(String values, String[] whereArgs) {
        TopicListItemBean.update(values, null, whereArgs);
    }

    public static final void update(String values, String where) {
        TopicListItemBean.update(values, where, null);
    }

    public static final void update(String values, String where, String[] whereArgs) {
        Sqlite.update(TABLE, values, where, whereArgs);
    }

    //===========================================================================================

    public static final List<TopicListItemBean> list() {
        return list(null);
    }

    /**
     * Any exception is printed and replaced by an empty list; the finally block runs either after
     * the list is built or after the error is caught.
     */
    public static final List<TopicListItemBean> list(From from) {
        Cursor cursor = null;
        try {
            if (from == null) {
                cursor = Sqlite.query("SELECT brief,isFollow,isRoof,materialNum,logo,handInNum,talkId,talkName FROM TopicListItemBean ");
            } else {
                cursor = Sqlite.query("SELECT brief,isFollow,isRoof,materialNum,logo,handInNum,talkId,talkName FROM TopicListItemBean " + from.buildFrom(), from.buildArgs());
            }
            return TopicListItemBean.convert(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Sqlite.queryClose(cursor, true);
        }
        return new ArrayList<>();
    }

    public static final TopicListItemBean get() {

        return get(null);
    }

    public static final TopicListItemBean get(From from) {
        Cursor cursor = null;
        try {
            if (from == null) {
                // Without a From the clause comes from From.limit(1); with one, from.single()
                // shapes the clause while from.buildArgs() still supplies its arguments.
                cursor = Sqlite.query("SELECT brief,isFollow,isRoof,materialNum,logo,handInNum,talkId,talkName FROM TopicListItemBean " + From.limit(1).buildFrom());
            } else {
                cursor = Sqlite.query("SELECT brief,isFollow,isRoof,materialNum,logo,handInNum,talkId,talkName FROM TopicListItemBean " + from.single().buildFrom(), from.buildArgs());
            }
            // There is no catch here, so a failing query propagates to the caller, and an empty
            // result falls through to the null return.
            if (cursor.moveToFirst()) {
                return TopicListItemBean.iterator(cursor);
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

    public static final List<String[]> convert(List<TopicListItemBean> beans) {
        List<String[]> arrays = new ArrayList<>();
        if (!KitCheck.isEmpty(beans)) {
            for (TopicListItemBean bean : beans) {
                arrays.add(TopicListItemBean.iterator(bean));
            }
        }
        return arrays;
    }

    /**
     * An empty cursor leaves the loop unentered and returns an empty list, as does a null cursor;
     * the cursor is not closed here, which list handles in its finally block.
     */
    public static final List<TopicListItemBean> convert(Cursor cursor) {
        List<TopicListItemBean> beans = new ArrayList<>();
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                beans.add(TopicListItemBean.iterator(cursor));
                cursor.moveToNext();
            }
        }
        return beans;
    }

    public static final String[] iterator(TopicListItemBean bean) {
        List<String> array = new ArrayList<>();
        // Each null field is written as an empty string, so after a round trip through the table a
        // null comes back as ""; the Parcel path below keeps nulls instead.
        array.add(bean.brief == null ? "" : bean.brief);
        array.add(bean.isFollow == null ? "" : bean.isFollow);
        array.add(bean.isRoof == null ? "" : bean.isRoof);
        array.add(bean.materialNum == null ? "" : bean.materialNum);
        array.add(bean.logo == null ? "" : bean.logo);
        array.add(bean.handInNum == null ? "" : bean.handInNum);
        array.add(bean.talkId == null ? "" : bean.talkId);
        array.add(bean.talkName == null ? "" : bean.talkName);
        return array.toArray(new String[array.size()]);
    }

    /**
     * Reads by column name rather than position, so the SELECT order does not matter as long as
     * all eight columns are present; getColumnIndex gives -1 for any that are missing.
     */
    public static final TopicListItemBean iterator(Cursor cursor) {
        TopicListItemBean bean = new TopicListItemBean();
        bean.brief = cursor.getString(cursor.getColumnIndex("brief"));
        bean.isFollow = cursor.getString(cursor.getColumnIndex("isFollow"));
        bean.isRoof = cursor.getString(cursor.getColumnIndex("isRoof"));
        bean.materialNum = cursor.getString(cursor.getColumnIndex("materialNum"));
        bean.logo = cursor.getString(cursor.getColumnIndex("logo"));
        bean.handInNum = cursor.getString(cursor.getColumnIndex("handInNum"));
        bean.talkId = cursor.getString(cursor.getColumnIndex("talkId"));
        bean.talkName = cursor.getString(cursor.getColumnIndex("talkName"));
        return bean;
    }

    /**
     * No file descriptors are written into the parcel, so there are no special contents to report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract with createFromParcel: changing, removing or adding a field
        // here needs the same change at the same position there.
        dest.writeString(this.brief);
        dest.writeString(this.isFollow);
        dest.writeString(this.isRoof);
        dest.writeString(this.materialNum);
        dest.writeString(this.logo);
        dest.writeString(this.handInNum);
        dest.writeString(this.talkId);
        dest.writeString(this.talkName);
    }

    /**
     * Parcelable requires this public static CREATOR; it rebuilds a bean by reading the strings
     * back in the order writeToParcel wrote them.
     */
    public static final Creator<TopicListItemBean> CREATOR = new Creator<TopicListItemBean>() {
        @Override
        public TopicListItemBean createFromParcel(Parcel source) {
            TopicListItemBean bean = new TopicListItemBean();
            bean.brief = source.readString();
            bean.isFollow = source.readString();
            bean.isRoof = source.readString();
            bean.materialNum = source.readString();
            bean.logo = source.readString();
            bean.handInNum = source.readString();
            bean.talkId = source.readString();
            bean.talkName = source.readString();
            return bean;
        }

        @Override
        public TopicListItemBean[] newArray(int size) {
            // Used when unmarshalling arrays of beans; every slot starts as null.
            return new TopicListItemBean[size];
        }
    };
}
