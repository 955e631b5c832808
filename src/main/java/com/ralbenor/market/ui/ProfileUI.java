/*
 * Shows one user's profile with three tabs, each a PostMineFM page given a type (0, 1 or 2) and
 * the uid from the intent. As the scroll view passes the header height, the tab strip moves out of
 * the scrolling container into a fixed suspension layout, and moves back when scrolled above it.
 * Loading from the RMLayout goes to whichever page is current, and the pages report back through
 * success(type) or empty(type). Those calls record per-type empty flags, which onPageChange later
 * reads to show or hide the empty-state layout with a message for that tab.
 */
package com.ralbenor.market.ui;

import abs.kit.KitSystem;
import abs.ui.AbsUI;
import abs.view.Toast;
import abs.view.Toolbar;
import abs.view.rm.RMLayout;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnPageChange;

import com.ralbenor.market.R;
import com.ralbenor.market.view.CustomViewPager;
import com.ralbenor.market.view.InterceptScrollView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * Acts as the RMLayout's notify target through onRMLoading, and as a Runnable posted once to start
 * the first refresh.
 */
public class ProfileUI extends AbsUI implements RMLayout.RMLayoutNotify, Runnable {
    @BindView(R.id.profile_rmlayout)
    RMLayout profileRMLayout;
    @BindView(R.id.profile_scroll)
    InterceptScrollView profileScroll;
    @BindView(R.id.profile_container)
    LinearLayout profileContainer;
    @BindView(R.id.profile_content)
    View profileContent;
    @BindView(R.id.profile_tab)
    SmartTabLayout profileTab;
    @BindView(R.id.profile_pager)
    CustomViewPager profilePager;
    @BindView(R.id.profile_load_layout)
    View profileLoadLayout;
    @BindView(R.id.profile_load_message)
    TextView profileLoadMessage;
    @BindView(R.id.profile_load_button)
    TextView profileLoadButton;
    @BindView(R.id.profile_place)
    View profilePlace;
    @BindView(R.id.profile_suspension)
    LinearLayout profileSuspension;

    /**
     * Empty flags indexed by page type 0, 1 and 2; they start false, so the empty-state layout
     * stays hidden until a page reports empty.
     */
    private boolean type1Empty;
    private boolean type2Empty;
    private boolean type3Empty;

    /**
     * Kept so onRMLoading can fetch the fragment behind the pager's current item.
     */
    private FragmentPagerItemAdapter adapter;

    /**
     * Compared with KitSystem.uid() to decide whether this is the user's own profile, and copied
     * into every page's arguments.
     */
    private String uid;

