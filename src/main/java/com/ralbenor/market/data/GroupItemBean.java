/*
 * Stores and loads GroupItemBean rows in the SQLite table GroupItemBean through the static helpers
 * of Sqlite. It also lets the bean pass between Android components as a Parcelable. Writes take a
 * bean or a list through convert(List) and iterator(GroupItemBean), which flatten each bean into a
 * String array in name, id order to fill the INSERT placeholders. Reads run a SELECT and map each
 * cursor row back through convert(Cursor) and iterator(Cursor). The static block runs Sqlite.check
 * with the create statement and column fields when the class is first initialized, so it has run
 * before any static method here executes.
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

public class GroupItemBean extends AbsGroupItemBean implements Parcelable
{
	public static final String TABLE = "GroupItemBean";
	/**
	 * Each ColumnField gives a column name and the Java type it maps to; both are declared TEXT in
	 * the create statement below.
	 */
	public static final ColumnField NAME = new ColumnField("name", "java.lang.String", "name", Column.Type.NORMAL);
	public static final ColumnField ID = new ColumnField("id", "java.lang.String", "id", Column.Type.NORMAL);
	
	static
	{
		Sqlite.check(TABLE, "CREATE TABLE IF NOT EXISTS "+TABLE+"("+"name TEXT ,id TEXT )", NAME,ID);
	}
	
	public static final void insert(GroupItemBean item)
	{
		insert(item,null);
	}
	
	public static final void insert(GroupItemBean item,String where)
	{
		insert(item,where,null);
	}
	
	public static final void insert(GroupItemBean item,String where,String[] args)
	{
		List<GroupItemBean> list = new ArrayList<GroupItemBean>();
		// A null item is dropped, so the call goes on with an empty list instead of failing.
		if( item != null ) list.add(item);
		insert(list,where,args);
	}
	
	public static final void insert(List<GroupItemBean> list)
	{
		insert(list,null);
	}
	
	public static final void insert(List<GroupItemBean> list,String where)
	{
		insert(list, where, null);
	}
	
	public static final void insert(List<GroupItemBean> list,String where,String[] args)
	{
		// The column order here must match the order iterator(GroupItemBean) puts values in,
		// because each array fills the two placeholders by position.
		Sqlite.insert(TABLE, "INSERT INTO "+TABLE+" (name,id) VALUES (?,?)", convert(list), where,args);
	}
	
	public static final void delete()
	{
		delete(null,null);
	}
	
	public static final void delete(String where)
	{
		delete(where,null);
	}
	
	public static final void delete(String where,String[] args)
	{
		Sqlite.delete(TABLE, where, args);
	}
	
	public static final void update(String values)
	{
		// The cast selects update(String, String[]); a bare null would match both two-argument
		// overloads and would not compile.
		update(values,(String[])null);
	}
	
	public static final void update(String values,String[] args)
	{
		update(values,null,args);
	}
	
	public static final void update(String values,String where)
	{
		update(values,where,null);
	}
	
	public static final void update(String values,String where,String[] args)
	{
		Sqlite.update(TABLE, values, where, args);
	}
	
	public static final List<GroupItemBean> list()
	{
		return list(null);
	}
	
	public static final List<GroupItemBean> list(From from)
	{
		Cursor cursor = null;
		try
		{
			cursor = from == null ? Sqlite.query("SELECT name,id FROM "+TABLE+" ") : Sqlite.query("SELECT name,id FROM "+TABLE+" "+from.buildFrom(), from.buildArgs());
			return convert(cursor);
		}
		catch(Exception ex)
		{
			// Any failure in the query or the mapping is printed and swallowed, and the method
			// falls through to return an empty list, so a caller cannot tell an error from an
			// empty table.
			ex.printStackTrace();
		}
		finally
		{
			// This runs on success and on failure; cursor may still be null here if the query
			// threw.
			Sqlite.queryClose(cursor, true);
		}
		return new ArrayList<GroupItemBean>();
	}
	
	public static final GroupItemBean get()
	{
		return get(null);
	}
	
	public static final GroupItemBean get(From from)
	{
		Cursor cursor = null;
		try
		{
			if( from == null )
			{
				// With no filter, a limit of one is built so only the first row is fetched.
				from = From.limit(1);
				cursor = Sqlite.query("SELECT name,id FROM "+TABLE+" "+from.buildFrom());
			}
			else
			{
				cursor = Sqlite.query("SELECT name,id FROM "+TABLE+" "+from.single().buildFrom(), from.buildArgs());
			}
			// No matching row gives null; unlike list, exceptions from the query are not caught
			// here and reach the caller, though the finally block still closes the cursor.
			if( cursor.moveToFirst() == false ) return null;
			return iterator(cursor);
		}
		finally
		{
			Sqlite.queryClose(cursor, true);
		}
	}
	
	public static final int count()
	{
		return count(null);
	}
	
	public static final int count(From from)
	{
		return Sqlite.count(TABLE, from);
	}
	
	public static final List<String[]> convert(List<GroupItemBean> list)
	{
		List<String[]> result = new ArrayList<String[]>();
		if( KitCheck.isEmpty(list) == false )
		{
			for(GroupItemBean item : list)
			{
				result.add(iterator(item));
			}
		}
		return result;
	}
	
	public static final List<GroupItemBean> convert(Cursor cursor)
	{
		List<GroupItemBean> list = new ArrayList<GroupItemBean>();
		if( cursor != null )
		{
			cursor.moveToFirst();
			while( cursor.isAfterLast() == false )
			{
				list.add(iterator(cursor));
				cursor.moveToNext();
			}
		}
		return list;
	}
	
	public static final String[] iterator(GroupItemBean item)
	{
		List<String> values = new ArrayList<String>();
		// Null fields are stored as empty strings, so a bean with a null name comes back from the
		// table with "" instead.
		values.add(item.name == null ? "":item.name);
		values.add(item.id == null ? "":item.id);
		return values.toArray(new String[values.size()]);
	}
	
	public static final GroupItemBean iterator(Cursor cursor)
	{
		GroupItemBean item = new GroupItemBean();
		// Columns are looked up by name, so this works for any SELECT that includes name and id,
		// whatever their order.
		item.name = cursor.getString(cursor.getColumnIndex("name"));
		item.id = cursor.getString(cursor.getColumnIndex("id"));
		return item;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Fields are written in name, id order and createFromParcel reads them in the same order;
		// changing one side without the other swaps the values.
		dest.writeString(name);
		dest.writeString(id);
	}
	
	public static final Parcelable.Creator<GroupItemBean> CREATOR = new Parcelable.Creator<GroupItemBean>()
	{
		@Override
		public GroupItemBean createFromParcel(Parcel source)
		{
			GroupItemBean bean = new GroupItemBean();
			bean.name = source.readString();
			bean.id = source.readString();
			return bean;
		}

		@Override
		public GroupItemBean[] newArray(int size)
		{
			return new GroupItemBean[size];
		}
	};
}
