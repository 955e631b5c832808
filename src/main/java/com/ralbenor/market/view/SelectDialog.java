/*
 * Shows a bottom-anchored dialog listing DialogBottomBean entries in a GridView, whose inner
 * adapter reads the dialog's list field. The constructor builds the whole window, so notifyData
 * only swaps the list, refreshes the grid and shows the dialog. The column count comes from the
 * mode, while each entry's row layout comes from its own typeViewId, so the two are set
 * independently.
 */
package com.ralbenor.market.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenor.market.R;
import com.ralbenor.market.data.DialogBottomBean;

import java.util.List;

/**
 * Bottom sheet of choices with a cancel row. Mode 1 lists text rows one under another; mode 2
 * (the share sheets) puts icon-and-text entries side by side under a title. A tap hands the
 * entry and its list position to the listener and closes the sheet.
 */
public class SelectDialog extends Dialog {
    /**
     * Not final, because notifyData replaces it. The adapter and the click handler read this field
     * each time they run, so they see the current list.
     */
    private List<DialogBottomBean> list;
    private final SelectDialogListener listener;
    private final ItemAdapter adapter = new ItemAdapter();

    public SelectDialog(Activity activity, int themeResId, List<DialogBottomBean> list,
                        SelectDialogListener listener) {
        // No title and mode 1, so the title view keeps its layout visibility and the grid has one
        // column.
        this(activity, themeResId, list, null, 1, listener);
    }

    public SelectDialog(Activity activity, int themeResId, List<DialogBottomBean> list, String title,
                        int mode, SelectDialogListener listener) {
        super(activity, themeResId);
        this.list = list;
        this.listener = listener;
        setContentView(R.layout.dialog_select);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);

        if (!TextUtils.isEmpty(title)) {
            TextView titleView = findViewById(R.id.select_dialog_title);
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        GridView grid = findViewById(R.id.select_dialog_grid);
        // Any mode other than 2 gives a single column.
        grid.setNumColumns(mode == 2 ? 4 : 1);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sheet is dismissed before the listener runs, so whatever the listener opens
                // does not appear with this sheet still showing.
                dismiss();
                // position indexes the current list, which matches the grid because the adapter
                // counts that same list.
                SelectDialog.this.listener.onItemClick(view, position, SelectDialog.this.list.get(position));
            }
        });
        findViewById(R.id.select_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Shows the sheet with these entries.
     */
    public void notifyData(List<DialogBottomBean> list) {
        this.list = list;
        // notifyDataSetChanged makes the grid query the adapter again, which now reads the new
        // list.
        adapter.notifyDataSetChanged();
        show();
    }

    public interface SelectDialogListener {
        void onItemClick(View view, int position, DialogBottomBean bean);
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep recycled views apart, so a text row's view is never handed to an
            // icon entry, or the other way round.
            return 2;
        }

        /**
         * 0 for a text row, 1 for an icon-and-text entry (typeViewId 2).
         */
        @Override
        public int getItemViewType(int position) {
            return list.get(position).typeViewId == 2 ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DialogBottomBean bean = list.get(position);
            if (convertView == null) {
                // A recycled view already has the layout for this position's type, so a view is
                // inflated only when none is given.
                convertView = LayoutInflater.from(getContext()).inflate(getItemViewType(position) == 1
                        ? R.layout.item_select_dialog_icon : R.layout.item_select_dialog, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.select_dialog_item_name)).setText(bean.title);
            // Only icon entries set an image; for a text row the icon view is never looked up.
            if (bean.typeViewId == 2) {
                ((ImageView) convertView.findViewById(R.id.select_dialog_item_icon)).setImageResource(bean.resId);
            }
            return convertView;
        }
    }
}
