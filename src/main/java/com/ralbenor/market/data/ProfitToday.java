/*
 * Holds three public string figures, with no methods or annotations.
 */
package com.ralbenor.market.data;

/**
 * 收入和粉丝预览
 */
public class ProfitToday extends Abs {

    public String salesToday;
    public String saveToday;
    public String dealToday;

}
