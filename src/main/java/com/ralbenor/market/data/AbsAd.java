/*
 * Gson-mapped ad fields that Ad extends with SQLite storage. subject fills des, appCover or cover
 * fills thumb, and typeCode fills type.
 */
package com.ralbenor.market.data;

import abs.sqlite.Table;

import com.google.gson.annotations.SerializedName;

@Table
abstract class AbsAd {

    public String id;
    public String title;
    @SerializedName("subject")
    public String des;
    @SerializedName(alternate = "cover", value = "appCover")
    public String thumb;
    public String content;
    @SerializedName("typeCode")
    public String type;
    public String link;

}
