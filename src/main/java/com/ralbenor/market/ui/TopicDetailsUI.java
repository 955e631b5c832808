/*
 * Shows a topic's detail screen: a scroll view holding an image banner and a title block that
 * sticks to the top once the header has scrolled past, with a list underneath. bindUIValue binds
 * the views, runs the superclass setup, attaches the scroll listener and then starts the banner.
 * bindLayoutManager supplies a vertical-only layout manager and sets the list up to sit inside the
 * outer scroll view. onRemoteDataAccess loads no data; it marks the list layout as successful
 * after a one-second delay.
 */
package com.ralbenor.market.ui;

import abs.kit.KitSystem;
import abs.view.Toolbar;

import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbenor.market.R;
import com.ralbenor.market.data.Abs;
import com.ralbenor.market.data.MatterItemBean;
import com.ralbenor.market.tools.GlideLoader;
import com.ralbenor.market.view.InterceptScrollView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailsUI extends CommonTopicUI<MatterItemBean, Abs<List<MatterItemBean>>> {

    private LinearLayoutManager layoutManager;

    @BindView(R.id.post_scroll)
    InterceptScrollView postScroll;
    @BindView(R.id.post_container)
    LinearLayout postContainer;
    @BindView(R.id.post_suspension)
    LinearLayout postSuspension;
    @BindView(R.id.post_tab_layout)
    ConstraintLayout postTabLayout;
    @BindView(R.id.post_place)
    View postPlace;
    @BindView(R.id.post_banner)
    Banner postBanner;
    @BindView(R.id.topic_title_layout)
    ConstraintLayout titleLayout;

    @Override
    public void bindUIValue(Bundle bundle) {
        // Views are bound before anything below uses postScroll, titleLayout or postBanner; until
        // this call those fields are null.
        ButterKnife.bind(this);
        super.bindUIValue(bundle);
        postScroll.setScrollChangedListener(new InterceptScrollView.ScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Once the vertical offset t reaches the header height, the title block moves into
                // the suspension bar; below it, the title moves back. The parent check means each
                // crossing moves the view once, not on every scroll event. Example: with a 200 px
                // header, t going 190→205→230 moves the title once, at 205.
                if (t >= KitSystem.dimensionPixelSize(R.dimen.post_recom_head_height) && titleLayout.getParent() == postContainer) {
                    postContainer.removeView(titleLayout);
                    postSuspension.addView(titleLayout);
                    postPlace.setVisibility(View.INVISIBLE);
                    titleLayout.setVisibility(View.VISIBLE);
                } else if (t < KitSystem.dimensionPixelSize(R.dimen.post_recom_head_height) && titleLayout.getParent() == postSuspension) {
                    postSuspension.removeView(titleLayout);
                    // Index 1 puts the title back as the container's second child, not at the end.
                    postContainer.addView(titleLayout, 1);
                    postPlace.setVisibility(View.VISIBLE);
                    titleLayout.setVisibility(View.GONE);
                }
            }
        });
        initBanner();
    }


    @Override
    public RecyclerView.LayoutManager bindLayoutManager() {
        // This subclass refuses horizontal scrolling, so the list only scrolls vertically.
        layoutManager = new LinearLayoutManager(getUI()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);

        // With nested scrolling off, the outer InterceptScrollView takes the scroll gestures.
        // Fixed size tells the RecyclerView that adapter changes do not alter its own size.
        rmRecyclerView().setNestedScrollingEnabled(false);
        rmRecyclerView().setHasFixedSize(true);
        rmRecyclerView().setFocusable(false);

        return layoutManager;
    }

    @Override
    public void onItemClick(View itemView, MatterItemBean data, int position, boolean isLongClick) {
    }

    @Override
    public void onRemoteDataAccess(int page, int pageSize) {
        // page and pageSize are ignored; the handler is created on the calling thread's looper and
        // calls success() on it after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rmLayout().success();
            }
        }, 1000);
    }

    /**
     * Configures the banner with four image addresses alternating between two entries, autoplay
     * every 3000 ms, and a toast on click. start() comes last so that it runs with the images and
     * options set above.
     */
    private void initBanner() {
        postBanner.setBannerStyle(1);
        postBanner.setImageLoader(new GlideLoader());
        List<String> list = new ArrayList<>();
        list.add("https://f11.baidu.com/it/u=2465775762,1509670197&fm=72");
        list.add("https://f10.baidu.com/it/u=3087422712,1174175413&fm=72");
        list.add("https://f11.baidu.com/it/u=2465775762,1509670197&fm=72");
        list.add("https://f10.baidu.com/it/u=3087422712,1174175413&fm=72");
        postBanner.setImages(list);
        postBanner.setBannerAnimation(Transformer.Default);
        postBanner.isAutoPlay(true);
        postBanner.setDelayTime(3000);
        postBanner.setIndicatorGravity(1);
        postBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Toast.makeText(getUI(),"Banner点击事情",Toast.LENGTH_LONG).show();
            }
        });
        postBanner.start();
    }

    @Override
    public int bindUILayout() {
        return R.layout.ui_topic_deatils;
    }




    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder builder) {
        return null;
    }
}
