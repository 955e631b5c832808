/*
 * Plain holder for a user's profile fields, with no methods of its own. Every value is a String,
 * including number-like fields such as totalCommission and cityCode, so any numeric use needs
 * parsing by the caller.
 */
package com.ralbenor.market.data;

public class UserInfo extends Abs {

    public String status;
    public String nickname; // 昵称
    public String gender;//性别
    public String name;
    public String logo;//头像，url
    public String phone;
    public String grade;
    public String gradeType;
    public String customerId;
    public String customerName;
    public String totalCommission;
    public String paperwork;
    public String entryProfit;
    public String commission;

    public String introduction;
    public String invitationCode;
    public String urlServer;
    public String urlTeacher;
    public String provinceCode;
    public String areaCode;
    public String birthday;
    public String wechatOppenid;
    public String wechatLogo;
    public String cityCode;
    public String customerShareUrl;
}
