/*
 * Gson-mapped body that uses the same id, scTalkId, scType, scContent, scComment, examineStatus
 * and scPublishId keys that AbsMatterItemBean reads, plus a sources list of media entries.
 */
package com.ralbenor.market.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommonRequest {

    @SerializedName("id")
    public String id;
    @SerializedName("scTalkId")
    public String scTalkId;
    @SerializedName("scType")
    public String scType;
    @SerializedName("scContent")
    public String scContent;
    @SerializedName("scComment")
    public String scComment;
    @SerializedName("examineStatus")
    public String examineStatus;
    @SerializedName("scPublishId")
    public String scPublishId;
    @SerializedName("sources")
    public List<SourcesBean> sources;

    /**
     * Unlike AbsMatterItemBean.SourcesBean, this copy is not Parcelable and lists its fields in a
     * different order, which does not affect the JSON keys.
     */
    public static class SourcesBean {
        @SerializedName("id")
        public String id;
        @SerializedName("sourceType")
        public String sourceType;
        @SerializedName("width")
        public String width;
        @SerializedName("height")
        public String height;
        @SerializedName("fileUrl")
        public String fileUrl;
        @SerializedName("materialId")
        public String materialId;
    }
}
