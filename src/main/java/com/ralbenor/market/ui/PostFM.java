/*
 * Hosts a three-page tab screen. bindFMValue binds views with ButterKnife, then builds a pager
 * adapter whose child fragments are PostFocusFM, PostRecomFM and TopicFM, each given an int "type"
 * of 0, 1 or 2, and links the tab strip to the pager. The click handlers open other screens.
 * onDestroyView releases the bindings made in bindFMValue, so bindFMValue has to run first.
 */
package com.ralbenor.market.ui;

import abs.kit.KitIntent;
import abs.ui.AbsFM;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralbenor.market.R;
import com.ralbenor.market.ui.mine.MineInfoUI;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 发帖 发话题
 */
public class PostFM extends AbsFM {

    @BindView(R.id.tab)
    SmartTabLayout tab;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.send_topic_layout)
    ConstraintLayout sendTopic;
    Unbinder unbinder;

    @Override
    public void bindFMValue(View view, Bundle savedInstanceState) {
        // This must run before the tab, pager and sendTopic fields are used below, and the
        // returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type",0);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type",1);
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type",2);
        // The child fragment manager makes the three page fragments children of this fragment
        // rather than of the activity.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), FragmentPagerItems.with(getContext())
                .add("关注", PostFocusFM.class,bundle1)
                .add("推荐", PostRecomFM.class,bundle2)
                .add("话题", TopicFM.class,bundle3)
                .create());
        // With only three pages, a limit of 3 keeps every page alive once it is created, so
        // switching tabs does not rebuild them.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(adapter);
        // The adapter is set first because the tab strip builds its tabs from the pager's adapter.
        tab.setViewPager(pager);
        sendTopic.setSelected(true);
    }

    @OnClick(R.id.post_send_topic)
    void classify(){
        KitIntent.get(getContext()).activity(ClassifyUI.class);
    }

    @OnClick(R.id.send_topic_layout)
    void sendTopic(){
        KitIntent.get(getUI()).activity(SendTopicUI.class);
    }

    @OnClick(R.id.post_head_icon)
    void mineInfo(){
        MineInfoUI.startMineInfoUi(getUI(), 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding a second time would throw, because PostFM_ViewBinding clears its target on the
        // first call.
        unbinder.unbind();
    }

    @Override
    public int bindFMLayout() {
        return R.layout.fm_post;
    }
}
