/*
 * Abstract @Table bean for an order row read by Gson: customer, amount, order time, profit,
 * commodity and status fields, with the logo key mapped to ico.
 */
package com.ralbenor.market.data;

import abs.sqlite.Table;

import com.google.gson.annotations.SerializedName;

@Table
abstract class AbsVipDetailsBean {
    @SerializedName("wechatLogo")
    public String wechatLogo;
    @SerializedName("customerName")
    public String customerName;
    @SerializedName("amount")
    public String amount;
    @SerializedName("orderTime")
    public String orderTime;
    @SerializedName("profit")
    public String profit;
    @SerializedName("commodityName")
    public String commodityName;
    @SerializedName("status")
    public String status;
    @SerializedName("logo")
    public String ico;
    @SerializedName("tradeStatus")
    public String tradeStatus;
    /**
     * type has no SerializedName, so Gson fills it only when the JSON has a type key.
     */
    public String type;// 自己用来表示已成交、待成交的属性
}
