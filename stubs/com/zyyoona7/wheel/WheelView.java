// Stand-in for the wheel library com.zyyoona7.wheel (wheelview 1.x), which can't be had here.
package com.zyyoona7.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the wheel library's (com.zyyoona7 wheelview 1.x) WheelView: a wheel over a list
 * of items, each shown by its toString(), answering the item and the index it rests on.
 */
public class WheelView<T> extends NumberPicker {
    private List<T> data = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setData(data);
    }

    /**
     * Shows the items and goes back to the first.
     */
    public void setData(List<T> data) {
        this.data = data;
        String[] texts = new String[Math.max(data.size(), 1)];
        texts[0] = "";
        for (int i = 0; i < data.size(); i++) {
            texts[i] = String.valueOf(data.get(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(0);
    }

    /**
     * The item the wheel rests on, or null when it has none.
     */
    public T getSelectedItemData() {
        return data.isEmpty() ? null : data.get(getValue());
    }

    public int getSelectedItemPosition() {
        return getValue();
    }
}