    @Override
    public int bindUILayout() {
        return R.layout.ui_profile;
    }

    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder builder) {
        return builder.title("用户昵称").build();
    }

    @Override
    public void bindUIValue(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Must be read before bindFMs, because each page's Bundle copies uid when it is built.
        uid = getIntent().getStringExtra("uid");
        bindScroll();
        bindLoad();
        bindTab();
        bindFMs();
        profileRMLayout.bindLoad(true, true, this);
        // Posting delays refresh(false) until the layout has been attached and measured, instead
        // of running it during setup.
        profileRMLayout.post(this);
    }

    public void bindScroll() {
        profileScroll.setScrollChangedListener(new InterceptScrollView.ScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y, int ox, int oy) {
                // The tab pins once y reaches the header height: with a height of 200 px, y = 200
                // pins it and y = 199 returns it. The parent checks make each move happen once per
                // crossing, since adding a view that still has a parent throws.
                if (y >= KitSystem.dimensionPixelSize(R.dimen.post_mine_head_height)) {
                    if (profileTab.getParent() == profileContainer) {
                        profileContainer.removeView(profileTab);
                        profileSuspension.addView(profileTab);
                        // INVISIBLE keeps the placeholder's layout space while the tab is pinned,
                        // and GONE below releases it once the tab is back in the container.
                        profilePlace.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(profilePlace, View.INVISIBLE);
                    }
                } else if (y < KitSystem.dimensionPixelSize(R.dimen.post_mine_head_height)) {
                    if (profileTab.getParent() == profileSuspension) {
                        profileSuspension.removeView(profileTab);
                        // Reinserting at index 1 puts the tab back after the container's first
                        // child, not at its end.
                        profileContainer.addView(profileTab, 1);
                        profilePlace.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(profilePlace, View.GONE);
                    }
                }
            }
        });
    }

    public void bindLoad() {
        // Runs the page-0 branch directly because the pager listener fires only on selection, so
        // the first tab's message and empty state need setting here.
        onPageChange(0);
    }

    public void bindTab() {

    }

    public void bindFMs() {
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 0);
        bundle1.putString("uid", uid);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 1);
        bundle2.putString("uid", uid);

        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 2);
        bundle3.putString("uid", uid);

        FragmentPagerItems pages = FragmentPagerItems.with(this)
                .add("素材", PostMineFM.class, bundle1)
                .add("喜欢", PostMineFM.class, bundle2)
                .add("转发", PostMineFM.class, bundle3)
                .create();
        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);

        // With three pages, a limit of 3 keeps both other pages alive, so switching tabs does not
        // destroy their fragments.
        profilePager.setOffscreenPageLimit(3);
        profilePager.setAdapter(adapter);
        profileTab.setViewPager(profilePager);
    }

    @Override
    public void run() {
        profileRMLayout.refresh(false);
    }


    @OnPageChange(R.id.profile_pager)
    void onPageChange(int position) {
        // The button is hidden first so it can appear only on tab 0 of the user's own profile.
        profileLoadButton.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(profileLoadButton, View.GONE);
        if (position == 0) {
            // Own profile: invite the user to publish
            if (KitSystem.uid().equals(uid)) {
                profileLoadMessage.setText("发布您的第一个素材吧");

                profileLoadButton.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(profileLoadButton, View.VISIBLE);
                profileLoadButton.setEnabled(true);
                profileLoadButton.setClickable(true);
                profileLoadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Toast.hint("发布素材");
                    }
                });
            } else {
                profileLoadMessage.setText("还没发布过素材哦");
            }
            // The empty layout shows only if this tab's page last reported empty. Otherwise it is
            // INVISIBLE, which keeps its space.
            int visibility = type1Empty ? View.VISIBLE : View.INVISIBLE;
            profileLoadLayout.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(profileLoadLayout, visibility);
        } else if (position == 1) {
            profileLoadMessage.setText("还没点赞过素材哦");
            int visibility = type2Empty ? View.VISIBLE : View.INVISIBLE;
            profileLoadLayout.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(profileLoadLayout, visibility);
        } else {
            profileLoadMessage.setText("还没转发过素材哦");
            int visibility = type3Empty ? View.VISIBLE : View.INVISIBLE;
            profileLoadLayout.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(profileLoadLayout, visibility);
        }
    }

    @Override
    public void onRMLoading(boolean refresh) {
        try {
            ((PostMineFM) adapter.getPage(profilePager.getCurrentItem())).onRMLoading(refresh);
        } catch (Exception e) {
            e.printStackTrace();
            // If the lookup, the cast or the page's load throws, the RMLayout is finished after
            // 1000 ms so it does not stay in its loading state.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    profileRMLayout.success();
                }
            }, 1000);
        }
    }

    /**
     * An unknown type leaves all flags unchanged but still hides the empty layout and finishes the
     * RMLayout.
     */
    public void success(int type) {
        if (type == 0) {
            type1Empty = false;
        } else if (type == 1) {
            type2Empty = false;
        } else if (type == 2) {
            type3Empty = false;
        }
        // This hides the layout whatever tab is showing. onPageChange rebuilds it from the flags
        // on the next tab switch.
        profileLoadLayout.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(profileLoadLayout, View.INVISIBLE);
        profileRMLayout.success();
    }

    public void empty(int type) {
        if (type == 0) {
            type1Empty = true;
        } else if (type == 1) {
            type2Empty = true;
        } else if (type == 2) {
            type3Empty = true;
        }
        // This is the counterpart of success: it sets the matching flag and shows the layout,
        // again whatever tab is showing.
        profileLoadLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(profileLoadLayout, View.VISIBLE);
        profileRMLayout.success();
    }
}
