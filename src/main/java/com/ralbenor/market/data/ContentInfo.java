/*
 * Content-detail response: an Abs envelope whose contentInfo object holds id, cover, title,
 * typeName, pubTime, link and content.
 */
package com.ralbenor.market.data;

import com.google.gson.annotations.SerializedName;

public class ContentInfo extends Abs {

    public ContentInfoData contentInfo;

    public static class ContentInfoData {
        public String id;
        /**
         * Like AbsAd.thumb, cover accepts either appCover or cover.
         */
        @SerializedName(alternate = "cover", value = "appCover")
        public String cover;
        public String title;
        public String typeName;
        public String pubTime;
        public String link;
        public String content;
    }
}
