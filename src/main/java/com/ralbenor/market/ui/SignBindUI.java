/*
 * Links the WXUser passed in the intent to a phone number, using an SMS code the user requests and
 * then enters. Text watchers enable the send-code button only for a valid phone while no countdown
 * is running. They enable the bind button only when the phone is valid and the code is not empty.
 * Requesting a code starts a 60-second countdown that the countdown Runnable drives through the
 * Handler; a failed request ends it early. A successful bind stores the returned sign-in data and
 * keys, sets RESULT_OK and finishes.
 */
package com.ralbenor.market.ui;

import abs.Api;
import abs.Callback;
import abs.kit.KitCheck;
import abs.kit.KitIntent;
import abs.kit.KitSystem;
import abs.social.WXUser;
import abs.ui.AbsUI;
import abs.view.Toast;
import abs.view.Toolbar;

import android.app.Activity;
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

public class SignBindUI extends AbsUI {

    @BindView(R.id.bind_phone)
    EditText bindPhone;
    @BindView(R.id.bind_phone_error)
    TextView bindPhoneError;
    @BindView(R.id.bind_code)
    EditText bindCode;
    @BindView(R.id.bind_code_send)
    TextView bindCodeSend;
    @BindView(R.id.bind_code_error)
    TextView bindCodeError;
    @BindView(R.id.sign_bind)
    TextView signBind;

    private WXUser wxUser;

    /**
     * Zero means no countdown is running; the phone watcher only changes the send button's state
     * while it is zero.
     */
    int countdownSecond = 0;
    Handler handler = new Handler();

    /**
     * Shows the remaining seconds, counts down and posts itself again one second later. Starting
     * from 60 it shows 60s through 1s, and on the tick at zero it resets the button.
     */
    public Runnable countdown = new Runnable() {
        @Override
        public void run() {
            if (countdownSecond == 0) obtainReset();
            else {
                bindCodeSend.setText(countdownSecond + "s");
                countdownSecond--;
                handler.postDelayed(this, 1000L);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // A countdown still running must not outlive the screen.
        handler.removeCallbacks(countdown);
        super.onDestroy();
    }

    public void obtainStart() {
        bindCodeSend.setEnabled(false);
        // Removing any pending tick first stops a second chain from starting and counting twice as
        // fast.
        handler.removeCallbacks(countdown);
        countdownSecond = 60;
        handler.post(countdown);
    }

    public void obtainReset() {
        bindCodeSend.setEnabled(true);
        handler.removeCallbacks(countdown);
        countdownSecond = 0;
        bindCodeSend.setText("重新获取");
    }

    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder builder) {
        return builder.title(" ").build();
    }

    @Override
    public void bindUIValue(Bundle bundle) {
        ButterKnife.bind(this);

        getToolbar().setDivider(null);

        // Both buttons start disabled until the watchers see valid input.
        bindCodeSend.setEnabled(false);
        signBind.setEnabled(false);

        wxUser = (WXUser) getIntent().getSerializableExtra("extra:item");
    }

    @OnTextChanged(R.id.bind_phone)
    void phoneTextChanged(Editable editable) {
        if (!KitCheck.isPhone("" + bindPhone.getText())) {
            bindPhoneError.setText("请输入11位有效手机号码");
            // While a countdown is running the send button stays disabled, even when the phone
            // changes.
            if (countdownSecond == 0) bindCodeSend.setEnabled(false);
        } else {
            bindPhoneError.setText("");

            if (countdownSecond == 0) bindCodeSend.setEnabled(true);
            // Both conditions are needed for the bind button: a valid phone and a code that is not
            // empty.
            if (!KitCheck.isEmpty("" + bindCode.getText())) signBind.setEnabled(true);
        }
    }

    @OnTextChanged(R.id.bind_code)
    void codeTextChanged(Editable editable) {
        if (KitCheck.isEmpty("" + bindCode.getText())) {
            // The code field's hint text is reused as the error message.
            bindCodeError.setText("" + bindCode.getHint());
            signBind.setEnabled(false);
        } else {
            bindCodeError.setText("");
            if (KitCheck.isPhone("" + bindPhone.getText())) signBind.setEnabled(true);
            else signBind.setEnabled(false);
        }
    }

    @OnClick({R.id.sign_bind, R.id.bind_code_send})
    void sign(View v) {
        String phone = "" + bindPhone.getText();
        // This guards both buttons, so neither a code request nor a bind goes out for an invalid
        // phone.
        if (!KitCheck.isPhone(phone)) return;

        if (v.getId() == R.id.bind_code_send) {
            // The countdown starts before the request, so the button is disabled at once;
            // failure() resets it early.
            obtainStart();
            Api.self(MarketAsk.class).sms(phone, "REGISTER").enqueue(new Callback<Abs>() {
                @Override
                public void failure(int code, String msg) {
                    obtainReset();
                    Toast.error(msg);
                }

                @Override
                public void success(Abs resp) {
                    Toast.success("发送成功");
                }
            });
        } else {
            String code = "" + bindCode.getText();

            // The loading state is hidden only on failure; on success the screen finishes instead.
            uiLoading();

            Api.self(MarketAsk.class).signBind(wxUser, phone, code).enqueue(new Callback<Sign>() {
                @Override
                public void failure(int code, String msg) {
                    uiHide();

                    Toast.error(msg);
                }

                @Override
                public void success(Sign resp) {
                    Toast.success("绑定成功");

                    KitSystem.sign(resp);
                    // The key and partner id are also stored as separate strings under these
                    // profile keys.
                    KitSystem.putString("kit:profile:access_key", resp.key);
                    KitSystem.putString("kit:profile:partner_id", resp.partnerId);

                    setResult(Activity.RESULT_OK);
                    getUI().finish();
                }
            });
        }
    }

    @OnClick({R.id.sign_agreement, R.id.sign_privacy})
    void doThings(View v) {
        // Both links open WebUI; the only difference between them is the page URL.
        if (v.getId() == R.id.sign_agreement) {
            KitIntent.get(this)
                    .put("in:url", "http://portal.example/protocol/UserAgreement.html")
                    .activity(WebUI.class);
        } else {
            KitIntent.get(this)
                    .put("in:url", "http://portal.example/protocol/PrivacyPolicy.html")
                    .activity(WebUI.class);
        }
    }

    @Override
    public int bindUILayout() {
        return R.layout.ui_sign_bind;
    }
}
