/*
 * Supplies the cells of one module's grid. Each CategoryBean.DataBean.DataListBean becomes an
 * item_home_category view that shows its title and an image loaded through GlideApp from the
 * entry's image URL. HomeAdapter creates one of these per row and hands it that module's data
 * list.
 */
package com.ralbenor.market.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenor.market.R;
import com.ralbenor.market.data.CategoryBean;
import com.ralbenor.market.tools.GlideApp;

import java.util.List;

public class HomeItemAdapter extends BaseAdapter {
    private Context context;
    private List<CategoryBean.DataBean.DataListBean> entries;

    public HomeItemAdapter(Context context, List<CategoryBean.DataBean.DataListBean> entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public int getCount() {
        // A null list reports zero cells, in the same way HomeAdapter treats a null module list.
        if (entries != null)
            return entries.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryBean.DataBean.DataListBean bean = entries.get(position);
        ViewHold hold;
        // Recycled cells reuse the ViewHold stored in their tag, while new cells inflate
        // item_home_category and cache the name and image views.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_category, null);
            hold = new ViewHold();
            hold.tv_name = convertView.findViewById(R.id.item_home_name);
            hold.iv_icon = convertView.findViewById(R.id.item_album);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        hold.tv_name.setText(bean.getTitle());
        // The load is re-bound to the recycled ImageView on each call, so a reused cell shows the
        // current entry's picture and not the earlier one.
        GlideApp.with(context).load(Uri.parse(bean.getImgURL())).into(hold.iv_icon);
        return convertView;
    }

    private static class ViewHold {
        private ImageView iv_icon;
        private TextView tv_name;
    }
}
