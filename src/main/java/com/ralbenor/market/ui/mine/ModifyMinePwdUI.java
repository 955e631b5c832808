/*
 * Runs a two-step password reset in one activity class. It serves both a forgotten password (type
 * 1) and a change to a signed-in account's password (any other type). The first instance has no
 * SMS code in its intent, so bindData shows the phone and SMS inputs. Pressing submit there saves
 * the phone under the sign_phone key and starts a second instance carrying the entered code and
 * the type. That instance shows the new-password inputs, reads the phone back from sign_phone and
 * sends phone, password and code to the forget or modify endpoint. The SMS button runs a 60-second
 * countdown on a main-thread Handler, driven by the shared time field.
 */
package com.ralbenor.market.ui.mine;

import abs.Api;
import abs.Callback;
import abs.kit.KitCheck;
import abs.kit.KitIntent;
import abs.kit.KitLog;
import abs.kit.KitSystem;
import abs.view.Toast;
import abs.view.Toolbar;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbenor.market.MarketAsk;
import com.ralbenor.market.R;
import com.ralbenor.market.data.Abs;
import abs.ui.AbsUI;
import com.ralbenor.market.ui.SignInUI;

import java.util.regex.Pattern;

/**
 * 修改密码
 */
public class ModifyMinePwdUI extends AbsUI {
    @BindView(R.id.user_phone)
    EditText user_phone;

    @BindView(R.id.sign_code)
    EditText signCode;

    @BindView(R.id.sign_code_send)
    TextView signCodeSend;

    /**
     * Reused as a heading: on step one in change mode it shows the masked account phone, and on
     * step two it shows the set-new-password text.
     */
    @BindView(R.id.modify_phone)
    TextView mModifyPhone;

    @BindView(R.id.user_new_pwd1)
    EditText mUserNewPwd1;
    @BindView(R.id.user_new_pwd2)
    EditText mUserNewPwd2;
    @BindView(R.id.lin_new_pwd)
    LinearLayout mLinNewPwd;
    @BindView(R.id.lin_sms)
    LinearLayout mLinSms;

    @BindView(R.id.submit)
    TextView mSubmit;

    /**
     * 1 while the phone and SMS step is shown, 2 on the new-password step; bindData chooses it and
     * the submit branch reads it.
     */
    private int currentPageIndex = 1;

    //type=1:忘记密码  type=2：修改密码
    private int type = 1;
    /**
     * Null or empty on the first instance; a non-empty value is what selects step two.
     */
    private String phoneSms;//短信验证码

