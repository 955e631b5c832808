/*
 * Gson envelope for paged responses, with code and message at the top level and the payload under
 * result.records. success() accepts only code 0, and data() returns the records.
 */
package com.ralbenor.market.data;

import abs.Ibs;

import com.google.gson.annotations.SerializedName;

public class Abp<T> implements Ibs<T> {

    public int code;
    @SerializedName("message")
    public String msg;
    @SerializedName("result")
    public Page<T> data;

    @Override
    public int code() {
        return code;
    }

    @Override
    public String msg() {
        return msg;
    }

    @Override
    public boolean success() {
        return code == 0;
    }

    @Override
    public T data() {
        return data.records;
    }

    public class Page<T> {
        public T records;
    }
}
