/*
 * Drives the sign-in screen: the user enters a phone number and either an SMS code or a password,
 * and text watchers enable the send-code and sign-in buttons only when the inputs pass their
 * checks. Tapping send-code starts a 60-second countdown on the shared Handler and requests an
 * SMS. Tapping sign-in sends the phone, a credential and a login type taken from the switch tag,
 * stores the returned session and finishes with RESULT_OK. countdownSecond is shared state: the
 * phone watcher leaves the send button alone while it is non-zero. An intent extra "loginView" of
 * 1 opens the screen in password mode and, after success, launches MainUI.
 */
package com.ralbenor.market.ui;

import abs.Api;
import abs.kit.KitCheck;
import abs.kit.KitIntent;
import abs.kit.KitSystem;
import abs.ui.AbsUI;
import abs.view.Toast;
import abs.view.Toolbar;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ralbenor.market.MarketAsk;
import com.ralbenor.market.R;
import com.ralbenor.market.data.Abs;
import com.ralbenor.market.data.Sign;
import com.ralbenor.market.ui.mine.ModifyMinePwdUI;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Sign-in screen with two modes: verification code and password. The tag of signInSwitch selects
 * the mode: "0" means code login and "1" means password login. sign() and doThings() both read
 * this tag.
 */
public class SignInUI extends AbsUI {

    @BindView(R.id.sign_hint) TextView signHint;
    @BindView(R.id.sign_phone) EditText signPhone;
    @BindView(R.id.sign_phone_error) TextView signPhoneError;
    @BindView(R.id.sign_code_layout) View signCodeLayout;
    @BindView(R.id.sign_code_send) TextView signCodeSend;
    @BindView(R.id.sign_code) EditText signCode;
    @BindView(R.id.sign_code_error) TextView signCodeError;
    @BindView(R.id.sign_pwd_layout) View signPwdLayout;
    @BindView(R.id.sign_pwd) EditText signPwd;
    @BindView(R.id.sign_pwd_error) TextView signPwdError;
    @BindView(R.id.sign_forget_pwd) View signForgetPwd;
    @BindView(R.id.sign_in_switch) TextView signInSwitch;
    @BindView(R.id.sign_in) TextView signIn;

    /**
     * Seconds left before another code can be requested; 0 means no countdown is running, which is
     * the state phoneTextChanged checks before it touches the send button.
     */
    int countdownSecond = 0;

    /**
     * Created on the thread that builds the activity, so countdown ticks run on the main thread
     * and may touch views directly.
     */
    Handler handler = new Handler();
    /**
     * Removing pending ticks before posting keeps a second tap from starting a parallel chain that
     * would count down twice as fast.
     */
    public void obtainStart() {
        this.signCodeSend.setEnabled(false);
        handler.removeCallbacks(countdown);
        countdownSecond = 60;
        handler.post(countdown);
    }

    /**
     * Ends or aborts a countdown: cancels the pending tick, zeroes the counter so the phone
     * watcher controls the button again, and re-enables it with the retry label.
     */
    public void obtainReset() {
        this.signCodeSend.setEnabled(true);
        handler.removeCallbacks(countdown);
        countdownSecond = 0;
        this.signCodeSend.setText("重新获取");
    }

