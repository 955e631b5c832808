/*
 * Builds the recommend page: a banner, a horizontal row of group tabs and the list managed by
 * CommonTopicFM, all inside one InterceptScrollView. As the scroll passes the header height, the
 * tab row's layout moves between the scrolling container and a fixed suspension container, which
 * keeps it pinned at the top. Group names come from the groupList request and fill TabRvAdapter,
 * which tracks one selected index. onRemoteDataAccess reports success after one second, and item
 * clicks open ProfileUI.
 */
package com.ralbenor.market.ui;

import abs.Api;
import abs.Callback;
import abs.kit.KitIntent;
import abs.kit.KitLog;
import abs.kit.KitSystem;
import abs.ui.adapter.AbrItem;
import abs.ui.decoration.RecyclerDivider;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralbenor.market.MarketAsk;
import com.ralbenor.market.R;
import com.ralbenor.market.data.Abs;
import com.ralbenor.market.data.GroupItemBean;
import com.ralbenor.market.data.MatterItemBean;
import com.ralbenor.market.tools.GlideLoader;
import com.ralbenor.market.view.InterceptScrollView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 发帖
 */
public class PostRecomFM extends CommonTopicFM<MatterItemBean,Abs<List<MatterItemBean>>> {

    @BindView(R.id.post_scroll)
    InterceptScrollView postScroll;
    @BindView(R.id.post_container)
    LinearLayout postContainer;
    @BindView(R.id.post_banner)
    Banner postBanner;
    @BindView(R.id.post_tab)
    RecyclerView postTab;
    @BindView(R.id.post_tab_layout)
    LinearLayout postTabLayout;
    @BindView(R.id.post_place)
    View postPlace;
    @BindView(R.id.post_suspension)
    LinearLayout postSuspension;
    Unbinder unbinder;
    private LinearLayoutManager layoutManager;

