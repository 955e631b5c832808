/*
 * Main screen hosting three tab pages (HomeFM, MessageFM, MineFM) in a ViewPager driven by
 * SmartTabLayout, with custom tab views from createTabView. bindTab sets up the pages and then
 * handles the launch intent. onNewIntent handles later intents the same way, so an "extra:item" of
 * "message" switches to the message tab. checkUpdate then asks the server for a newer version and
 * hands the result to Version.
 */
package com.ralbenor.market.ui;

import abs.Api;
import abs.Callback;
import abs.kit.KitSystem;
import abs.ui.AbsUI;
import abs.view.Toolbar;
import abs.view.Version;

import android.content.Intent;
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

import com.ralbenor.market.MarketAsk;
import com.ralbenor.market.R;
import com.ralbenor.market.data.CheckUpdate;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class MainUI extends AbsUI implements SmartTabLayout.TabProvider {

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tab)
    SmartTabLayout tab;

    @Override
    public int bindUILayout() {
        return R.layout.ui_main;
    }

    @Override
    public boolean bindStatusTranslucent() {
        return true;
    }

    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder toolbar) {
        return null;
    }

    @Override
    public void bindUIValue(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        bindTab();
        checkUpdate();

    }

    public void bindTab() {
        // With a limit of 3, all three pages stay alive while switching tabs, so the fragments are
        // not rebuilt.
        pager.setOffscreenPageLimit(3);
        // Set before setViewPager so the tabs are built through createTabView.
        tab.setCustomTabView(this);
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("特权", HomeFM.class)
                        .add("消息", MessageFM.class)
                        .add("我的", MineFM.class)
                        .create());
        pager.setAdapter(adapter);
        tab.setViewPager(pager);
        // The launch intent is handled only after the adapter is attached, since delIntent moves
        // the pager.
        delIntent(getIntent());
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        delIntent(intent);
    }

    public void delIntent(Intent intent) {
        if (intent != null) {
            String item = intent.getStringExtra("extra:item");
            if("message".equals(item)) {
                // Index 1 is MessageFM, following the add order above.
                pager.setCurrentItem(1);
            }
        }
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        // Inflated with no parent; the layout params set below make each tab fill its slot in the
        // strip.
        View view = getLayoutInflater().inflate(R.layout.tab_item_home, null);
        TextView tv = view.findViewById(R.id.item_name);
        tv.setText(adapter.getPageTitle(position));
        ImageView icon = view.findViewById(R.id.item_icon);
        // Positions follow the add order; a position above 2 keeps the layout's default icon.
        switch (position) {
            case 0:
                icon.setImageResource(R.drawable.main_tab_home);
                break;
            case 1:
                icon.setImageResource(R.drawable.main_tab_message);
                break;
            case 2:
                icon.setImageResource(R.drawable.main_tab_mine);
                break;
        }
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    public void checkUpdate() {
        Version.check(this, new Version.VersionCallback() {
            @Override
            public void accessServer(final Callback<Version> call) {
                Api.self(MarketAsk.class).checkUpdate()
                        .enqueue(new Callback<CheckUpdate>() {
                            @Override
                            public void success(CheckUpdate checkUpdate) {
                                // 服务端版本号高于当前版本号时提示更新
                                if (checkUpdate != null
                                        && checkUpdate.versionCode > 2) {
                                    Version version = new Version();
                                    // The flag key includes the version code, e.g. "key:version_5"
                                    // for version 5, so hasNew is set true only the first time
                                    // that version is seen. Later checks still pass on the
                                    // download details.
                                    if (!KitSystem.getBoolean("key:version_"
                                            + checkUpdate.versionCode, false)) {
                                        KitSystem.putBoolean("key:version_"
                                                + checkUpdate.versionCode, true);
                                        version.hasNew = true;
                                    }
                                    version.downloadUrl = checkUpdate.url;
                                    // Only forceUpdate equal to 1 makes the update forced.
                                    version.isForced = checkUpdate.forceUpdate == 1;
                                    version.upgradeMessage = checkUpdate.subject;
                                    version.upgradeVersion = checkUpdate.versionName;
                                    call.success(version);
                                } else {
                                    call.failure(0, "最新版本");
                                }
                            }

                            @Override
                            public void failure(int code, String tips) {
                                // Request failures are passed through with their code and text.
                                call.failure(code, tips);
                            }
                        });
            }
        });
    }
}
