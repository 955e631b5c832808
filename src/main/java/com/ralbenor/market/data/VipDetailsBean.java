/*
 * Maps rows of the VipDetailsBean table, which has ten text columns, to and from bean objects, and
 * offers static insert, delete, update, query and count helpers built on Sqlite. Writes go from a
 * bean through iterator(bean) to a String[] row, then to Sqlite.insert with a fixed
 * ten-placeholder statement. Reads go from Sqlite.query to a Cursor, then through iterator(cursor)
 * back to beans. The static initializer runs the table check when the class first loads, before
 * any helper here can run. The CREATE, INSERT and SELECT texts and iterator(bean) all share one
 * column order, so adding a column means editing every one of them.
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

@SuppressWarnings("WeakerAccess")
public class VipDetailsBean extends AbsVipDetailsBean {
    public static final String TABLE = "VipDetailsBean";

    /**
     * The column name appears as the first and third argument of each descriptor, and it must stay
     * equal to the names used in the SQL strings and getColumnIndex calls below.
     */
    public static final ColumnField AMOUNT = new ColumnField("amount", "java.lang.String", "amount", Column.Type.NORMAL);
    public static final ColumnField ORDER_TIME = new ColumnField("orderTime", "java.lang.String", "orderTime", Column.Type.NORMAL);
    public static final ColumnField ICO = new ColumnField("ico", "java.lang.String", "ico", Column.Type.NORMAL);
    public static final ColumnField TRADE_STATUS = new ColumnField("tradeStatus", "java.lang.String", "tradeStatus", Column.Type.NORMAL);
    public static final ColumnField PROFIT = new ColumnField("profit", "java.lang.String", "profit", Column.Type.NORMAL);
    public static final ColumnField CUSTOMER_NAME = new ColumnField("customerName", "java.lang.String", "customerName", Column.Type.NORMAL);
    public static final ColumnField COMMODITY_NAME = new ColumnField("commodityName", "java.lang.String", "commodityName", Column.Type.NORMAL);
    public static final ColumnField STATUS = new ColumnField("status", "java.lang.String", "status", Column.Type.NORMAL);
    public static final ColumnField WECHAT_LOGO = new ColumnField("wechatLogo", "java.lang.String", "wechatLogo", Column.Type.NORMAL);
    public static final ColumnField TYPE = new ColumnField("type", "java.lang.String", "type", Column.Type.NORMAL);


    static {
        String sql = "CREATE TABLE IF NOT EXISTS VipDetailsBean(amount TEXT ,orderTime TEXT ,ico TEXT ,tradeStatus TEXT ,profit TEXT ,customerName TEXT ,commodityName TEXT ,status TEXT ,wechatLogo TEXT ,type TEXT )";

        // Static initializers run in text order, so this block runs after the ColumnField
        // constants are set; moving it above them would pass nulls to Sqlite.check.
        Sqlite.check(TABLE, sql, AMOUNT, ORDER_TIME, ICO, TRADE_STATUS, PROFIT, CUSTOMER_NAME, COMMODITY_NAME, STATUS, WECHAT_LOGO, TYPE);
    }

    public static final void insert(VipDetailsBean obj) {
        insert(obj, null);
    }

    public static final void insert(VipDetailsBean obj, String where) {
        insert(obj, where, null);
    }

    public static final void insert(VipDetailsBean obj, String where, String[] args) {
        List<VipDetailsBean> data = new ArrayList<>();
        // Every insert overload ends in insert(List, where, args). A null bean becomes an empty
        // list and is not passed on as null.
        if (obj != null) data.add(obj);
        insert(data, where, args);
    }

    public static final void insert(List<VipDetailsBean> data) {
        insert(data, null);
    }

    public static final void insert(List<VipDetailsBean> data, String where) {
        insert(data, where, null);
    }

    public static final void insert(List<VipDetailsBean> data, String where, String[] args) {
        // The placeholder order must match the value order built by iterator(bean), because each
        // bean becomes one String[] of ten values. What where and args do is decided inside
        // Sqlite.insert.
        String sql = "INSERT INTO VipDetailsBean (amount,orderTime,ico,tradeStatus,profit,customerName,commodityName,status,wechatLogo,type) VALUES (?,?,?,?,?,?,?,?,?,?)";
        Sqlite.insert(TABLE, sql, convert(data), where, args);
    }

    public static final void delete() {
        delete(null, null);
    }

    public static final void delete(String where) {
        delete(where, null);
    }

    public static final void delete(String where, String[] args) {
        Sqlite.delete(TABLE, where, args);
    }

    public static final void update(String values) {
        // The null is cast to String[] so the call picks update(values, args); a bare null would
        // be ambiguous with update(values, where).
        update(values, (String[]) null);
    }

    public static final void update(String values, String[] args) {
        update(values, null, args);
    }

    public static final void update(String values, String where) {
        update(values, where, null);
    }

    public static final void update(String values, String where, String[] args) {
        Sqlite.update(TABLE, values, where, args);
    }

    public static final List<VipDetailsBean> list() {
        return list(null);
    }

    /**
     * The clause and arguments built by from are appended to the SELECT, which ends in a space for
     * that reason. Any exception is printed and an empty list is returned, so a failed query looks
     * the same as an empty table to the caller. The cursor is closed in every case.
     */
    public static final List<VipDetailsBean> list(From from) {
        Cursor cursor = null;
        try {
            if (from == null) {
                cursor = Sqlite.query("SELECT amount,orderTime,ico,tradeStatus,profit,customerName,commodityName,status,wechatLogo,type FROM VipDetailsBean ");
            } else {
                cursor = Sqlite.query("SELECT amount,orderTime,ico,tradeStatus,profit,customerName,commodityName,status,wechatLogo,type FROM VipDetailsBean " + from.buildFrom(), from.buildArgs());
            }
            return convert(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Sqlite.queryClose(cursor, true);
        }
        return new ArrayList<>();
    }

    public static final VipDetailsBean get() {
        return get(null);
    }

    /**
     * Fetches at most one row. With no from, a LIMIT 1 clause is built; otherwise from.single() is
     * applied before its clause is built. Returns null when no row matches. Unlike list, this
     * method catches no exceptions, but the cursor is still closed.
     */
    public static final VipDetailsBean get(From from) {
        Cursor cursor = null;
        try {
            if (from == null) {
                cursor = Sqlite.query("SELECT amount,orderTime,ico,tradeStatus,profit,customerName,commodityName,status,wechatLogo,type FROM VipDetailsBean " + From.limit(1).buildFrom());
            } else {
                cursor = Sqlite.query("SELECT amount,orderTime,ico,tradeStatus,profit,customerName,commodityName,status,wechatLogo,type FROM VipDetailsBean " + from.single().buildFrom(), from.buildArgs());
            }
            if (!cursor.moveToFirst()) return null;
            return iterator(cursor);
        } finally {
            Sqlite.queryClose(cursor, true);
        }
    }

    public static final int count() {
        return count(null);
    }

    public static final int count(From from) {
        // A null from is passed on unchanged to Sqlite.count.
        return Sqlite.count(TABLE, from);
    }

    public static final List<String[]> convert(List<VipDetailsBean> data) {
        List<String[]> result = new ArrayList<>();
        // When KitCheck.isEmpty reports no data, the result is an empty list, not null.
        if (!KitCheck.isEmpty(data)) {
            for (VipDetailsBean bean : data) {
                result.add(iterator(bean));
            }
        }
        return result;
    }

    public static final List<VipDetailsBean> convert(Cursor cursor) {
        List<VipDetailsBean> result = new ArrayList<>();
        if (cursor != null) {
            // Reading always starts from the first row, whatever position the cursor had. A cursor
            // with no rows gives an empty list, because isAfterLast is already true after
            // moveToFirst fails.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                result.add(iterator(cursor));
                cursor.moveToNext();
            }
        }
        return result;
    }

    public static final String[] iterator(VipDetailsBean bean) {
        List<String> result = new ArrayList<>();
        // Null fields are written as empty strings, so every row holds exactly ten non-null
        // values. A field saved as null therefore comes back as an empty string, not as null.
        result.add(bean.amount == null ? "" : bean.amount);
        result.add(bean.orderTime == null ? "" : bean.orderTime);
        result.add(bean.ico == null ? "" : bean.ico);
        result.add(bean.tradeStatus == null ? "" : bean.tradeStatus);
        result.add(bean.profit == null ? "" : bean.profit);
        result.add(bean.customerName == null ? "" : bean.customerName);
        result.add(bean.commodityName == null ? "" : bean.commodityName);
        result.add(bean.status == null ? "" : bean.status);
        result.add(bean.wechatLogo == null ? "" : bean.wechatLogo);
        result.add(bean.type == null ? "" : bean.type);
        return result.toArray(new String[result.size()]);
    }

    public static final VipDetailsBean iterator(Cursor cursor) {
        VipDetailsBean bean = new VipDetailsBean();
        // Reads only the current row and does not move the cursor. Columns are looked up by name,
        // so their order in the SELECT does not matter, but each name must appear in it.
        bean.amount = cursor.getString(cursor.getColumnIndex("amount"));
        bean.orderTime = cursor.getString(cursor.getColumnIndex("orderTime"));
        bean.ico = cursor.getString(cursor.getColumnIndex("ico"));
        bean.tradeStatus = cursor.getString(cursor.getColumnIndex("tradeStatus"));
        bean.profit = cursor.getString(cursor.getColumnIndex("profit"));
        bean.customerName = cursor.getString(cursor.getColumnIndex("customerName"));
        bean.commodityName = cursor.getString(cursor.getColumnIndex("commodityName"));
        bean.status = cursor.getString(cursor.getColumnIndex("status"));
        bean.wechatLogo = cursor.getString(cursor.getColumnIndex("wechatLogo"));
        bean.type = cursor.getString(cursor.getColumnIndex("type"));
        return bean;
    }
}
