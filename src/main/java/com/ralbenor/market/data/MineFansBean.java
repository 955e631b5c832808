/*
 * Caches fan-list entries in the MineFansBean table, thirteen TEXT columns, through static helpers
 * that turn objects into String rows and cursor rows back into objects. Inserts pass each bean
 * through iterator(MineFansBean) into a thirteen-element array bound to a fixed
 * thirteen-placeholder INSERT via Sqlite.insert. list and get build a SELECT over the same
 * thirteen columns, optionally extended by a From clause, and convert rows with iterator(Cursor).
 * Class initialization runs Sqlite.check with the DDL and column descriptors before any helper
 * executes. Adding or reordering a column means editing the DDL, the descriptor list, the INSERT,
 * both SELECT strings and both iterator methods together.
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

/** 
 * 粉丝列表的缓存对象
 */
public class MineFansBean extends AbsMineFansBean {

	public static final String TABLE = "MineFansBean";
	
	/**
	 * Each descriptor pairs a column name with the Java type name java.lang.String; all thirteen
	 * are passed to Sqlite.check in DDL order.
	 */
	public static final ColumnField DEAL = new ColumnField("deal", "java.lang.String", "deal", Column.Type.NORMAL);
	
	
	public static final ColumnField GRADE = new ColumnField("grade", "java.lang.String", "grade", Column.Type.NORMAL);
	
	
	public static final ColumnField WECHAT_NICKNAME = new ColumnField("wechatNickname", "java.lang.String", "wechatNickname", Column.Type.NORMAL);
	
	
	public static final ColumnField LOGO = new ColumnField("logo", "java.lang.String", "logo", Column.Type.NORMAL);
	
	
	public static final ColumnField SALES = new ColumnField("sales", "java.lang.String", "sales", Column.Type.NORMAL);
	
	
	public static final ColumnField INVITATION_CODE = new ColumnField("invitationCode", "java.lang.String", "invitationCode", Column.Type.NORMAL);
	
	
	public static final ColumnField LAST_MONTH_PROFIT = new ColumnField("lastMonthProfit", "java.lang.String", "lastMonthProfit", Column.Type.NORMAL);
	
	
	public static final ColumnField TOTAL_COMMISSION = new ColumnField("totalCommission", "java.lang.String", "totalCommission", Column.Type.NORMAL);
	
	
	public static final ColumnField CREATE_TIME = new ColumnField("createTime", "java.lang.String", "createTime", Column.Type.NORMAL);
	
	
	public static final ColumnField GRADE_TYPE = new ColumnField("gradeType", "java.lang.String", "gradeType", Column.Type.NORMAL);
	
	
	public static final ColumnField CUSTOMER_SHARE_URL = new ColumnField("customerShareUrl", "java.lang.String", "customerShareUrl", Column.Type.NORMAL);
	
	
	public static final ColumnField MONTH_PROFIT = new ColumnField("monthProfit", "java.lang.String", "monthProfit", Column.Type.NORMAL);
	
	
	public static final ColumnField FANS_GRADE = new ColumnField("fansGrade", "java.lang.String", "fansGrade", Column.Type.NORMAL);
	
	
	static {

		// Runs once when the class is initialized, giving Sqlite the table name, its CREATE TABLE
		// IF NOT EXISTS text and the column descriptors.
		Sqlite.check(

				TABLE,

				"CREATE TABLE IF NOT EXISTS " + TABLE + "(" +

				"deal" + " TEXT " + "," +

				"grade" + " TEXT " + "," +

				"wechatNickname" + " TEXT " + "," +

				"logo" + " TEXT " + "," +

				"sales" + " TEXT " + "," +

				"invitationCode" + " TEXT " + "," +

				"lastMonthProfit" + " TEXT " + "," +

				"totalCommission" + " TEXT " + "," +

				"createTime" + " TEXT " + "," +

				"gradeType" + " TEXT " + "," +

				"customerShareUrl" + " TEXT " + "," +

				"monthProfit" + " TEXT " + "," +

				"fansGrade" + " TEXT " +

				")",

				DEAL,
				GRADE,
				WECHAT_NICKNAME,
				LOGO,
				SALES,
				INVITATION_CODE,
				LAST_MONTH_PROFIT,
				TOTAL_COMMISSION,
				CREATE_TIME,
				GRADE_TYPE,
				CUSTOMER_SHARE_URL,
				MONTH_PROFIT,
				FANS_GRADE

		);

	}

