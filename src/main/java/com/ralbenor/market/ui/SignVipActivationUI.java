/*
 * Collects membership-card activation details, checks each field as it is typed, and runs a
 * two-step server exchange. Each text handler writes an error into the field's paired TextView and
 * sets one slot of inputDone, then vipOpenEnable turns the submit view on only when all eight
 * slots are true. The send-code view requests an SMS code and, on success, starts a 60-second
 * countdown on the main Handler through obtainStart, countdown and obtainReset. Submitting first
 * looks up the inviter from the invitation text and shows it in an InvitationDialog. Only when
 * that dialog reports success is the activation request sent.
 */
package com.ralbenor.market.ui;

import abs.Api;
import abs.Callback;
import abs.ask.Askback;
import abs.kit.KitCheck;
import abs.social.WXUser;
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
import com.ralbenor.market.data.UserInfo;
import com.ralbenor.market.view.InvitationDialog;

public class SignVipActivationUI extends AbsUI {
    @BindView(R.id.vip_name)
    EditText vipName;
    @BindView(R.id.vip_name_error)
    TextView vipNameError;
    @BindView(R.id.vip_number)
    EditText vipNumber;
    @BindView(R.id.vip_number_error)
    TextView vipNumberError;
    @BindView(R.id.vip_activation)
    EditText vipActivation;
    @BindView(R.id.vip_activation_error)
    TextView vipActivationError;
    @BindView(R.id.vip_phone)
    EditText vipPhone;
    @BindView(R.id.vip_phone_error)
    TextView vipPhoneError;
    @BindView(R.id.vip_code)
    EditText vipCode;
    @BindView(R.id.vip_code_error)
    TextView vipCodeError;
    @BindView(R.id.vip_pwd)
    EditText vipPwd;
    @BindView(R.id.vip_pwd_error)
    TextView vipPwdError;
    @BindView(R.id.vip_pwd_again)
    EditText vipPwdAgain;
    @BindView(R.id.vip_pwd_again_error)
    TextView vipPwdAgainError;
    @BindView(R.id.vip_invitation)
    EditText vipInvitation;
    @BindView(R.id.vip_invitation_error)
    TextView vipInvitationError;
    @BindView(R.id.vip_code_send)
    TextView vipCodeSend;
    @BindView(R.id.vip_open)
    TextView vipOpen;

