/*
 * Abstract @Table bean of grade, nickname, logo, profit, sales and invitation fields read by Gson.
 * getSales holds its only logic.
 */
package com.ralbenor.market.data;

import abs.kit.KitCheck;
import abs.sqlite.Table;

import com.google.gson.annotations.SerializedName;

@Table
abstract class AbsMineFansBean {

    /**
     * fansGrade has no SerializedName, so Gson fills it only from a fansGrade key.
     */
    public String fansGrade;
    @SerializedName("grade")
    public String grade;
    @SerializedName("wechatNickname")
    public String wechatNickname;
    @SerializedName("logo")
    public String logo;
    @SerializedName("totalCommission")
    public String totalCommission;
    @SerializedName("monthProfit")
    public String monthProfit;
    @SerializedName("lastMonthProfit")
    public String lastMonthProfit;
    @SerializedName("sales")
    public String sales;

    /**
     * When KitCheck.isEmpty reports sales as empty, writes "0.00" into the field before returning
     * it. Direct reads of the field afterwards therefore see the default as well.
     */
    public String getSales() {
        if (KitCheck.isEmpty(sales)) {
            sales = "0.00";
        }
        return sales;
    }

    @SerializedName("invitationCode")
    public String invitationCode;
    @SerializedName("customerShareUrl")
    public String customerShareUrl;
    @SerializedName("gradeType")
    public String gradeType;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("deal")
    public String deal;


}