	public static final void insert(MineFansBean bean) {

		insert(bean, null);

	}

	public static final void insert(MineFansBean bean, String where) {

		insert(bean, where, null);

	}

	/**
	 * A null bean is not added, so the list overload receives an empty list instead of failing
	 * here.
	 */
	public static final void insert(MineFansBean bean, String where, String[] whereArgs) {

		List<MineFansBean> beans = new ArrayList<MineFansBean>();

		if (null != bean) {

			beans.add(bean);

		}

		insert(beans, where, whereArgs);

	}

	public static final void insert(List<MineFansBean> beans) {

		insert(beans, null);

	}

	public static final void insert(List<MineFansBean> beans, String where) {

		insert(beans, where, null);

	}

	/* INSERT INTO */
	public static final void insert(List<MineFansBean> beans, String where, String[] whereArgs) {

		// Thirteen placeholders, one per column, bound by position from iterator(MineFansBean), so
		// the order here must equal the order of values.add calls there.
		String sql = "INSERT INTO " + TABLE + " (" +

		"deal" + "," +

		"grade" + "," +

		"wechatNickname" + "," +

		"logo" + "," +

		"sales" + "," +

		"invitationCode" + "," +

		"lastMonthProfit" + "," +

		"totalCommission" + "," +

		"createTime" + "," +

		"gradeType" + "," +

		"customerShareUrl" + "," +

		"monthProfit" + "," +

		"fansGrade" +

		") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";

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

		// The cast chooses the (String, String[]) overload; an uncast null would be ambiguous
		// between the two two-argument update methods.
		update(values, (String[]) null);

	}

	public static final void update(String values, String[] valueArgs) {

		// Without a where clause the supplied array is forwarded as whereAndValueArgs and bound to
		// the placeholders inside values.
		update(values, null, valueArgs);

	}

	public static final void update(String values, String where) {

		update(values, where, null);

	}

	/* UPDATE SET */
	public static final void update(String values, String where, String[] whereAndValueArgs) {

		Sqlite.update(TABLE, values, where, whereAndValueArgs);

	}

	public static final List<MineFansBean> list() {

		return list(null);

	}

	public static final List<MineFansBean> list(From from) {

		Cursor cursor = null;

		// A query or conversion exception is printed and an empty list is returned; finally passes
		// the cursor to queryClose in every path, also before a successful return.
		try {

			cursor = (null == from) ? Sqlite
					.query("SELECT deal,grade,wechatNickname,logo,sales,invitationCode,lastMonthProfit,totalCommission,createTime,gradeType,customerShareUrl,monthProfit,fansGrade FROM MineFansBean ")
					: Sqlite.query("SELECT deal,grade,wechatNickname,logo,sales,invitationCode,lastMonthProfit,totalCommission,createTime,gradeType,customerShareUrl,monthProfit,fansGrade FROM MineFansBean " + from.buildFrom(),
							from.buildArgs());

			return convert(cursor);

		} catch (Exception e) {

			e.printStackTrace();

		} finally {

			Sqlite.queryClose(cursor, true);

		}

		return new ArrayList<MineFansBean>();

	}

	public static final MineFansBean get() {

		return get(null);

	}

