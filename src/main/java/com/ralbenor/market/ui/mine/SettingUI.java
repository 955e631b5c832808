/*
 * Shows the settings screen: the size of the abs.db database file as a cache figure, plus rows
 * that open profile editing, account security, notification settings and about pages. The sign-out
 * and clear-cache rows each open a confirmation prompt and act only when the prompt reports
 * isRight. Signing out clears the stored sign-in record and session before opening SignUI.
 * Clearing the cache calls CacheUtils.cleanDatabaseByName for abs.db and then shows 0MB.
 */
package com.ralbenor.market.ui.mine;

import abs.kit.KitIntent;
import abs.kit.KitSystem;
import abs.view.Prompt;
import abs.view.Toast;
import abs.view.Toolbar;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbenor.market.R;
import com.ralbenor.market.tools.CacheUtils;
import abs.ui.AbsUI;
import com.ralbenor.market.ui.SignUI;

/**
 * 设置
 */
public class SettingUI extends AbsUI {

    @BindView(R.id.clear_cache_size)
    TextView mClearCacheSize;

    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder builder) {
        return builder
                .title("设置")
                .build();
    }

    @Override
    public int bindUILayout() {
        return R.layout.ui_setting;
    }

    @Override
    public void bindUIValue(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        try {
            // Measures only the app's abs.db database path, not any other storage.
            long size = CacheUtils.getFolderSize(getUI().getDatabasePath("abs.db"));
            // Zero is written as a fixed 0MB label instead of being passed to getFormatSize.
            if (size == 0){
                mClearCacheSize.setText("0MB");
            }else {
                mClearCacheSize.setText(CacheUtils.getFormatSize(size));
            }

        } catch (Exception e) {
            // A failed size lookup is only printed, and the label keeps its layout text.
            e.printStackTrace();
        }
    }

    @OnClick({
            R.id.lin_modify_user_data,
            R.id.lin_account_safe,
            R.id.lin_push_setting,
            R.id.lin_cache,
            R.id.sign_out,
            R.id.lin_about
    })
    void doThings(View v) {
        // Each of the bound row ids has its own case below.
        switch (v.getId()) {
            case R.id.lin_modify_user_data:
                KitIntent.get(this)
                        .activity(ModifyMineDataUI.class);
                break;
            case R.id.lin_about:
                KitIntent.get(getUI())
                        .activity(AboutUI.class);
                break;
            case R.id.lin_account_safe:
                KitIntent.get(this)
                        .activity(AccountSafeUI.class);
                break;
            case R.id.lin_push_setting:
                KitIntent.get(this)
                        .activity(PushSettingUI.class);
                break;
            case R.id.sign_out:
                Prompt.with(getUI())
                        .hint("                  确定要退出登录吗？                  ")
                        .button("确定", "取消", new Prompt.OnPromptClick() {
                            @Override
                            public void onClick(Dialog dialog, boolean isRight) {

                                dialog.dismiss();
                                // Both buttons dismiss the dialog; only an isRight click goes on
                                // to act.
                                if (isRight) {
                                    // The stored user info is cleared and the session signed out
                                    // before SignUI opens.
                                    KitSystem.putObj("signin_userinfo", null);
                                    KitSystem.signOut();
                                    KitSystem.uiFinish(false);
                                    KitIntent.get(SettingUI.this).activity(SignUI.class);
                                }
                            }
                        })
                        .show();
                break;
            case R.id.lin_cache:
                Prompt.with(getUI())
                        .hint("                  确定要清除缓存？                  ", "清除缓存")
                        .button("确定", "取消", new Prompt.OnPromptClick() {
                            @Override
                            public void onClick(Dialog dialog, boolean isRight) {
                                dialog.dismiss();
                                if (isRight) {
                                    // The label is then set to 0MB directly instead of measuring
                                    // the file again.
                                    CacheUtils.cleanDatabaseByName(getUI(), "abs.db");
                                    Toast.success("缓存清理成功");
                                    mClearCacheSize.setText("0MB");
                                }
                            }
                        })
                        .show();
                break;
            default:
                Toast.hint("正在努力开发中");
                break;
        }
    }
}
