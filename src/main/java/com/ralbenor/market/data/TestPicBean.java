/*
 * Holds an image URL with integer width and height, set by the constructor and publicly mutable.
 */
package com.ralbenor.market.data;

public class TestPicBean {
    public String iconUrl;
    public int width;
    public int height;

    public TestPicBean(String iconUrl, int width, int height) {
        this.iconUrl = iconUrl;
        this.width = width;
        this.height = height;
    }
}
