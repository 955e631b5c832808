/*
 * Shows two swipeable tabs, users and topics, each a fragment told which list to show by an int
 * "type" argument: 0 for users in MineUserFM and 1 for topics in TopicFM. The tab strip is driven
 * by the pager.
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

public class TaAttentionUI extends AbsUI {

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tab)
    SmartTabLayout tab;

    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder titleBuilder) {
        return titleBuilder
                .title("他的关注")
                .build();
    }

    @Override
    public int bindUILayout() {
        return R.layout.ui_mine_attention;
    }

    @Override
    public void bindUIValue(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        //分别传入0、1是取得了关注的用户还是关注的话题
        Bundle bundle = new Bundle(); // type 0 用户 type 1 话题
        bundle.putInt("type", 0);

        Bundle bundle1 = new Bundle();  // type 0 用户 type 1 话题
        bundle1.putInt("type", 1);

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(getUI())
                .add("用户", MineUserFM.class, bundle)
                .add("话题", TopicFM.class, bundle1)
                .create());
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate either
        // fragment.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(adapter);
        // Must come after setAdapter, because the tab strip builds its tabs from the pager's
        // adapter.
        tab.setViewPager(pager);
    }
}
