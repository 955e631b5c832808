// Stand-in for the picker library com.bigkoo.pickerview (Android-PickerView 4.x), which can't be had here.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for the picker library's (com.bigkoo.pickerview 4.x) confirm callback of the date
 * picker: the chosen date and the view given to show(View).
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
