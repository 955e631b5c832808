/*
 * Shows a notification settings screen of six switches bound through ButterKnife. bindUIValue
 * binds the views, sets the fans switch to unchecked in bindData, and then attaches a change
 * listener to each switch.
 */
package com.ralbenor.market.ui.mine;

import abs.view.Toolbar;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbenor.market.R;
import abs.ui.AbsUI;

/**
 * 通知设置
 */
public class PushSettingUI extends AbsUI {

    @BindView(R.id.sw_fans)
    Switch swFans;
    @BindView(R.id.sw_zan)
    Switch mSwZan;
    @BindView(R.id.sw_forward)
    Switch mSwForward;
    @BindView(R.id.sw_follow_release_material)
    Switch mSwFollowReleaseMaterial;
    @BindView(R.id.sw_carefully_activity)
    Switch mSwCarefullyActivity;
    @BindView(R.id.sw_system)
    Switch mSwSystem;

    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder builder) {
        return builder
                .title("通知设置")
                .build();
    }

    @Override
    public int bindUILayout() {
        return R.layout.ui_push_setting;
    }

    @Override
    public void bindUIValue(Bundle savedInstanceState) {
        // Binding must come first because bindData and setOnClick both use the switch fields.
        ButterKnife.bind(this);
        bindData();
        setOnClick();
    }

    private void bindData() {
        // Runs before setOnClick attaches listeners, so this initial state is not reported to any
        // listener.
        swFans.setChecked(false);
    }

    /**
     * Each switch gets its own listener, whose boolean argument is the new checked state.
     */
    private void setOnClick(){
        swFans.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
        mSwZan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
        mSwForward.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
        mSwFollowReleaseMaterial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
        mSwCarefullyActivity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
        mSwSystem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
    }
}
