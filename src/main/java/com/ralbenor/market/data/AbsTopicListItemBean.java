package com.ralbenor.market.data;

import abs.sqlite.Table;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Topic list entry kept in a table and parcelable; all fields are strings.
 */
@Table
abstract class AbsTopicListItemBean implements Parcelable {
    /**
     * talkId : 话题ID
     * talkName : 话题名称
     * logo : 话题封面
     * handInNum : 话题投稿人数
     * materialNum : 话题所有稿件数
     * brief : 话题简介
     * isFollow : 是否关注
     * isRoof : 是否置顶
     */
    @SerializedName("talkId")
    public String talkId;
    @SerializedName("talkName")
    public String talkName;
    @SerializedName("logo")
    public String logo;
    @SerializedName("handInNum")
    public String handInNum;
    @SerializedName("materialNum")
    public String materialNum;
    @SerializedName("brief")
    public String brief;
    /**
     * isFollow and isRoof keep the server's flag text as-is; nothing here turns them into
     * booleans.
     */
    @SerializedName("isFollow")
    public String isFollow;
    @SerializedName("isRoof")
    public String isRoof;
}