    private WXUser wxUser;
    /**
     * One flag per input: 0 name, 1 number, 2 activation, 3 phone, 4 code, 5 password, 6 repeated
     * password, 7 invitation. All start false, so the submit view stays off until every field has
     * been edited into a valid state.
     */
    boolean[] inputDone = new boolean[8];

    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder tbuilder) {
        return tbuilder.title("激活会员卡").build();
    }

    @Override
    public int bindUILayout() {
        return R.layout.ui_sign_vip_activation;
    }

    @Override
    public void bindUIValue(Bundle state) {
        ButterKnife.bind(this);
        // The user from the "extra:item" extra is stored unchanged and later sent with the
        // activation request. getSerializableExtra returns null when that extra is absent.
        wxUser = (WXUser) getIntent().getSerializableExtra("extra:item");
        vipCodeSend.setEnabled(false);
        vipOpen.setEnabled(false);
    }

    @OnTextChanged(R.id.vip_name)
    void vipTextChanged(Editable s) {
        textChanged(vipName, vipNameError, 0);
    }

    @OnTextChanged(R.id.vip_number)
    void numberTextChanged(Editable s) {
        textChanged(vipNumber, vipNumberError, 1);
    }

    @OnTextChanged(R.id.vip_activation)
    void activationTextChanged(Editable s) {
        textChanged(vipActivation, vipActivationError, 2);
    }
    @OnTextChanged(R.id.vip_phone)
    void phoneTextChanged(Editable s) {
        // The phone check also gates the send-code view, so an invalid number disables sending at
        // once.
        if(!KitCheck.isPhone(""+vipPhone.getText())) {
            vipPhoneError.setText("请输入正确的手机号码");
            inputDone[3] = false;
            vipCodeSend.setEnabled(false);
        } else {
            vipPhoneError.setText("");
            // With a valid number, sending is re-enabled only when no countdown is running
            // (countdownSecond is 0) or a code has already been typed. During a countdown with an
            // empty code field, the view stays as the countdown left it.
            if(countdownSecond == 0 || !KitCheck.isEmpty(""+vipCode.getText()))
                vipCodeSend.setEnabled(true);
            inputDone[3] = true;
        }
        vipOpenEnable();
    }
    @OnTextChanged(R.id.vip_code)
    void codeTextChanged(Editable s) {
        if(KitCheck.isEmpty(""+vipCode.getText())) {
            vipCodeError.setText(""+vipCode.getHint());
            inputDone[4] = false;
        } else {
            vipCodeError.setText("");
            inputDone[4] = true;
        }
        vipOpenEnable();
    }

    @OnTextChanged(R.id.vip_pwd)
    void pwdTextChanged(Editable s) {
        String p = ""+vipPwd.getText();
        // Fewer than six characters fails. For example, "abc12" (5 characters) clears slot 5 and
        // shows the hint, while "abc123" (6 characters) sets it.
        if(KitCheck.isEmpty(p) || p.length()<6) {
            vipPwdError.setText(""+vipPwd.getHint());
            inputDone[5] = false;
        } else {
            vipPwdError.setText("");
            inputDone[5] = true;
        }
        // The confirmation is rechecked only once it holds text. pwd2TextChanged reads both fields
        // directly, so the Editable passed along is not used there.
        if (!KitCheck.isEmpty(""+vipPwdAgain.getText())) pwd2TextChanged(s);
        vipOpenEnable();
    }

    @OnTextChanged(R.id.vip_pwd_again)
    void pwd2TextChanged(Editable s) {
        String p2 = ""+vipPwdAgain.getText();
        if(KitCheck.isEmpty(p2)) {
            vipPwdAgainError.setText(""+vipPwdAgain.getHint());
            inputDone[6] = false;
        } else {
            // Also run when the password changes, so an edit there is compared again.
            if(!p2.equals(""+vipPwd.getText())) {
                vipPwdAgainError.setText("2次密码不一致");
                inputDone[6] = false;
            }else {
                vipPwdAgainError.setText("");
                inputDone[6] = true;
            }
        }
        vipOpenEnable();
    }

    @OnTextChanged(R.id.vip_invitation)
    void invitationTextChanged(Editable s) {
        textChanged(vipInvitation, vipInvitationError, 7);
    }

    /**
     * Shared rule for fields that only need to be non-empty. An empty field shows its own hint as
     * the error and clears its slot.
     */
    public void textChanged(EditText editText, TextView errorView, int index) {
        if (KitCheck.isEmpty("" + editText.getText())) {
            errorView.setText(""+editText.getHint());
            inputDone[index] = false;
        } else {
            errorView.setText("");
            inputDone[index] = true;
        }
        vipOpenEnable();
    }

    /**
     * Starts enabled and disables on the first false slot, so the result is the AND of all eight
     * flags.
     */
    public void vipOpenEnable() {
        vipOpen.setEnabled(true);
        for(boolean isDone : inputDone)if(!isDone) {
            vipOpen.setEnabled(false);
            break;
        }
    }

    /**
     * Removing pending callbacks first keeps a second start from running two countdowns at once.
     * Posting immediately shows "60s" without a one-second delay.
     */
    public void obtainStart() {
        vipCodeSend.setEnabled(false);
        handler.removeCallbacks(countdown);
        countdownSecond = 60;handler.post(countdown);
    }

    public void obtainReset() {
        vipCodeSend.setEnabled(true);
        handler.removeCallbacks(countdown);
        vipCodeSend.setText("重新获取");
    }

    /**
     * Seconds left in the current countdown; 0 means none is running, which phoneTextChanged
     * checks.
     */
    int countdownSecond = 0;
    Handler handler = new Handler();
    /**
     * Each tick shows the remaining seconds, decrements the count and reposts itself after 1000
     * ms. Starting from 60, the view shows "60s" down to "1s"; the next tick finds 0 and calls
     * obtainReset, about 60 seconds after the start.
     */
    public Runnable countdown = new Runnable() {public void run() {
        if(countdownSecond == 0) {
            obtainReset();
        } else {
            vipCodeSend.setText(countdownSecond+"s");
            countdownSecond --;
            handler.postDelayed(this, 1000);
        }
    }};

    @Override
    protected void onDestroy() {
        // A countdown still running must not outlive the screen.
        handler.removeCallbacks(countdown);
        super.onDestroy();
    }

    /**
     * 点击获取验证码、按钮开通会员
     */
    @OnClick({R.id.vip_code_send, R.id.vip_open})
    void doThings(View view) {
        final String phone = ""+vipPhone.getText();
        if(view.getId() == R.id.vip_code_send) {// 获取验证码
            // A failed SMS request resets the button instead of starting a countdown, so the user
            // can retry right away.
            Api.self(MarketAsk.class).sms(phone, "REGISTER").enqueue(new Callback<Abs>() {
                public void success(Abs data) {
                    Toast.success("发送成功");
                    obtainStart();
                }
                public void failure(int code, String desc) {
                    obtainReset();
                    Toast.error(desc);
                }
            });
        } else {
            // Field texts are captured as final strings at click time. This lets the nested
            // callbacks use them, and later edits do not change what is sent.
            final String name = ""+vipName.getText();
            final String number = ""+vipNumber.getText();
            final String activation = ""+vipActivation.getText();
            final String code = ""+vipCode.getText();
            final String pwd  =""+vipPwd.getText();
            final String invitation  =""+vipInvitation.getText();
            uiLoading();
            // The invitation text is the second argument, with null as the first. The returned
            // customerId, nickname and logo fill the confirmation dialog.
            Api.self(MarketAsk.class).userInfo(null, invitation).bind(this).enqueue(new Callback<UserInfo>(){
                public void success(final UserInfo data) {
                    uiHide();
                    InvitationDialog dialog = new InvitationDialog(SignVipActivationUI.this, data.customerId, data.nickname, data.logo, new Askback(){
                        @Override
                        public void success(Object data) {
                            // Runs only when the dialog's Askback reports success. On success it
                            // shows a toast and calls finish on getUI(); on failure it hides the
                            // loading state and shows the server's description.
                            Api.self(MarketAsk.class).vipActivation(wxUser, name, number, activation, invitation, pwd, phone, code).bind(this).enqueue(new Callback<Sign>() {
                                public void success(Sign data) {
                                    Toast.success("激活成功");
                                    getUI().finish();
                                }
                                @Override public void failure(int code, String desc) {
                                    uiHide();
                                    Toast.error(desc);
                                }
                            });
                        }
                    });
                    dialog.show();
                }
                @Override public void failure(int code, String desc) {
                    uiHide();
                    Toast.error(desc);
                }
            });
        }
    }
}
