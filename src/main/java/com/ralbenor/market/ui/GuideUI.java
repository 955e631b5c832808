/*
 * Shows a three-page intro: each page uses the same layout with its own image, title and
 * description, and a dot indicator sits below. The views list is built once in bindUIValue, and
 * PhotoAdapter then adds and removes those same View instances. Page changes redraw the indicator
 * and show the jump button only on the last page. The jump handler either moves forward one page
 * or, from the last page, opens MainUI or SignUI depending on KitSystem.isSign() and then closes
 * this screen.
 */
package com.ralbenor.market.ui;

import abs.kit.KitIntent;
import abs.kit.KitSystem;
import abs.ui.AbsUI;
import abs.view.Toolbar;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralbenor.market.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 开机引导页面
 */
public class GuideUI extends AbsUI implements ViewPager.OnPageChangeListener {

    @BindView(R.id.guide_pager)
    ViewPager guidePager;
    @BindView(R.id.guide_jump)
    ImageView guideJump;
    @BindView(R.id.guide_indicator)
    LinearLayout guideIndicator;

    List<View> views;

    PhotoAdapter adapter;

    @Override
    public void bindUIValue(Bundle savedInstanceState) {
        // Binding has to come first, because every line below uses the bound views.
        ButterKnife.bind(this);
        KitSystem.imei();
        //初始化数据
        views = new ArrayList<>();
        View layout_1 = getLayoutInflater().inflate(R.layout.pager_item_guide, null);
        ImageView image_1 = layout_1.findViewById(R.id.item_image);
        image_1.setImageResource(R.mipmap.guide_1);
        TextView title_1 = layout_1.findViewById(R.id.item_title);
        title_1.setText("折扣加油");
        TextView des_1 = layout_1.findViewById(R.id.item_des);
        des_1.setText("优惠立减、多买多送");
        views.add(layout_1);

        View layout_2 = getLayoutInflater().inflate(R.layout.pager_item_guide, null);
        ImageView image_2 = layout_2.findViewById(R.id.item_image);
        image_2.setImageResource(R.mipmap.guide_2);
        TextView title_2 = layout_2.findViewById(R.id.item_title);
        title_2.setText("全国违章查询");
        TextView des_2 = layout_2.findViewById(R.id.item_des);
        des_2.setText("秒查违章服务车主");
        views.add(layout_2);

        View layout_3 = getLayoutInflater().inflate(R.layout.pager_item_guide, null);
        ImageView image_3 = layout_3.findViewById(R.id.item_image);
        image_3.setImageResource(R.mipmap.guide_3);
        TextView title_3 = layout_3.findViewById(R.id.item_title);
        title_3.setText("衣食住行都有券");
        TextView des_3 = layout_3.findViewById(R.id.item_des);
        des_3.setText("打车外卖看电影 应有尽有");
        views.add(layout_3);
        //设置适配器
        guidePager.setAdapter(adapter = new PhotoAdapter());
        guidePager.setOnPageChangeListener(this);
        //指示器
        bindIndicator(0);
    }

    @OnClick(R.id.guide_jump)
    void jump() {
        // Index 2 is the last of the three pages. From any earlier page the button just moves on
        // by one.
        if (guidePager.getCurrentItem() == 2) {
            if (KitSystem.isSign()) {
                KitIntent.get(this).activity(MainUI.class);
            } else
                KitIntent.get(this).activity(SignUI.class);
            // Finishing removes the intro from the back stack, whichever screen was opened.
            finish();
        } else
            guidePager.setCurrentItem(guidePager.getCurrentItem() + 1);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //指示器
        bindIndicator(position);
        // The jump button appears only on the last page and is hidden on the others.
        if (position == 2) guideJump.setVisibility(View.VISIBLE);
        else guideJump.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Builds the three dots again on every call, sized 30×5 dp. Only the middle dot gets 15 dp
     * side margins, which spaces all three evenly. The count 3 has to match the number of pages.
     */
    public void bindIndicator(int index) {
        guideIndicator.removeAllViews();
        for (int i = 0; i < 3; i++) {
            ImageView iv = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(KitSystem.dip2px(30), KitSystem.dip2px(5));
            if (i == 1) {
                params.setMargins(KitSystem.dip2px(15), 0, KitSystem.dip2px(15), 0);
            }
            iv.setLayoutParams(params);
            if (index == i) iv.setImageResource(R.drawable.guide_point_selected);
            else iv.setImageResource(R.drawable.guide_point_normal);
            guideIndicator.addView(iv);
        }
    }

    public class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the exact View that instantiateItem added, so that page can be added again
            // later.
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position), 0);
            // The View itself is the page key, which is why isViewFromObject compares by identity.
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    @Override
    public void onDestroy() {
        // The Glide memory cache is cleared before the activity is torn down.
        Glide.get(this).clearMemory();
        super.onDestroy();
    }

    @Override
    public boolean bindStatusTranslucent() {
        //透明系统状态栏
        return true;
    }

    @Override
    public int bindUILayout() {
        return R.layout.ui_guide;
    }

    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder titleBuilder) {
        //隐藏标题栏
        return null;
    }


}
