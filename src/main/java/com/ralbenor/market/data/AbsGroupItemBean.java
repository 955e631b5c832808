/*
 * Abstract Parcelable bean annotated @Table that holds an id and a name read by Gson.
 */
package com.ralbenor.market.data;

import abs.sqlite.Table;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@Table
abstract class AbsGroupItemBean implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
}