    @Override
    public void bindFMValue(View view, Bundle savedInstanceState) {
        // ButterKnife binds the views before super.bindFMValue runs, so the fields already exist
        // during the base setup.
        unbinder = ButterKnife.bind(this, view);
        super.bindFMValue(view, savedInstanceState);
        postScroll.setScrollChangedListener(new InterceptScrollView.ScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The getParent checks make each move happen once per crossing rather than on
                // every scroll event. For example, with a header height of 400 px, t = 410 pins
                // the row and a later t = 390 puts it back.
                if (t >= KitSystem.dimensionPixelSize(R.dimen.post_recom_head_height) && postTabLayout.getParent() == postContainer){
                    postContainer.removeView(postTabLayout);
                    postSuspension.addView(postTabLayout);
                    // INVISIBLE keeps postPlace's space in the layout while the tab row is pinned,
                    // and the GONE set on return frees that space.
                    postPlace.setVisibility(View.INVISIBLE);
                } else if (t < KitSystem.dimensionPixelSize(R.dimen.post_recom_head_height) && postTabLayout.getParent() == postSuspension){
                    postSuspension.removeView(postTabLayout);
                    // Index 1 puts the row back directly after postContainer's first child.
                    postContainer.addView(postTabLayout,1);
                    postPlace.setVisibility(View.GONE);
                }
            }
        });

        initBanner();
        initRvTab();

    }

    @Override
    public RecyclerView.LayoutManager bindLayoutManager() {
        // The manager is kept in a field. Horizontal scrolling is refused, and nested scrolling is
        // turned off below so that the outer scroll view moves the list.
        layoutManager = new LinearLayoutManager(getUI()) {
            @Override
            public boolean canScrollHorizontally() {
                // Disable horizontal scrolling
                return false;
            }
        };
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rmRecyclerView().setNestedScrollingEnabled(false);
        rmRecyclerView().setHasFixedSize(true);
        rmRecyclerView().setFocusable(false);
        return layoutManager;
    }

    @Override
    public void onRemoteDataAccess(int page, int size) {
        // 此处模拟访问
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each load request ends with success() on rmLayout() one second later.
                rmLayout().success();
            }
        },1000);
    }

    /**
     * RecyclerView条目被点击了的界面回调
     *
     * @param itemView         被点击了的条目视图
     * @param itemModel        被点击了的条目数据模型
     * @param position         被点击条目的指标
     * @param isLongClickEvent 是否是长按点击
     */
    @Override
    public void onItemClick(View itemView, MatterItemBean itemModel, int position, boolean isLongClickEvent) {
        // Every item opens ProfileUI, whichever row was clicked.
        KitIntent.get(getUI()).activity(ProfileUI.class);
    }

    private void initBanner() {
        // 设置banner样式
        postBanner.setBannerStyle(1);
        // 设置图片加载器
        postBanner.setImageLoader(new GlideLoader());
        /**
         * 设置图片网址或地址的集合
         */
        List<String> images = new ArrayList<>();
        // The four entries alternate two addresses, so the banner cycles through four slides.
        images.add("https://f11.baidu.com/it/u=2465775762,1509670197&fm=72");
        images.add("https://f10.baidu.com/it/u=3087422712,1174175413&fm=72");
        images.add("https://f11.baidu.com/it/u=2465775762,1509670197&fm=72");
        images.add("https://f10.baidu.com/it/u=3087422712,1174175413&fm=72");
        postBanner.setImages(images);
        // 设置banner动画效果
        postBanner.setBannerAnimation(Transformer.Default);
        // 设置自动轮播
        postBanner.isAutoPlay(true);
        // 设置轮播时间
        postBanner.setDelayTime(3000);
        // 设置指示器位置（当banner模式中有指示器时）
        postBanner.setIndicatorGravity(1);
        postBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Toast.makeText(getUI(), "Banner点击事情", Toast.LENGTH_LONG).show();
            }
        });
        // start() comes last so that it uses the style, loader, images, timing and listener set
        // above.
        postBanner.start();
    }

    private void initRvTab() {
        // names starts empty and is shared with the adapter, so the groupList callback fills it in
        // place and notifyDataSetChanged redraws the row.
        List<GroupItemBean> names = new ArrayList<>();
        TabRvAdapter tabRvAdapter = new TabRvAdapter(names);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getUI());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        postTab.addItemDecoration(RecyclerDivider.with(getUI())
                .color(Color.parseColor("#ffffff")).size(30).build());
        postTab.setLayoutManager(layoutManager1);
        postTab.setAdapter(tabRvAdapter);

        // The request runs asynchronously. A null response or null data leaves the row empty, and
        // the failure callback does nothing.
        Api.self(MarketAsk.class).groupList().enqueue(new Callback<Abs<List<GroupItemBean>>>() {
            @Override
            public void success(Abs<List<GroupItemBean>> listAbs) {
                if (listAbs != null && listAbs.data() != null){
                    KitLog.e(listAbs.data().size());
                    names.addAll(listAbs.data());
                    tabRvAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failure(int code, String message) {

            }
        });

    }

    class TabRvAdapter extends RecyclerView.Adapter<AbrItem>{

        private List<GroupItemBean> names;

        /**
         * -1 means no tab is selected until one is clicked.
         */
        private int index = -1;

        public TabRvAdapter(List<GroupItemBean> names){
            this.names = names;
        }

        @NonNull
        @Override
        public AbrItem onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_post_tab_list,null);
            return new AbrItem(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AbrItem abrItem, int position) {
            TextView tab = abrItem.getView(R.id.item_tab_title);
            // Only the row whose position equals index is selected, and every other row is reset,
            // because recycled views may still carry an old state.
            if (index == position){
                tab.setSelected(true);
            } else {
                tab.setSelected(false);
            }

            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click stores this position and redraws every row, so only the clicked tab
                    // shows as selected.
                    index =  position;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty instead of throwing.
            return names == null ? 0 : names.size() ;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the seven bound fields, and a second call would throw.
        unbinder.unbind();
    }

    @Override
    public int bindFMLayout() {
        return R.layout.fm_post_recom;
    }

}
