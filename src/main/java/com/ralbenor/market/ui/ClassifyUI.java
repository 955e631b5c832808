/*
 * Category screen with two linked lists: a menu of names on the left and a content list on the
 * right. Tapping a menu row highlights it, copies its name to the title and jumps the content list
 * to the position showTitle gives for that row. While the user scrolls the content list, the first
 * visible position is mapped back through showTitle to move the highlight and title. bindUIValue
 * must bind the views, then build the adapters, then load, because loading notifies the adapters
 * built in initView.
 */
package com.ralbenor.market.ui;

import abs.Api;
import abs.Callback;
import abs.ui.AbsUI;
import abs.view.Toolbar;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbenor.market.MarketAsk;
import com.ralbenor.market.R;
import com.ralbenor.market.adapter.HomeAdapter;
import com.ralbenor.market.adapter.MenuAdapter;
import com.ralbenor.market.data.Abs;
import com.ralbenor.market.data.CategoryBean;
import com.ralbenor.market.data.TopicListItemBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 */

public class ClassifyUI extends AbsUI {
    @BindView(R.id.tv_titile)
    TextView tv_title;
    @BindView(R.id.lv_menu)
    ListView lv_menu;
    @BindView(R.id.lv_home)
    ListView lv_home;
    /**
     * Names shown by the menu adapter; an index here is also an index into showTitle.
     */
    private List<String> menuList = new ArrayList<>();
    private List<CategoryBean.DataBean> homeList = new ArrayList<>();
    private MenuAdapter menuAdapter;
    /**
     * For each menu index, the content-list position where its section starts, read in both
     * directions by the two listeners.
     */
    private List<Integer> showTitle;
    private HomeAdapter homeAdapter;
    /**
     * Menu index last synced from scrolling, starting at 0.
     */
    private int currentItem;

    @Override
    public int bindUILayout() {
        return R.layout.ui_classify;
    }

    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder bar) {
        return bar.title("分类").build();
    }

    @Override
    public void bindUIValue(Bundle savedInstanceState) {
        // Must run first: initView uses lv_menu, lv_home and tv_title, which are null until bound.
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    private void loadData() {
        Api.self(MarketAsk.class).classifyList().enqueue(new Callback<Abs<List<TopicListItemBean>>>() {
            @Override
            public void success(Abs<List<TopicListItemBean>> data) {

            }

            @Override
            public void failure(int code, String msg) {

            }
        });

        getJson(this, "category.json");
        // Replaced with a new empty list on each load; it must be non-null before either listener
        // fires.
        showTitle = new ArrayList<>();
        menuAdapter.notifyDataSetChanged();
        homeAdapter.notifyDataSetChanged();
    }

    private void initView() {
        menuAdapter = new MenuAdapter(this, menuList);
        lv_menu.setAdapter(menuAdapter);
        homeAdapter = new HomeAdapter(this, homeList);
        lv_home.setAdapter(homeAdapter);
        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                menuAdapter.setSelectItem(position);
                // Invalidating redraws the menu rows so the highlight moves to the tapped one.
                menuAdapter.notifyDataSetInvalidated();
                tv_title.setText(menuList.get(position));
                lv_home.setSelection(showTitle.get(position));
            }
        });
        lv_home.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Starts at 0, which is SCROLL_STATE_IDLE, so onScroll ignores calls until the user
            // drags. The jump made by a menu tap therefore does not override the tapped selection.
            private int scrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    return;
                }
                // indexOf gives -1 unless firstVisibleItem is a section start. With showTitle [0,
                // 5, 9], position 5 selects menu row 1, while position 6 leaves the highlight
                // unchanged.
                int index = showTitle.indexOf(firstVisibleItem);
                if (currentItem != index && index >= 0) {
                    currentItem = index;
                    tv_title.setText(menuList.get(currentItem));
                    menuAdapter.setSelectItem(currentItem);
                    menuAdapter.notifyDataSetInvalidated();
                }
            }
        });
    }

    /**
     * Reads an asset as UTF-8 and joins its lines with no separators. On IOException it prints the
     * trace and returns whatever was read so far, possibly an empty string. The reader is closed
     * by try-with-resources.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName), "utf-8"))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