    /**
     * Intent extra keys shared between the two instances of this activity.
     */
    public static final String ModifyMinePwdUI_TYPE = "type";
    public static final String PHONE_SMS = "phone_sms";
    public static final String PHONE = "phone";

    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder builder) {
        return builder
                .title("修改登录密码")
                .build();
    }

    @Override
    public int bindUILayout() {
        return R.layout.ui_modify_mine_pwd;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindUIValue(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        // A missing extra gives 1, so launching without a type lands in the forget-password flow.
        type = getIntent().getIntExtra(ModifyMinePwdUI_TYPE, 1);
        phoneSms = getIntent().getStringExtra(PHONE_SMS);
        KitLog.d("--------" + type);
        bindData();
    }

    @SuppressLint("SetTextI18n")
    private void bindData() {
        //第一步：验证手机号和短信验证码
        if (TextUtils.isEmpty(phoneSms)){
            currentPageIndex = 1;
            // Forget mode lets the user type a phone; change mode hides that input and uses the
            // phone already stored under sign_phone.
            if (1 == type){
                user_phone.setVisibility(View.VISIBLE);
                mModifyPhone.setVisibility(View.GONE);
            }else {
                user_phone.setVisibility(View.GONE);
                mModifyPhone.setVisibility(View.VISIBLE);
                tel = KitSystem.getString("sign_phone");
                // The regex keeps the first three and last four digits of an 11-digit run and
                // masks the middle, so 13812345678 becomes 138****5678; text without such a run is
                // shown unchanged.
                mModifyPhone.setText("您正在修改账号 " + tel.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") + " 的登录密码");
            }
            mLinNewPwd.setVisibility(View.GONE);
            mLinSms.setVisibility(View.VISIBLE);
            mSubmit.setText("下一步");
        }else {
            //第二步：设置新密码
            currentPageIndex = 2;
            mModifyPhone.setText("设置新密码");
            mLinNewPwd.setVisibility(View.VISIBLE);
            mLinSms.setVisibility(View.GONE);
            mSubmit.setText("确认");
        }
    }

    @OnClick({
            R.id.sign_code_send,
            R.id.submit
    })
    void doThings(View v) {
        switch (v.getId()) {
            case R.id.sign_code_send:
                //忘记密码
                if (1 == type){
                    if (KitCheck.isPhone(user_phone.getText().toString().trim())) {
                        tel = user_phone.getText().toString().trim();
                        KitSystem.putString("sign_phone", tel);
                        obtainStart();
                        sendSMSCode();
                    } else {
                        Toast.error("请输入正确的手机号");
                    }
                }else {
                    //修改密码
                    obtainStart();
                    // In change mode tel already holds the stored phone loaded in bindData.
                    sendSMSCode();
                }
                break;
            case R.id.submit:
                // On step one the code is only checked for being non-empty; it is forwarded to
                // step two and sent with the new password.
                if (1 == currentPageIndex){
                    if (1 == type){
                        if (!KitCheck.isPhone(user_phone.getText().toString().trim())) {
                            Toast.error("请输入正确的手机号");
                            return;
                        }
                    }

                    if (TextUtils.isEmpty(signCode.getText().toString().trim())){
                        Toast.error("请输入正确的验证码");
                    }else {
                        // In change mode the phone input is hidden, so tel normally keeps the
                        // value from bindData; in forget mode it takes the validated typed phone.
                        if (!KitCheck.isEmpty(user_phone.getText().toString().trim())){
                            tel = user_phone.getText().toString().trim();
                        }

                        // Step two reads the phone from this key, not from the intent.
                        KitSystem.putString("sign_phone", tel);

                        // Opens a fresh instance of this activity whose non-empty PHONE_SMS puts
                        // it on step two with the same type.
                        KitIntent.get(this)
                                .put(PHONE_SMS, signCode.getText().toString().trim())
                                .put(ModifyMinePwdUI_TYPE, type)
                                .activity(ModifyMinePwdUI.class);
                    }
                }else {
                    KitLog.d("-------长度判断1-" + Pattern.matches("^.{6,21}$", mUserNewPwd1.getText().toString().trim()));
                    KitLog.d("-------长度判断2-" + Pattern.matches("^.{6,21}$", mUserNewPwd2.getText().toString().trim()));
                    // Rejects the input when either field is empty or falls outside 6 to 21
                    // characters after trimming; '.' accepts any character, so 'abcdef' passes and
                    // 'abc12', with 5 characters, fails.
                    if (TextUtils.isEmpty(mUserNewPwd1.getText().toString().trim())
                            || TextUtils.isEmpty(mUserNewPwd2.getText().toString().trim())
                            || !Pattern.matches("^.{6,21}$", mUserNewPwd1.getText().toString().trim())
                            || !Pattern.matches("^.{6,21}$", mUserNewPwd2.getText().toString().trim())){
                        // Only a filled first field with an empty second gets the re-enter
                        // message; every other failure gets the format message.
                        if (!TextUtils.isEmpty(mUserNewPwd1.getText().toString().trim())
                                && TextUtils.isEmpty(mUserNewPwd2.getText().toString().trim())){
                            Toast.error("请再次输入新密码");
                        }else {
                            Toast.error("密码为6至21位数字、字母、符号组合");
                        }
                    }else {
                        // Equality is checked only after both fields pass the length rule, so the
                        // value sent below could come from either field.
                        if (!mUserNewPwd1.getText().toString().trim().equals(mUserNewPwd2.getText().toString().trim())){
                            Toast.error("密码不一致，请重新输入");
                            return;
                        }
                        // Shows loading; both callbacks of the request below hide it.
                        uiLoading();
                        // This is the phone saved by step one; in change mode it is the stored
                        // account phone.
                        String paramPhone = KitSystem.getString("sign_phone");
                        KitLog.d("---------paramPhone" + paramPhone + "   type" + type);
                        //忘记密码
                        if (1 == type){
                            Api.self(MarketAsk.class)
                                    .forgetPwd(paramPhone, mUserNewPwd2.getText().toString().trim(), phoneSms)
                                    .enqueue(new Callback<Abs>() {
                                        @Override
                                        public void success(Abs result) {
                                            uiHide();
                                            // A reply can arrive with success false, and then its
                                            // own message is shown. Only a successful reply clears
                                            // the stored sign-in record, signs out and opens
                                            // SignInUI with loginView set to 1.
                                            if (result.success()){
                                                Toast.success("密码修改成功");
                                                KitSystem.putObj("signin_userinfo", null);
                                                KitSystem.signOut();
                                                KitSystem.uiFinish(false);
                                                KitIntent.get(ModifyMinePwdUI.this)
                                                        .put("loginView", 1)
                                                        .activity(SignInUI.class);
                                            }else {
                                                Toast.error(result.msg());
                                            }
                                        }
                                        @Override
                                        public void failure(int code, String msg) {
                                            // A request failure shows the message and drops the
                                            // loading view, leaving the inputs filled for another
                                            // attempt.
                                            Toast.error(msg);
                                            uiHide();
                                        }
                                    });
                        }else {
                            Api.self(MarketAsk.class)
                                    .modifyPwd(paramPhone, mUserNewPwd2.getText().toString().trim(), phoneSms)
                                    .enqueue(new Callback<Abs>() {
                                        @Override
                                        public void success(Abs result) {
                                            uiHide();
                                            // Same handling as the forget-password branch above.
                                            if (result.success()){
                                                Toast.success("密码修改成功");
                                                KitSystem.putObj("signin_userinfo", null);
                                                KitSystem.signOut();
                                                KitSystem.uiFinish(false);
                                                KitIntent.get(ModifyMinePwdUI.this)
                                                        .put("loginView", 1)
                                                        .activity(SignInUI.class);
                                            }else {
                                                Toast.error(result.msg());
                                            }
                                        }
                                        @Override
                                        public void failure(int code, String msg) {
                                            Toast.error(msg);
                                            uiHide();
                                        }
                                    });
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Phone the SMS is sent to; the click handler sets it in forget mode and bindData sets it in
     * change mode.
     */
    String tel;
    /**
     * Seconds left on the SMS button; countdown, obtainStart and onDestroy all share it.
     */
    int time = 60;
    /**
     * Created during construction on the main thread, so countdown runs there and may update
     * views.
     */
    Handler handler = new Handler();
    /**
     * Each tick with time above zero shows the number, decrements it and reposts itself one second
     * later; at zero it resets. Starting from 60 it shows 60s down to 1s, then resets on the 61st
     * tick, about 60 seconds after the start.
     */
    public Runnable countdown = new Runnable() {
        @Override
        public void run() {
            if (0 == time) {

                obtainReset();
                // Restores the active colours after obtainReset has re-enabled the button.
                signCodeSend.setBackground(getResources().getDrawable(R.drawable.bg_rect_30_solid_blue));
                signCodeSend.setTextColor(getResources().getColor(R.color.white));

            } else {
                signCodeSend.setBackground(getResources().getDrawable(R.drawable.bg_rect_30_solid_grey));
                signCodeSend.setTextColor(getResources().getColor(R.color.txt_grey));
                signCodeSend.setText(time + "s");
                time--;
                handler.postDelayed(this, 1 * 1000L);
            }
        }
    };

    /**
     * 发送短信
     */
    private void sendSMSCode() {

        // Type 1 asks the server for a forget-password code; any other type asks for a
        // change-password code.
        String sendType = 1 == type ? "FORGET" : "CHANGE";

        Api.self(MarketAsk.class)
                .sms(tel, sendType)
                .enqueue(new Callback<Abs>() {
                    @Override
                    public void success(Abs result) {
                        Toast.success("短信验证码获取成功");
                    }

                    @Override
                    public void failure(int code, String msg) {
                        // Re-enables the button at once so the user can request a new code without
                        // waiting out the countdown.
                        obtainReset();
                        Toast.error(msg);
                    }
                });
    }

    /**
     * Removing pending ticks first makes a repeat call restart from 60 instead of running two
     * chains that each decrement time.
     */
    public void obtainStart() {
        signCodeSend.setEnabled(false);
        handler.removeCallbacks(countdown);
        time = 60;
        handler.post(countdown);
    }

    public void obtainReset() {
        signCodeSend.setEnabled(true);
        // Stops any pending tick so a later countdown value does not overwrite the label.
        handler.removeCallbacks(countdown);
        signCodeSend.setText("重新获取");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A tick still queued after destruction now takes the zero branch, which does not repost,
        // so the chain ends.
        time = 0;
    }
}
