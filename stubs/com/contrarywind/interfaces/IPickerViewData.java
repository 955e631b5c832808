// Stand-in for the picker library com.bigkoo.pickerview (Android-PickerView 4.x), which can't be had here.
package com.contrarywind.interfaces;

/**
 * Stand-in for the picker library's (com.bigkoo.pickerview 4.x) item interface: the text an item
 * shows on an options wheel. Items that do not implement it show toString().
 */
public interface IPickerViewData {

    String getPickerViewText();
}
