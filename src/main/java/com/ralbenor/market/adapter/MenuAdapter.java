/*
 * Feeds a list of category names to a list view, one text row each, and colors the row at
 * selectItem differently from the rest.
 */
package com.ralbenor.market.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbenor.market.R;

import java.util.List;

/**
 * The category menu on the left of ClassifyUI; the selected row is drawn white with dark text,
 * the others grey.
 */
public class MenuAdapter extends BaseAdapter {
    private Context context;
    private List<String> menuList;
    /**
     * Defaults to 0, so the first row is highlighted until it is set; an index outside the list
     * highlights no row.
     */
    private int selectItem;

    public MenuAdapter(Context context, List<String> menuList) {
        this.context = context;
        this.menuList = menuList;
    }

    /**
     * Marks the row to highlight; the caller redraws the rows afterwards.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        return menuList.size();
    }

    @Override
    public Object getItem(int position) {
        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since the names carry no ids of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Reused rows keep the colors they were last drawn with, so both branches below set
            // the background and text color every time.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false);
        }
        TextView name = convertView.findViewById(R.id.item_menu_name);
        name.setText(menuList.get(position));
        if (position == selectItem) {
            name.setBackgroundColor(Color.WHITE);
            name.setTextColor(Color.parseColor("#121212"));
        } else {
            name.setBackgroundColor(Color.parseColor("#f5f5f5"));
            name.setTextColor(Color.parseColor("#666666"));
        }
        return convertView;
    }
}
