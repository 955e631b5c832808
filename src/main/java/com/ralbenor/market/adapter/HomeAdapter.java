/*
 * Builds one list row per CategoryBean.DataBean module. Each row shows the module title in a
 * TextView and nests a GridViewForScrollView, whose cells come from a new HomeItemAdapter over
 * that module's data list. Rows are recycled through the ViewHold tag, so getView re-binds the
 * title, the grid adapter and the click listener on every call. A tap on any grid cell opens
 * ClassifySecondUI, whichever cell was tapped.
 */
package com.ralbenor.market.adapter;

import abs.kit.KitIntent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralbenor.market.R;
import com.ralbenor.market.data.CategoryBean;
import com.ralbenor.market.ui.ClassifySecondUI;
import com.ralbenor.market.view.GridViewForScrollView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class HomeAdapter extends BaseAdapter {
    private Context context;
    private List<CategoryBean.DataBean> modules;

    public HomeAdapter(Context context, List<CategoryBean.DataBean> modules) {
        this.context = context;
        this.modules = modules;
    }

    @Override
    public int getCount() {
        // A null module list counts as empty, so the parent list shows no rows instead of failing.
        if (modules != null)
            return modules.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return modules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryBean.DataBean moduleTotalBean = modules.get(position);
        List<CategoryBean.DataBean.DataListBean> dataList = moduleTotalBean.getDataList();

        ViewHold hold;
        // Inflates item_home only when no recycled row is offered, and stores the holder as the
        // tag so later binds skip the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home, null);
            hold = new ViewHold();
            hold.gridView = convertView.findViewById(R.id.gridView);
            hold.blank = convertView.findViewById(R.id.blank);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        // A new HomeItemAdapter is built on every bind because a recycled row may still show a
        // different module's grid.
        HomeItemAdapter adapter = new HomeItemAdapter(context, dataList);
        hold.blank.setText(moduleTotalBean.getModuleTitle());
        hold.gridView.setAdapter(adapter);
        hold.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The clicked position and id are not used, so every cell leads to the same
                // screen.
                KitIntent.get(context).activity(ClassifySecondUI.class);
            }
        });
        return convertView;
    }

    private static class ViewHold {
        private GridViewForScrollView gridView;
        private TextView blank;
    }
}
