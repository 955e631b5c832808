/*
 * Item for a bottom dialog whose constructor fixes typeViewId and stores the title.
 */
package com.ralbenor.market.data;

public class DialogBottomBean {
    public int typeViewId;// 1 代表字符串 2 代表 字符加图片左右排列的

    public DialogBottomBean(String title, int resId) {
        this.title = title;
        this.resId = resId;
        this.typeViewId = 2;
    }

    /**
     * The text-only form leaves resId at 0.
     */
    public DialogBottomBean(String item) {
        this.title = item;
        this.typeViewId = 1;
    }

    public String title;
    public int resId;
}
