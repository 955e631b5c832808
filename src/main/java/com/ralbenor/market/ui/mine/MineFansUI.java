/*
 * Shows the user's fans in two tabs, first-level and second-level, each a MineFansFM page. The
 * page learns its level from the string "type" argument placed in its Bundle.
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

public class MineFansUI extends AbsUI {
    @BindView(R.id.tab)
    SmartTabLayout tab;
    @BindView(R.id.pager)
    ViewPager pager;

    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder title) {
        return title.title("我的粉丝").build();
    }

    @Override
    public int bindUILayout() {
        return R.layout.ui_fans_and_vip_details;
    }

    @Override
    public void bindUIValue(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The level goes in as a String because MineFansFM reads it with getString; put as an int,
        // it would read back as the default "1".
        Bundle args1 = new Bundle();
        args1.putString("type","1");
        Bundle args2 = new Bundle();
        args2.putString("type","2");
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(getUI())
                .add("一级粉丝",MineFansFM.class,args1)
                .add("二级粉丝",MineFansFM.class,args2)
                .create());
        // A limit of 2 keeps both fan pages alive, so switching tabs does not reload either list.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(adapter);
        // Called after setAdapter so the strip builds its tabs from the adapter's titles.
        tab.setViewPager(pager);

    }
}
