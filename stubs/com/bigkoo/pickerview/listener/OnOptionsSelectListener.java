// Stand-in for the picker library com.bigkoo.pickerview (Android-PickerView 4.x), which can't be had here.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for the picker library's (com.bigkoo.pickerview 4.x) confirm callback of the options
 * picker: the index chosen on each of the three wheels and the view given to show(View).
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
