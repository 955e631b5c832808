/*
 * Gson-mapped result of an upload, with URLs, size and labels as strings; the String constructor
 * fills only filePath and leaves every other field null.
 */
package com.ralbenor.market.data;

import com.google.gson.annotations.SerializedName;

public class Upload {

    /**
     * fileUrl : xxx
     * fullUrl : xxx
     */
    public String fileUrl;
    @SerializedName("fullUrl")
    public String fullUrl;
    public String width;
    public String height;
    public String id;
    public String sourceType;
    public String materialId;
    public String label;

    public Upload(){}

    public Upload(String filePath) {
        this.filePath = filePath;
    }

    public String filePath;

}
