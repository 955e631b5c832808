/*
 * Holds one record as Gson reads it: talk and publisher fields, content and comment, the uv, pv,
 * relayNum and likesNum counters, status flags, and a list of SourcesBean media entries. Every
 * field is a String, so counts and flags arrive unparsed. SourcesBean implements Parcelable by
 * writing and reading its six strings in one fixed order.
 */
package com.ralbenor.market.data;

import abs.sqlite.Table;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Table
public abstract class AbsMatterItemBean implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("sources")
    public List<SourcesBean> sources;
    @SerializedName("scTalkId")
    public String scTalkId;
    @SerializedName("scType")
    public String scType;
    @SerializedName("scTalkName")
    public String scTalkName;
    @SerializedName("scPublishName")
    public String scPublishName;
    @SerializedName("scContent")
    public String scContent;
    @SerializedName("scComment")
    public String scComment;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("createTimeStr")
    public String createTimeStr;
    @SerializedName("scPublishId")
    public String scPublishId;
    @SerializedName("scPublishHead")
    public String scPublishHead;
    @SerializedName("scPublishVlogo")
    public String scPublishVlogo;
    @SerializedName("scPublishFlag")
    public String scPublishFlag;
    @SerializedName("uv")
    public String uv;
    @SerializedName("pv")
    public String pv;
    @SerializedName("relayNum")
    public String relayNum;
    @SerializedName("likesNum")
    public String likesNum;
    @SerializedName("likesFlag")
    public String likesFlag;
    @SerializedName("examineStatus")
    public String examineStatus;

    /**
     * scFlagType has no SerializedName, so Gson matches it only by its field name.
     */
    public String scFlagType;

    /**
     * The constructor is package-private, so only classes in this package can subclass this bean.
     */
    AbsMatterItemBean() {}

    public static class SourcesBean implements Parcelable{
        @SerializedName("sourceType")
        public String sourceType;
        @SerializedName("width")
        public String width;
        @SerializedName("fileUrl")
        public String fileUrl;
        @SerializedName("id")
        public String id;
        @SerializedName("materialId")
        public String materialId;
        @SerializedName("height")
        public String height;

        /**
         * The empty constructor lets Gson and callers build a SourcesBean field by field.
         */
        public SourcesBean(){}

        /**
         * Reads the strings in exactly the order writeToParcel writes them. If one order changes
         * without the other, values land in the wrong fields; for example, width would end up in
         * sourceType.
         */
        protected SourcesBean(Parcel in) {
            sourceType = in.readString();
            width = in.readString();
            fileUrl = in.readString();
            id = in.readString();
            materialId = in.readString();
            height = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sourceType);
            dest.writeString(width);
            dest.writeString(fileUrl);
            dest.writeString(id);
            dest.writeString(materialId);
            dest.writeString(height);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no special content flags are reported.
            return 0;
        }

        /**
         * Android uses CREATOR to rebuild single SourcesBean objects and arrays of them from a
         * Parcel.
         */
        public static final Creator<SourcesBean> CREATOR = new Creator<SourcesBean>() {
            @Override
            public SourcesBean createFromParcel(Parcel in) {
                return new SourcesBean(in);
            }

            @Override
            public SourcesBean[] newArray(int size) {
                return new SourcesBean[size];
            }
        };
    }
}
