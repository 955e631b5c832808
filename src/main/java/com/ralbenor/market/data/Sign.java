/*
 * Gson maps the JSON keys secretKey, logo, nickName, accessKey and customerId to differently named
 * fields, and partnerId to a same-named one. id() and token() return two of these for abs.Sign.
 */
package com.ralbenor.market.data;

import abs.ui.AbsUI;

import com.google.gson.annotations.SerializedName;

public class Sign extends Abs implements abs.Sign {
    @SerializedName("secretKey")
    public String token;
    @SerializedName("logo")
    public String thumb;
    @SerializedName("nickName")
    public String name;
    @SerializedName("accessKey")
    public String key;
    @SerializedName("customerId")
    public String id;
    @SerializedName("partnerId")
    public String partnerId;

    @Override
    public String id() {
        return id;
    }

    @Override
    public String token() {
        return token;
    }

    public void jump(AbsUI context) {
    }

}
