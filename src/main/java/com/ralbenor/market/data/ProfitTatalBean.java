/*
 * Holds three string totals that Gson fills from the JSON keys salesTotal, saveTotal and
 * dealTotal.
 */
package com.ralbenor.market.data;

import com.google.gson.annotations.SerializedName;

/**
 * 代理商成交提成
 */
public class ProfitTatalBean extends Abs {

    /**
     * salesTotal : 总收入
     * saveTotal : 邀请注册收入
     * dealTotal : 一手车成交提成
     */

    @SerializedName("salesTotal")
    public String salesTotal;
    @SerializedName("saveTotal")
    public String saveTotal;
    @SerializedName("dealTotal")
    public String dealTotal;
}