	public static final MineFansBean get(From from) {

		Cursor cursor = null;

		try {

			// A null From falls back to From.limit(1), so only one row is read; a supplied From
			// goes through single() first, with arguments from the same from object. Exceptions
			// are not caught here, unlike in list.
			if (null == from) {

				cursor = Sqlite.query(
						"SELECT deal,grade,wechatNickname,logo,sales,invitationCode,lastMonthProfit,totalCommission,createTime,gradeType,customerShareUrl,monthProfit,fansGrade FROM MineFansBean "
								+ From.limit(1).buildFrom());

			} else {

				cursor = Sqlite.query(
						"SELECT deal,grade,wechatNickname,logo,sales,invitationCode,lastMonthProfit,totalCommission,createTime,gradeType,customerShareUrl,monthProfit,fansGrade FROM MineFansBean "
								+ from.single().buildFrom(), from.buildArgs());

			}

			// No matching row gives null rather than an empty bean.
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

	public static final List<String[]> convert(List<MineFansBean> beans) {

		List<String[]> values = new ArrayList<String[]>();

		// Empty input gives an empty result; a null element in the list throws
		// NullPointerException when iterator reads its fields.
		if (!KitCheck.isEmpty(beans)) {

			for (MineFansBean bean : beans) {

				values.add(iterator(bean));

			}

		}

		return values;

	}

	public static final List<MineFansBean> convert(Cursor cursor) {

		List<MineFansBean> beans = new ArrayList<MineFansBean>();

		if (null != cursor) {

			// For an empty cursor moveToFirst leaves it after the last row, so the loop never runs
			// and an empty list is returned.
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				beans.add(iterator(cursor));

				cursor.moveToNext();

			}

		}

		return beans;

	}

	public static final String[] iterator(MineFansBean bean) {

		List<String> values = new ArrayList<String>();

		// Null fields are written as empty strings; a bean with only logo set gives thirteen
		// values with logo fourth and the other twelve "", which read back as "" not null.
		values.add(null == bean.deal ? "" : bean.deal);

		values.add(null == bean.grade ? "" : bean.grade);

		values.add(null == bean.wechatNickname ? "" : bean.wechatNickname);

		values.add(null == bean.logo ? "" : bean.logo);

		values.add(null == bean.sales ? "" : bean.sales);

		values.add(null == bean.invitationCode ? "" : bean.invitationCode);

		values.add(null == bean.lastMonthProfit ? "" : bean.lastMonthProfit);

		values.add(null == bean.totalCommission ? "" : bean.totalCommission);

		values.add(null == bean.createTime ? "" : bean.createTime);

		values.add(null == bean.gradeType ? "" : bean.gradeType);

		values.add(null == bean.customerShareUrl ? "" : bean.customerShareUrl);

		values.add(null == bean.monthProfit ? "" : bean.monthProfit);

		values.add(null == bean.fansGrade ? "" : bean.fansGrade);

		return values.toArray(new String[values.size()]);

	}

	public static final MineFansBean iterator(Cursor cursor) {

		// Fills one bean from the cursor's current row without moving it; columns are located by
		// name, so the SELECT must name all thirteen.
		MineFansBean bean = new MineFansBean();

		bean.deal = cursor.getString(cursor.getColumnIndex("deal"));

		bean.grade = cursor.getString(cursor.getColumnIndex("grade"));

		bean.wechatNickname = cursor.getString(cursor.getColumnIndex("wechatNickname"));

		bean.logo = cursor.getString(cursor.getColumnIndex("logo"));

		bean.sales = cursor.getString(cursor.getColumnIndex("sales"));

		bean.invitationCode = cursor.getString(cursor.getColumnIndex("invitationCode"));

		bean.lastMonthProfit = cursor.getString(cursor.getColumnIndex("lastMonthProfit"));

		bean.totalCommission = cursor.getString(cursor.getColumnIndex("totalCommission"));

		bean.createTime = cursor.getString(cursor.getColumnIndex("createTime"));

		bean.gradeType = cursor.getString(cursor.getColumnIndex("gradeType"));

		bean.customerShareUrl = cursor.getString(cursor.getColumnIndex("customerShareUrl"));

		bean.monthProfit = cursor.getString(cursor.getColumnIndex("monthProfit"));

		bean.fansGrade = cursor.getString(cursor.getColumnIndex("fansGrade"));

		return bean;

	}

}
