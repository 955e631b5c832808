// Stand-in for the picker library com.bigkoo.pickerview (Android-PickerView 4.x), which can't be had here.
package com.bigkoo.pickerview.listener;

import java.util.Date;

/**
 * Stand-in for the picker library's (com.bigkoo.pickerview 4.x) callback of the date picker's
 * wheels: the date they show after each turn.
 */
public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}
