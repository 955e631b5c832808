/*
 * Shows the account-security screen. It displays the signed-in phone number masked, and its rows
 * lead to screens for changing the phone or password or to a WeChat unbinding flow. The unbinding
 * flow is a chain of three dialogs. Each dialog opens the next only when the user confirms, and
 * the last one only logs the typed text.
 */
package com.ralbenor.market.ui.mine;

import abs.kit.KitCheck;
import abs.kit.KitIntent;
import abs.kit.KitLog;
import abs.kit.KitSystem;
import abs.view.Prompt;
import abs.view.Toast;
import abs.view.Toolbar;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbenor.market.R;
import com.ralbenor.market.data.UserInfo;
import abs.ui.AbsUI;
import com.ralbenor.market.view.EdittextDialog;

public class AccountSafeUI extends AbsUI {
    @BindView(R.id.mine_phone)
    TextView minePhone;
    @BindView(R.id.modify_pwd)
    TextView modifyPwd;
    @BindView(R.id.lin_modify_pwd)
    LinearLayout linModifyPwd;
    @BindView(R.id.bind_status)
    TextView bindStatus;
    @BindView(R.id.lin_bind)
    RelativeLayout linBind;

    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder builder) {
        return builder.title("账户与安全").build();
    }

    @Override
    public void bindUIValue(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    /**
     * The number is re-read on every resume, so a change made on another screen shows up when the
     * user returns here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bindData();
    }

    private void bindData() {
        String phone;
        // When stored user info exists, its phone is also cached under "sign_phone". If the user
        // info is absent later, that cached value is used instead.
        if (!KitCheck.isNull(KitSystem.getObj("signin_userinfo", UserInfo.class))) {
            phone = KitSystem.getObj("signin_userinfo", UserInfo.class).phone;
            KitSystem.putString("sign_phone",phone);
        }else{
            phone = KitSystem.getString("sign_phone");
        }
        // An 11-digit run keeps its first three and last four digits, so 13812345678 becomes
        // 138****5678. Input with no such run is shown unchanged.
        minePhone.setText(phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
    }

    @OnClick({R.id.lin_phone, R.id.lin_modify_pwd, R.id.lin_bind})
    void doThings(View v) {
        switch (v.getId()) {
            case R.id.lin_phone:
                KitIntent.get(this).activity(ModifyMinePhoneUI.class);
                break;
            case R.id.lin_modify_pwd:
                KitIntent.get(this).put("type", 2).activity(ModifyMinePwdUI.class);
                break;
            case R.id.lin_bind:
                // The first confirmation opens showAlreadyBindDialog, and its confirmation in turn
                // opens showEdittextDialog.
                Prompt.with(getUI()).hint("解绑微信账号后将无法继续使用它登录该有车云账号", "确定解绑").
                        button("确定", "取消", new Prompt.OnPromptClick() {
                            @Override
                            public void onClick(Dialog dialog, boolean isConfirm) {
                                // The dialog closes for both buttons, and only a confirm continues
                                // the chain.
                                dialog.dismiss();
                                if (isConfirm) {
                                    showAlreadyBindDialog();
                                }
                            }
                        }).show();
                break;
            default:
                Toast.hint("正在努力开发中");
                break;
        }
    }

    private void showAlreadyBindDialog() {
        Prompt.with(getUI()).hint("该微信已绑定账户13**00，确定与原账户解除绑定，与当前账户绑定吗？", "提示")
                .button("确定", "取消", new Prompt.OnPromptClick() {
                    @Override
                    public void onClick(Dialog dialog, boolean isConfirm) {
                        dialog.dismiss();
                        if (isConfirm)
                            showEdittextDialog();
                    }
                }).show();
    }

    private void showEdittextDialog() {
        EdittextDialog.with(getUI()).hint("将微信绑定至当前账号后，原账号(130****0000)将无法通过该微信登录。请输入“我确认执行换绑操作”进行换绑。",
                "提示","我确认执行换绑操作").button("确定", "取消", new EdittextDialog.OnPromptClick() {
            @Override
            public void onClick(Dialog dialog, boolean isConfirm, String edittext) {
                dialog.dismiss();
                // Without braces, the if guards only the log call.
                if (isConfirm)
                KitLog.d("--------输入文本"+edittext);
            }
        }).show();
    }

    @Override
    public int bindUILayout() {
        return R.layout.ui_account_safe;
    }
}
