/*
 * Builds the "my follows" screen: a tab strip over a ViewPager with three fragment pages
 * (recommended, users, topics). Each page gets its own Bundle carrying an int "type" from 0 to 2.
 * The strip takes its tabs from the pager's adapter.
 */
package com.ralbenor.market.ui.mine;

import abs.view.Toolbar;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbenor.market.R;
import abs.ui.AbsUI;
import com.ralbenor.market.ui.TopicFM;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class MineAttentionUI extends AbsUI {

    @BindView(R.id.tab)
    SmartTabLayout tab;
    @BindView(R.id.pager)
    ViewPager pager;

    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder title) {
        return title.title("我的关注").build();
    }

    @Override
    public int bindUILayout() {
        return R.layout.ui_mine_attention;
    }

    @Override
    public void bindUIValue(Bundle savedInstanceState) {
        // Must run before tab and pager are used below, since until then both fields are null.
        ButterKnife.bind(this);
        // Each page gets a separate Bundle, so the three pages never share one "type" value; the
        // order 0, 1, 2 matches the tab order.
        Bundle args1 = new Bundle();
        args1.putInt("type", 0);
        Bundle args2 = new Bundle();
        args2.putInt("type", 1);
        Bundle args3 = new Bundle();
        args3.putInt("type", 2);

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(getUI())
                .add("推荐", MineRecommendFM.class,args1)
                .add("用户", MineUserFM.class,args2)
                .add("话题", TopicFM.class,args3)
                .create());
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // rebuild fragments.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(adapter);
        // Comes after setAdapter because the strip reads its tab titles from the pager's adapter.
        tab.setViewPager(pager);

    }

}
