/*
 * Runs a two-step phone number change as two instances of the same screen. The first instance is
 * opened without the OLD_PHONE_SMS extra. It sends a code to the stored sign_phone and, on submit,
 * opens a new instance carrying the typed code. That second instance takes a new number, sends a
 * code to it, and posts both codes with the user id to modifyBindPhone. currentPageIndex is set
 * once in bindUIValue and decides which branch bindData and doThings take, while a Handler-driven
 * countdown disables the send button after each request.
 */
package com.ralbenor.market.ui.mine;

import abs.Api;
import abs.Callback;
import abs.kit.KitCheck;
import abs.kit.KitIntent;
import abs.kit.KitSystem;
import abs.view.Prompt;
import abs.view.Toast;
import abs.view.Toolbar;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbenor.market.MarketAsk;
import com.ralbenor.market.R;
import com.ralbenor.market.data.Abs;
import com.ralbenor.market.data.UserInfo;
import abs.ui.AbsUI;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class ModifyMinePhoneUI extends AbsUI {
    /**
     * Intent extra key for the code typed on step one; a non-empty value under it is what switches
     * a new instance into step two.
     */
    public static final String OLD_PHONE_SMS = "old_phone_sms";
    @BindView(R.id.sign_code)
    EditText signCode;
    @BindView(R.id.sign_code_send)
    TextView signCodeSend;
    @BindView(R.id.modify_phone)
    TextView mModifyPhone;
    @BindView(R.id.user_new_phone)
    EditText mUserNewPhone;
    @BindView(R.id.submit)
    TextView submit;

    private int currentPageIndex = 1; //当前页  1：验证旧手机号    2：输入新手机号
    private String oldPhoneSms;//旧手机号验证码
    private String oldTel;//旧手机号


    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder title) {
        return title
                .title("更换手机号")
                .build();
    }


    @Override
    public void bindUIValue(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        oldPhoneSms = getIntent().getStringExtra(OLD_PHONE_SMS);
        // An absent or empty extra means step one; any non-empty value means step two, and the
        // value itself is not checked here.
        if (TextUtils.isEmpty(oldPhoneSms)) {
            currentPageIndex = 1;
            submit.setText("下一步");
        } else {
            currentPageIndex = 2;
            submit.setText("确认");
        }
        bindData();
    }


    private void bindData() {
        if (1 == currentPageIndex) {
            mUserNewPhone.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mUserNewPhone, View.GONE);
            oldTel = KitSystem.getString("sign_phone");
            // Masks the middle four of eleven digits, e.g. 12345678901 becomes 123****8901; a
            // string that does not match the pattern is shown unchanged.
            mModifyPhone.setText("您正在更换手机号 " + oldTel.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        } else {
            mUserNewPhone.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mUserNewPhone, View.VISIBLE);
            mModifyPhone.setText("请输入您要更换的新手机号，并进行验证");
        }
    }


    @OnClick({R.id.sign_code_send, R.id.submit})
    void doThings(View view) {
        switch (view.getId()) {
            case R.id.sign_code_send:
                // Step one always sends to the stored number, so no input check is made before
                // starting the countdown.
                if (1 == currentPageIndex) {
                    obtainStart();
                    sendSMSCode(KitSystem.getString("sign_phone"));
                } else {
                    // The countdown starts only after the number passes KitCheck.isPhone, so an
                    // invalid number leaves the button enabled.
                    if (!KitCheck.isPhone(mUserNewPhone.getText().toString().trim())) {
                        Toast.error("请输入正确的手机号码");
                        return;
                    }
                    obtainStart();
                    sendSMSCode(mUserNewPhone.getText().toString().trim());
                }
                break;
            case R.id.submit:
                if (1 == currentPageIndex) {
                    if (TextUtils.isEmpty(signCode.getText().toString().trim())) {
                        Toast.error("请输入正确的验证码");
                        return;
                    }
                    // The step-one code is only checked for being non-empty here; it goes to the
                    // next instance as an extra and is submitted there together with the new
                    // number's code.
                    KitIntent.get(this).put(OLD_PHONE_SMS, signCode.getText().toString().trim()).activity(ModifyMinePhoneUI.class);
                } else {
                    if (!KitCheck.isPhone(mUserNewPhone.getText().toString().trim())) {
                        Toast.error("请输入正确的手机号码");
                        return;
                    }

                    // Rejects a new number equal to the current one before any request is made.
                    if (mUserNewPhone.getText().toString().trim().equals(KitSystem.getString("sign_phone"))) {
                        Toast.error("输入的手机号为当前账号的手机号，更换失败");
                        return;
                    }

                    if (TextUtils.isEmpty(signCode.getText().toString().trim())) {
                        Toast.error("请输入正确的验证码");
                        return;
                    }
                    // Each callback below calls uiHide to close this loading state.
                    uiLoading();
                    Api.self(MarketAsk.class)
                            .modifyBindPhone(KitSystem.uid(), mUserNewPhone.getText().toString().trim(), oldPhoneSms, signCode.getText().toString().trim())
                            .enqueue(new Callback<Abs>() {
                                @Override
                                public void success(Abs results) {
                                    uiHide();
                                    Toast.success("手机号修改成功");
                                    // Both the stored sign_phone and the cached signin_userinfo
                                    // object get the new number, so later reads of either see it.
                                    KitSystem.putString("sign_phone", mUserNewPhone.getText().toString().trim());
                                    UserInfo info = KitSystem.getObj("signin_userinfo", UserInfo.class);
                                    info.phone = mUserNewPhone.getText().toString().trim();
                                    KitSystem.putObj("signin_userinfo", info);
                                    KitIntent.get(ModifyMinePhoneUI.this).activity(AccountSafeUI.class);
                                    finish();
                                }

                                @Override
                                public void failure(int code, String msg) {
                                    uiHide();
                                    // A failure whose message contains this text gets a dialog
                                    // instead of a toast; the dialog's one button only dismisses
                                    // it.
                                    if (msg.contains("该手机号已存在会员")) {
                                        Prompt.with(getUI())
                                                .hint("输入的手机号已绑定其他有车云账号，您可以使用该手机号直接登录有车云APP", "提示")
                                                .button("确定", null, new Prompt.OnPromptClick() {
                                                    @Override
                                                    public void onClick(Dialog alert, boolean confirm) {
                                                        alert.dismiss();
                                                    }
                                                })
                                                .show();
                                    } else {
                                        Toast.error(msg);
                                    }
                                }
                            });
                }
                break;
        }
    }

    /**
     * Requests an SMS code of type PHONE for the given number. The caller has already started the
     * countdown, so a failure calls obtainReset to stop it and re-enable the button.
     */
    private void sendSMSCode(String phone) {
        Api.self(MarketAsk.class)
                .sms(phone, "PHONE")
                .enqueue(new Callback<Abs>() {
                    @Override
                    public void success(Abs results) {
                        Toast.success("短信验证码获取成功");
                    }

                    @Override
                    public void failure(int code, String msg) {
                        obtainReset();
                        if (msg.contains("该手机号已存在会员")) {
                            Prompt.with(getUI())
                                    .hint("输入的手机号已绑定其他有车云账号，您可以使用该手机号直接登录有车云APP", "提示")
                                    .button("确定", null, new Prompt.OnPromptClick() {
                                        @Override
                                        public void onClick(Dialog alert, boolean confirm) {
                                            alert.dismiss();
                                        }
                                    })
                                    .show();
                        } else {
                            Toast.error(msg);
                        }
                    }
                });
    }


    /**
     * obtainStart resets this to 60, and each tick of countdown lowers it by one until it reaches
     * 0.
     */
    int countdownSecond = 60;//设置倒数总秒数
    Handler handler = new Handler();
    /**
     * Each tick shows the remaining seconds, decrements, and reposts itself one second later. It
     * shows 60 first, then 59 and so on down to 1. On the tick after 1 it resets the button and
     * restores the blue style.
     */
    public Runnable countdown = new Runnable() {

        @Override
        public void run() {
            if (countdownSecond == 0) {
                obtainReset();
                signCodeSend.setBackground(getResources().getDrawable(R.drawable.bg_rect_30_solid_blue));
                signCodeSend.setTextColor(getResources().getColor(R.color.white));
            } else {
                signCodeSend.setBackground(getResources().getDrawable(R.drawable.bg_rect_30_solid_grey));
                signCodeSend.setTextColor(getResources().getColor(R.color.txt_grey));
                signCodeSend.setText(countdownSecond + "s");
                countdownSecond--;
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Removing pending callbacks before posting keeps two countdown chains from ticking at once
     * when a code is requested again.
     */
    public void obtainStart() {
        signCodeSend.setEnabled(false);
        handler.removeCallbacks(countdown);
        countdownSecond = 60;
        handler.post(countdown);
    }

    /**
     * Called both when the count reaches 0 and when sending fails; it stops the ticks and
     * re-enables the button with retry text.
     */
    public void obtainReset() {
        signCodeSend.setEnabled(true);
        handler.removeCallbacks(countdown);
        signCodeSend.setText("重新获取");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Zeroing the count makes any tick still queued take the reset branch, so it does not
        // repost itself.
        countdownSecond = 0;
    }

    @Override
    public int bindUILayout() {
        return R.layout.ui_modify_mine_phone;
    }
}
