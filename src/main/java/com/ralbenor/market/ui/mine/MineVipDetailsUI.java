/*
 * Promotion-details screen that hosts four MineVipDetailsFM pages in a ViewPager under a
 * SmartTabLayout, one page per status filter. Each page gets its own arguments Bundle, whose
 * "type" string the fragment uses as its filter: "3" for all, "0" pending, "1" credited, "2"
 * expired.
 */
package com.ralbenor.market.ui.mine;

import abs.view.Toolbar;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbenor.market.R;
import abs.ui.AbsUI;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class MineVipDetailsUI extends AbsUI {

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tab)
    SmartTabLayout tab;



    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder builder) {
        return builder.title("推广明细").build();
    }

    @Override
    public int bindUILayout() {
        return R.layout.ui_fans_and_vip_details;
    }

    @Override
    public void bindUIValue(Bundle savedInstanceState) {
        ButterKnife.bind(this);


        Bundle all = new Bundle();
        // The key must be "type", the name MineVipDetailsFM reads. A fragment given no such key
        // also falls back to "3".
        all.putString("type", "3");

        Bundle pending = new Bundle();
        pending.putString("type","0");

        Bundle credited = new Bundle();
        credited.putString("type","1");

        Bundle expired = new Bundle();
        expired.putString("type", "2");

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(getUI())
                        .add("全部", MineVipDetailsFM.class,all)
                        .add("待入账",MineVipDetailsFM.class,pending)
                        .add("已入账", MineVipDetailsFM.class,credited)
                        .add("已失效",MineVipDetailsFM.class,expired)
                        .create());


        // A limit of 4 covers the other three pages, so all four fragments stay alive once created
        // and switching tabs does not rebuild them.
        pager.setOffscreenPageLimit(4);
        pager.setAdapter(adapter);
        // This comes after setAdapter so the tabs can be built from the adapter's page titles.
        tab.setViewPager(pager);
    }


}
