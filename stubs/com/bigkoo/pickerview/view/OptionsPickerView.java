// Stand-in for the picker library com.bigkoo.pickerview (Android-PickerView 4.x), which can't be had here.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Stand-in for the picker library's (com.bigkoo.pickerview 4.x) linked options picker: three
 * wheels, the second showing the list under the first's choice and the third the list under the
 * first two; turning a wheel sends the ones after it back to their first item.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker[] pickers = new NumberPicker[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String titleText,
                             int textColorCenter, int textSize) {
        super(context, null);
        this.listener = listener;
        title.setText(titleText);
        for (int i = 0; i < pickers.length; i++) {
            final int index = i;
            pickers[i] = wheel();
            // NumberPicker takes a text colour and size from API 29.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                pickers[i].setTextColor(textColorCenter);
                pickers[i].setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                        context.getResources().getDisplayMetrics()));
            }
            pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    for (int j = index + 1; j < pickers.length; j++) {
                        pickers[j].setValue(0);
                    }
                    refresh();
                }
            });
            wheels.addView(pickers[i], new LinearLayout.LayoutParams(0, -2, 1));
        }
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        refresh();
    }

    private void refresh() {
        fill(pickers[0], options1);
        int o1 = pickers[0].getValue();
        fill(pickers[1], options2 != null && o1 < options2.size() ? options2.get(o1) : null);
        int o2 = pickers[1].getValue();
        fill(pickers[2], options3 != null && o1 < options3.size() && o2 < options3.get(o1).size()
                ? options3.get(o1).get(o2) : null);
    }

    /**
     * Puts the items' texts on the wheel; a wheel with no list is hidden, an empty list shows blank.
     */
    private void fill(NumberPicker picker, List<T> items) {
        picker.setVisibility(items == null ? View.GONE : View.VISIBLE);
        int size = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(size, 1)];
        texts[0] = "";
        for (int i = 0; i < size; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        int value = Math.min(picker.getValue(), texts.length - 1);
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(value);
    }

    @Override
    protected void returnData(View v) {
        listener.onOptionsSelect(pickers[0].getValue(), pickers[1].getValue(), pickers[2].getValue(), v);
    }
}
