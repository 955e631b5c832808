/*
 * Generic Gson envelope for non-paged responses. success comes from the success flag, the message
 * from detail, and the payload from rows or any listed alternate key.
 */
package com.ralbenor.market.data;

import abs.Ibs;

import com.google.gson.annotations.SerializedName;

public class Abs<T> implements Ibs {

    @SerializedName("code")
    private String code;

    @SerializedName("detail")
    private String msg;

    @SerializedName("success")
    private boolean success;

    @Override
    public int code() {
        return 0;
    }

    @Override
    public String msg() {
        return msg;
    }

    /**
     * Gson fills data from whichever of rows or the alternate names appears in the JSON.
     */
    @SerializedName(alternate = {"groups", "typeList", "list", "fansList", "systemMsgList", "targetGrades"}, value = "rows")
    private T data;

    @Override
    public boolean success() {
        return success;
    }

    @Override
    public T data() {
        return data;
    }

}