    /**
     * One tick per second: from 60 it shows "60s", decrements and reposts itself after 1000 ms,
     * down to "1s"; the tick that finds 0 calls obtainReset, so the button returns about 60
     * seconds after obtainStart.
     */
    public Runnable countdown = new Runnable() {
        @Override
        public void run() {
            if (countdownSecond == 0) {
                obtainReset();
            } else {
                signCodeSend.setText(countdownSecond + "s");
                countdownSecond--;
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // A countdown still running must not outlive the screen.
        handler.removeCallbacks(countdown);
        super.onDestroy();
    }

    @Override
    public int bindUILayout() {
        return R.layout.ui_sign_in;
    }
    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder builder) {
        return builder.title(" ").build();
    }

    @Override
    public void bindUIValue(Bundle savedInstanceState) {
        // Binding must come first, because it assigns the fields and attaches the text watchers
        // that the steps below rely on.
        ButterKnife.bind(this);

        getToolbar().setDivider(null);
        // Both buttons start disabled; only the text watchers and the mode switch enable them.
        signCodeSend.setEnabled(false);
        signIn.setEnabled(false);

        // Restores the phone saved by sign(); setText fires phoneTextChanged, which can enable the
        // send button at once.
        if (!KitCheck.isEmpty(KitSystem.getString("sign_phone"))) {
            signPhone.setText(KitSystem.getString("sign_phone"));
        }

        // A missing extra defaults to 0 and keeps the mode the layout starts in.
        if(1==getIntent().getIntExtra("loginView",0)){
            showLoginPwdView();
        }
    }

    /**
     * Same steps as the tag "0" branch of doThings: it switches to password mode and sets tag "1",
     * so sign() sends type 2. It then recomputes the sign-in button from the current phone and a
     * password of at least 6 characters.
     */
    private void showLoginPwdView(){
        signHint.setText("账号密码登陆");
        signInSwitch.setTag("1");
        signInSwitch.setText("验证码登录");
        signPwdLayout.setVisibility(View.VISIBLE);
        // Each setVisibility is followed by a VdsAgent.onSetViewVisibility call with the same
        // value; keep each pair in step when editing.
        VdsAgent.onSetViewVisibility(signPwdLayout, View.VISIBLE);
        signCodeLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(signCodeLayout, View.GONE);
        signForgetPwd.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(signForgetPwd, View.VISIBLE);
        if (KitCheck.isEmpty("" + signPhone.getText()) || KitCheck.isEmpty("" + signPwd.getText()) || signPwd.getText().length()<6) {
            signIn.setEnabled(false);
        } else {
            signIn.setEnabled(true);
        }
    }

    /**
     * Shared by the send-code and sign-in buttons, which it tells apart by view id; the send
     * branch returns before any login step.
     */
    @OnClick({ R.id.sign_code_send, R.id.sign_in })
    void sign( View subject ) {
        // Concatenating with "" turns the Editable into a String; the same idiom recurs across
        // this class.
        String phone = "" + signPhone.getText();

        if (subject.getId() == R.id.sign_code_send) {
            // The countdown starts before the request, so the button stays locked while the call
            // is in flight.
            obtainStart();
            // Requests an SMS with purpose "SIGN"; on failure the countdown is cancelled so the
            // user can retry at once.
            Api.self(MarketAsk.class).sms(phone, "SIGN").enqueue(new abs.Callback<Abs>() {
                @Override public void success(Abs resp) {
                    Toast.success("发送成功");
                }
                @Override public void failure(int code, String msg) {
                    obtainReset();
                    Toast.error(msg);
                }
            });
            return;
        }

        // type and credential are chosen together from the switch tag, and any tag other than "0",
        // including no tag, selects password login.
        int type;
        String credential;
        // Tag "0" means verification-code login, otherwise password login
        if ("0".equals("" + signInSwitch.getTag())) {
            type = 1;
            credential = "" + signCode.getText();
        } else {
            type = 2;
            credential = "" + signPwd.getText();
        }

        // Saved before the request, so the number is prefilled next time even if sign-in fails.
        KitSystem.putString("sign_phone", phone);

        // uiLoading is matched by uiHide in both callbacks.
        uiLoading();
        Api.self(MarketAsk.class).signIn(phone, credential, type).bind(this).enqueue(new abs.Callback<Sign>() {
            @Override public void success(Sign resp) {
                uiHide();
                Toast.success("登录成功");
                // Hands the response to KitSystem.sign, then also stores its key and partnerId
                // under their own kit:profile keys.
                KitSystem.sign(resp);

                KitSystem.putString("kit:profile:access_key", resp.key);
                KitSystem.putString("kit:profile:partner_id", resp.partnerId);

                // RESULT_OK is what SignUI waits for on request code 100 before it opens MainUI.
                setResult(RESULT_OK);
              // With loginView 1 the screen starts MainUI itself before finishing; otherwise it
              // only finishes and leaves navigation to the caller.
              if(1==getIntent().getIntExtra("loginView",0)){
                  KitIntent.get(SignInUI.this).activity(MainUI.class);
                  getUI().finish();
              }else{
                  getUI().finish();
              }
            }
            @Override public void failure(int code, String msg) {
                uiHide();
                Toast.error(msg);
            }
        });
    }

    /**
     * Checks the phone with KitCheck.isPhone on each edit. An invalid number shows the error text
     * and disables the send button; a valid one clears the error and may enable sign-in for
     * whichever mode is visible.
     */
    @OnTextChanged(R.id.sign_phone)
    void phoneTextChanged( Editable s ) {
        if (!KitCheck.isPhone("" + signPhone.getText())) {
            signPhoneError.setText("请输入11位有效手机号码");

            // While a countdown runs the button stays disabled whatever the number, so only the
            // timer decides when it returns.
            if (countdownSecond == 0) {
                signCodeSend.setEnabled(false);
            }
        } else {
            signPhoneError.setText("");

            if (countdownSecond == 0) {
                signCodeSend.setEnabled(true);

                // In code mode sign-in is enabled only once a code has been typed.
                if (signCodeLayout.getVisibility() == View.VISIBLE && !KitCheck.isEmpty("" + signCode.getText())) {
                    signIn.setEnabled(true);
                }
            }

            // In password mode the threshold is 6 characters, the same as in pwdTextChanged.
            if (signPwdLayout.getVisibility() == View.VISIBLE && signPwd.getText().length() >= 6) {
                signIn.setEnabled(true);
            }
        }
    }

    /**
     * Any non-empty code is accepted, but sign-in is enabled only if the phone also passes
     * KitCheck.isPhone, so a code typed before a valid number leaves the button disabled.
     */
    @OnTextChanged(R.id.sign_code)
    void codeTextChanged( Editable s ) {
        if (KitCheck.isEmpty("" + signCode.getText())) {
            signCodeError.setText("");
            signIn.setEnabled(false);
        } else {
            signCodeError.setText("");

            if (KitCheck.isPhone("" + signPhone.getText())) {
                signIn.setEnabled(true);
            } else {
                signIn.setEnabled(false);
            }
        }
    }

    /**
     * Only the lower bound of 6 characters is enforced here; the phone field only has to be
     * non-empty.
     */
    @OnTextChanged(R.id.sign_pwd)
    void pwdTextChanged( Editable s ) {
        String pwd = "" + signPwd.getText();

        if (KitCheck.isEmpty(pwd)) {
            signPwdError.setText("请输入6至21位数字、字母、符号");
            signIn.setEnabled(false);
        } else {
            if (pwd.length() >= 6) {
                signPwdError.setText("");
            } else {
                signPwdError.setText("请输入6至21位数字、字母、符号");
            }
            // Example: "abc12" (5 characters) shows the error text and disables sign-in; "abc123"
            // clears the error and enables sign-in if the phone field has text.
            if (KitCheck.isEmpty("" + signPhone.getText()) || pwd.length() < 6) {
                signIn.setEnabled(false);
            } else {
                signIn.setEnabled(true);
            }
        }
    }

    /**
     * Handles the mode switch and three navigation links; for the switch it reads the tapped
     * view's own tag, which is signInSwitch's.
     */
    @OnClick({ R.id.sign_in_switch, R.id.sign_agreement, R.id.sign_privacy, R.id.sign_forget_pwd })
    void doThings( View subject ) {
        if (subject.getId() == R.id.sign_in_switch) {
            // Tag "0" (code mode) flips to password mode; any other tag, including none, flips to
            // code mode and sets tag "0".
            if ("0".equals(subject.getTag())) {
                signHint.setText("账号密码登陆");
                signInSwitch.setTag("1");
                signInSwitch.setText("验证码登录");
                signPwdLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(signPwdLayout, View.VISIBLE);
                signCodeLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(signCodeLayout, View.GONE);
                signForgetPwd.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(signForgetPwd, View.VISIBLE);
                if (KitCheck.isEmpty("" + signPhone.getText()) || KitCheck.isEmpty("" + signPwd.getText()) || signPwd.getText().length()<6) {
                    signIn.setEnabled(false);
                } else {
                    signIn.setEnabled(true);
                }
            } else {
                signHint.setText("验证码登陆");
                signInSwitch.setTag("0");
                signInSwitch.setText("账号密码登录");
                signPwdLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(signPwdLayout, View.GONE);
                signCodeLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(signCodeLayout, View.VISIBLE);
                // In code mode the forgot-password link is INVISIBLE rather than GONE, so it keeps
                // its space in the layout.
                signForgetPwd.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(signForgetPwd, View.INVISIBLE);
                // Here only emptiness is checked; codeTextChanged applies isPhone on the next edit
                // of the code.
                if (KitCheck.isEmpty("" + signPhone.getText()) || KitCheck.isEmpty("" + signCode.getText())) {
                    signIn.setEnabled(false);
                } else {
                    signIn.setEnabled(true);
                }
            }

        } else if (subject.getId() == R.id.sign_agreement) {
            // The agreement and privacy links open WebUI with the page address in the "in:url"
            // extra.
            KitIntent.get(SignInUI.this).put("in:url", "http://app.example/protocol/UserAgreement.html").activity(WebUI.class);
        } else if (subject.getId() == R.id.sign_privacy) {
            KitIntent.get(SignInUI.this).put("in:url", "http://app.example/protocol/PrivacyPolicy.html").activity(WebUI.class);
        } else if (subject.getId() == R.id.sign_forget_pwd) {
            // Opens ModifyMinePwdUI with the extra type set to 1.
            KitIntent.get(SignInUI.this).put("type", 1).activity(ModifyMinePwdUI.class);
        }
    }

}
