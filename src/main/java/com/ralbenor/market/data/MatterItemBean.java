/*
 * Persists MatterItemBean objects in the SQLite table MatterItemBean through the static helpers of
 * Sqlite, and lets them pass between Android components as a Parcelable. Every field is stored as
 * TEXT, including the sources list, which is written and read as Gson JSON. Writes flatten each
 * bean with iterator(MatterItemBean) into a 21-value String array that fills the INSERT
 * placeholders by position. Reads run a SELECT and rebuild beans by column name in
 * iterator(Cursor), either for all rows through convert(Cursor) or for the first row in get. The
 * static block runs Sqlite.check with the create statement and all column fields when the class is
 * first initialized, before any static method here runs.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MatterItemBean extends AbsMatterItemBean implements Parcelable
{
	public static final String TABLE = "MatterItemBean";
	public static final ColumnField RELAY_NUM = new ColumnField("relayNum", "java.lang.String", "relayNum", Column.Type.NORMAL);
	public static final ColumnField SC_PUBLISH_ID = new ColumnField("scPublishId", "java.lang.String", "scPublishId", Column.Type.NORMAL);
	public static final ColumnField UV = new ColumnField("uv", "java.lang.String", "uv", Column.Type.NORMAL);
	public static final ColumnField LIKES_NUM = new ColumnField("likesNum", "java.lang.String", "likesNum", Column.Type.NORMAL);
	public static final ColumnField SC_PUBLISH_VLOGO = new ColumnField("scPublishVlogo", "java.lang.String", "scPublishVlogo", Column.Type.NORMAL);
	public static final ColumnField SC_PUBLISH_FLAG = new ColumnField("scPublishFlag", "java.lang.String", "scPublishFlag", Column.Type.NORMAL);
	public static final ColumnField PV = new ColumnField("pv", "java.lang.String", "pv", Column.Type.NORMAL);
	public static final ColumnField SC_TALK_ID = new ColumnField("scTalkId", "java.lang.String", "scTalkId", Column.Type.NORMAL);
	public static final ColumnField SC_CONTENT = new ColumnField("scContent", "java.lang.String", "scContent", Column.Type.NORMAL);
	public static final ColumnField LIKES_FLAG = new ColumnField("likesFlag", "java.lang.String", "likesFlag", Column.Type.NORMAL);
	public static final ColumnField EXAMINE_STATUS = new ColumnField("examineStatus", "java.lang.String", "examineStatus", Column.Type.NORMAL);
	public static final ColumnField SC_PUBLISH_HEAD = new ColumnField("scPublishHead", "java.lang.String", "scPublishHead", Column.Type.NORMAL);
	public static final ColumnField SC_TALK_NAME = new ColumnField("scTalkName", "java.lang.String", "scTalkName", Column.Type.NORMAL);
	public static final ColumnField SC_TYPE = new ColumnField("scType", "java.lang.String", "scType", Column.Type.NORMAL);
	public static final ColumnField CREATE_TIME = new ColumnField("createTime", "java.lang.String", "createTime", Column.Type.NORMAL);
	public static final ColumnField SC_PUBLISH_NAME = new ColumnField("scPublishName", "java.lang.String", "scPublishName", Column.Type.NORMAL);
	public static final ColumnField ID = new ColumnField("id", "java.lang.String", "id", Column.Type.NORMAL);
	public static final ColumnField CREATE_TIME_STR = new ColumnField("createTimeStr", "java.lang.String", "createTimeStr", Column.Type.NORMAL);
	public static final ColumnField SC_COMMENT = new ColumnField("scComment", "java.lang.String", "scComment", Column.Type.NORMAL);
	/**
	 * sources holds a list of SourcesBean, yet the create statement declares it TEXT like every
	 * other column; it is kept there as Gson JSON text.
	 */
	public static final ColumnField SOURCES = new ColumnField("sources", "java.util.List<com.ralbenor.market.data.AbsMatterItemBean.SourcesBean>", "sources", Column.Type.NORMAL);
	public static final ColumnField SC_FLAG_TYPE = new ColumnField("scFlagType", "java.lang.String", "scFlagType", Column.Type.NORMAL);
	
	static
	{
		// The column list here, in the INSERT and in both SELECT strings, is the same 21 names in
		// the same order. A new column must be added to all of them, to a ColumnField constant, to
		// both iterator methods and to both parcel methods.
		Sqlite.check(TABLE, "CREATE TABLE IF NOT EXISTS "+TABLE+"("+"relayNum TEXT ,scPublishId TEXT ,uv TEXT ,likesNum TEXT ,scPublishVlogo TEXT ,scPublishFlag TEXT ,pv TEXT ,scTalkId TEXT ,scContent TEXT ,likesFlag TEXT ,examineStatus TEXT ,scPublishHead TEXT ,scTalkName TEXT ,scType TEXT ,createTime TEXT ,scPublishName TEXT ,id TEXT ,createTimeStr TEXT ,scComment TEXT ,sources TEXT ,scFlagType TEXT )", RELAY_NUM,SC_PUBLISH_ID,UV,LIKES_NUM,SC_PUBLISH_VLOGO,SC_PUBLISH_FLAG,PV,SC_TALK_ID,SC_CONTENT,LIKES_FLAG,EXAMINE_STATUS,SC_PUBLISH_HEAD,SC_TALK_NAME,SC_TYPE,CREATE_TIME,SC_PUBLISH_NAME,ID,CREATE_TIME_STR,SC_COMMENT,SOURCES,SC_FLAG_TYPE);
	}
	
	public static final void insert(MatterItemBean item)
	{
		insert(item,null);
	}
	
	public static final void insert(MatterItemBean item,String where)
	{
		insert(item,where,null);
	}
	
	public static final void insert(MatterItemBean item,String where,String[] args)
	{
		List<MatterItemBean> list = new ArrayList<MatterItemBean>();
		// A null item is dropped, so the call goes on with an empty list instead of failing.
		if( item != null ) list.add(item);
		insert(list,where,args);
	}
	
	public static final void insert(List<MatterItemBean> list)
	{
		insert(list,null);
	}
	
	public static final void insert(List<MatterItemBean> list,String where)
	{
		insert(list, where, null);
	}
	
	public static final void insert(List<MatterItemBean> list,String where,String[] args)
	{
		// The 21 placeholders are filled by position from each array built by
		// iterator(MatterItemBean), so this column order and that method's add order must stay
		// identical.
		Sqlite.insert(TABLE, "INSERT INTO "+TABLE+" (relayNum,scPublishId,uv,likesNum,scPublishVlogo,scPublishFlag,pv,scTalkId,scContent,likesFlag,examineStatus,scPublishHead,scTalkName,scType,createTime,scPublishName,id,createTimeStr,scComment,sources,scFlagType) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", convert(list), where,args);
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
	
	public static final List<MatterItemBean> list()
	{
		return list(null);
	}
	
	public static final List<MatterItemBean> list(From from)
	{
		Cursor cursor = null;
		try
		{
			// Without a filter the whole table is read; with one, the text from buildFrom is
			// appended after the table name and its arguments are passed separately.
			cursor = from == null ? Sqlite.query("SELECT relayNum,scPublishId,uv,likesNum,scPublishVlogo,scPublishFlag,pv,scTalkId,scContent,likesFlag,examineStatus,scPublishHead,scTalkName,scType,createTime,scPublishName,id,createTimeStr,scComment,sources,scFlagType FROM "+TABLE+" ") : Sqlite.query("SELECT relayNum,scPublishId,uv,likesNum,scPublishVlogo,scPublishFlag,pv,scTalkId,scContent,likesFlag,examineStatus,scPublishHead,scTalkName,scType,createTime,scPublishName,id,createTimeStr,scComment,sources,scFlagType FROM "+TABLE+" "+from.buildFrom(), from.buildArgs());
			return convert(cursor);
		}
		catch(Exception ex)
		{
			// Failures in the query or the mapping are printed and swallowed, and the method then
			// returns an empty list, so an error looks the same as an empty table.
			ex.printStackTrace();
		}
		finally
		{
			// This runs on every path; cursor may still be null if the query threw.
			Sqlite.queryClose(cursor, true);
		}
		return new ArrayList<MatterItemBean>();
	}
	
	public static final MatterItemBean get()
	{
		return get(null);
	}
	
	public static final MatterItemBean get(From from)
	{
		Cursor cursor = null;
		try
		{
			if( from == null )
			{
				// With no filter, a limit of one is built so only the first row is fetched.
				from = From.limit(1);
				cursor = Sqlite.query("SELECT relayNum,scPublishId,uv,likesNum,scPublishVlogo,scPublishFlag,pv,scTalkId,scContent,likesFlag,examineStatus,scPublishHead,scTalkName,scType,createTime,scPublishName,id,createTimeStr,scComment,sources,scFlagType FROM "+TABLE+" "+from.buildFrom());
			}
			else
			{
				cursor = Sqlite.query("SELECT relayNum,scPublishId,uv,likesNum,scPublishVlogo,scPublishFlag,pv,scTalkId,scContent,likesFlag,examineStatus,scPublishHead,scTalkName,scType,createTime,scPublishName,id,createTimeStr,scComment,sources,scFlagType FROM "+TABLE+" "+from.single().buildFrom(), from.buildArgs());
			}
			// No row gives null; unlike list, exceptions here are not caught and reach the caller,
			// while the finally block still closes the cursor.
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
	
	public static final List<String[]> convert(List<MatterItemBean> list)
	{
		List<String[]> result = new ArrayList<String[]>();
		// When KitCheck.isEmpty reports the list empty, no rows are built and an empty list of
		// arrays is returned and passed on to Sqlite.insert.
		if( KitCheck.isEmpty(list) == false )
		{
			for(MatterItemBean item : list)
			{
				result.add(iterator(item));
			}
		}
		return result;
	}
	
	public static final List<MatterItemBean> convert(Cursor cursor)
	{
		List<MatterItemBean> list = new ArrayList<MatterItemBean>();
		if( cursor != null )
		{
			// The cursor is rewound first, so rows are read from the start even if it was moved
			// before. An empty cursor is already after the last row, so the loop does not run and
			// an empty list is returned.
			cursor.moveToFirst();
			while( cursor.isAfterLast() == false )
			{
				list.add(iterator(cursor));
				cursor.moveToNext();
			}
		}
		return list;
	}
	
	public static final String[] iterator(MatterItemBean item)
	{
		List<String> values = new ArrayList<String>();
		// Null string fields become empty strings, so after a save and reload a bean has "" where
		// it had null.
		values.add(item.relayNum == null ? "":item.relayNum);
		values.add(item.scPublishId == null ? "":item.scPublishId);
		values.add(item.uv == null ? "":item.uv);
		values.add(item.likesNum == null ? "":item.likesNum);
		values.add(item.scPublishVlogo == null ? "":item.scPublishVlogo);
		values.add(item.scPublishFlag == null ? "":item.scPublishFlag);
		values.add(item.pv == null ? "":item.pv);
		values.add(item.scTalkId == null ? "":item.scTalkId);
		values.add(item.scContent == null ? "":item.scContent);
		values.add(item.likesFlag == null ? "":item.likesFlag);
		values.add(item.examineStatus == null ? "":item.examineStatus);
		values.add(item.scPublishHead == null ? "":item.scPublishHead);
		values.add(item.scTalkName == null ? "":item.scTalkName);
		values.add(item.scType == null ? "":item.scType);
		values.add(item.createTime == null ? "":item.createTime);
		values.add(item.scPublishName == null ? "":item.scPublishName);
		values.add(item.id == null ? "":item.id);
		values.add(item.createTimeStr == null ? "":item.createTimeStr);
		values.add(item.scComment == null ? "":item.scComment);
		// sources has no null check and goes through Gson instead; Gson writes a null list as the
		// text null, which fromJson reads back as null.
		values.add(new Gson().toJson(item.sources));
		values.add(item.scFlagType == null ? "":item.scFlagType);
		return values.toArray(new String[values.size()]);
	}
	
	public static final MatterItemBean iterator(Cursor cursor)
	{
		MatterItemBean item = new MatterItemBean();
		// Columns are looked up by name, so the order of the SELECT list does not matter here,
		// only that every one of these names is present.
		item.relayNum = cursor.getString(cursor.getColumnIndex("relayNum"));
		item.scPublishId = cursor.getString(cursor.getColumnIndex("scPublishId"));
		item.uv = cursor.getString(cursor.getColumnIndex("uv"));
		item.likesNum = cursor.getString(cursor.getColumnIndex("likesNum"));
		item.scPublishVlogo = cursor.getString(cursor.getColumnIndex("scPublishVlogo"));
		item.scPublishFlag = cursor.getString(cursor.getColumnIndex("scPublishFlag"));
		item.pv = cursor.getString(cursor.getColumnIndex("pv"));
		item.scTalkId = cursor.getString(cursor.getColumnIndex("scTalkId"));
		item.scContent = cursor.getString(cursor.getColumnIndex("scContent"));
		item.likesFlag = cursor.getString(cursor.getColumnIndex("likesFlag"));
		item.examineStatus = cursor.getString(cursor.getColumnIndex("examineStatus"));
		item.scPublishHead = cursor.getString(cursor.getColumnIndex("scPublishHead"));
		item.scTalkName = cursor.getString(cursor.getColumnIndex("scTalkName"));
		item.scType = cursor.getString(cursor.getColumnIndex("scType"));
		item.createTime = cursor.getString(cursor.getColumnIndex("createTime"));
		item.scPublishName = cursor.getString(cursor.getColumnIndex("scPublishName"));
		item.id = cursor.getString(cursor.getColumnIndex("id"));
		item.createTimeStr = cursor.getString(cursor.getColumnIndex("createTimeStr"));
		item.scComment = cursor.getString(cursor.getColumnIndex("scComment"));
		try
		{
			// Text that does not parse as a JSON list of SourcesBean is printed and skipped.
			// sources then stays as the new bean has it, and the remaining columns are still read.
			item.sources = new Gson().fromJson(cursor.getString(cursor.getColumnIndex("sources")), new TypeToken<List<SourcesBean>>(){}.getType());
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		item.scFlagType = cursor.getString(cursor.getColumnIndex("scFlagType"));
		return item;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Fields are written in a fixed order that createFromParcel reads back in exactly the same
		// order. Inserting, removing or moving a field on one side only shifts every later value
		// into the wrong field.
		dest.writeString(relayNum);
		dest.writeString(scPublishId);
		dest.writeString(uv);
		dest.writeString(likesNum);
		dest.writeString(scPublishVlogo);
		dest.writeString(scPublishFlag);
		dest.writeString(pv);
		dest.writeString(scTalkId);
		dest.writeString(scContent);
		dest.writeString(likesFlag);
		dest.writeString(examineStatus);
		dest.writeString(scPublishHead);
		dest.writeString(scTalkName);
		dest.writeString(scType);
		dest.writeString(createTime);
		dest.writeString(scPublishName);
		dest.writeString(id);
		dest.writeString(createTimeStr);
		dest.writeString(scComment);
		// The list sits between scComment and scFlagType in the parcel, so createFromParcel must
		// read it at that same position before reading scFlagType.
		dest.writeList(sources);
		dest.writeString(scFlagType);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Parcelable.Creator<MatterItemBean> CREATOR = new Parcelable.Creator<MatterItemBean>()
	{
		@Override
		public MatterItemBean createFromParcel(Parcel source)
		{
			MatterItemBean item = new MatterItemBean();
			item.relayNum = source.readString();
			item.scPublishId = source.readString();
			item.uv = source.readString();
			item.likesNum = source.readString();
			item.scPublishVlogo = source.readString();
			item.scPublishFlag = source.readString();
			item.pv = source.readString();
			item.scTalkId = source.readString();
			item.scContent = source.readString();
			item.likesFlag = source.readString();
			item.examineStatus = source.readString();
			item.scPublishHead = source.readString();
			item.scTalkName = source.readString();
			item.scType = source.readString();
			item.createTime = source.readString();
			item.scPublishName = source.readString();
			item.id = source.readString();
			item.createTimeStr = source.readString();
			item.scComment = source.readString();
			// A new list is always created before readList fills it, so the receiving bean gets
			// its own list object. The class loader of SourcesBean is passed so its elements can
			// be rebuilt.
			item.sources = new ArrayList<>();
			source.readList(item.sources, SourcesBean.class.getClassLoader());
			item.scFlagType = source.readString();
			return item;
		}

		@Override
		public MatterItemBean[] newArray(int size)
		{
			return new MatterItemBean[size];
		}
	};
}
