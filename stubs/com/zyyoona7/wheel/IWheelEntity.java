// Stand-in for the wheel library com.zyyoona7.wheel (wheelview 1.x), which can't be had here.
package com.zyyoona7.wheel;

/**
 * Stand-in for the wheel library's (com.zyyoona7 wheelview 1.x) item interface: the text an item
 * shows on the wheel. Items that do not implement it show toString().
 */
public interface IWheelEntity {

    String getWheelText();
}
