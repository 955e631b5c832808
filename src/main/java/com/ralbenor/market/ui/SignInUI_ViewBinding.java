/*
 * Connects SignInUI to its layout. The constructor finds each view by id and stores it in the
 * activity's fields. It attaches text watchers that forward onTextChanged to phoneTextChanged,
 * codeTextChanged and pwdTextChanged, and debounced click listeners that forward taps to sign or
 * doThings. Views and watchers are also kept in this object's own fields, so unbind can remove
 * exactly the listeners it added. Construct it once after the content view is set and unbind it
 * once; the target field doubles as the still-bound flag.
 */
package com.ralbenor.market.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbenor.market.R;

public class SignInUI_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private SignInUI target;

  /**
   * Each view that gets a listener is kept here, paired with its watcher where there is one, so
   * unbind can detach it.
   */
  private View signPhoneView;
  private TextWatcher signPhoneWatcher;
  private View signCodeSendView;
  private View signCodeView;
  private TextWatcher signCodeWatcher;
  private View signPwdView;
  private TextWatcher signPwdWatcher;
  private View signForgetPwdView;
  private View signInSwitchView;
  private View signInView;
  private View signAgreementView;
  private View signPrivacyView;

  @UiThread
  public SignInUI_ViewBinding(SignInUI target) {
    // Searches the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInUI_ViewBinding(final SignInUI target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with the given description in its message, so a
    // layout change that drops a view fails here at once.
    target.signHint = Utils.findRequiredViewAsType(source, R.id.sign_hint, "field 'signHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_phone, "field 'signPhone' and method 'phoneTextChanged'");
    target.signPhone = Utils.castView(view, R.id.sign_phone, "field 'signPhone'", EditText.class);
    signPhoneView = view;
    // Only onTextChanged forwards, and it fires for every edit, setText included, so programmatic
    // changes run the handlers too.
    signPhoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam casts the CharSequence to Editable, the type the handler declares.
        target.phoneTextChanged(Utils.castParam(p0, "onTextChanged", 0, "phoneTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(signPhoneWatcher);
    target.signPhoneError = Utils.findRequiredViewAsType(source, R.id.sign_phone_error, "field 'signPhoneError'", TextView.class);
    target.signCodeLayout = Utils.findRequiredView(source, R.id.sign_code_layout, "field 'signCodeLayout'");
    // The send-code button and the sign-in button both go to sign, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.sign_code_send, "field 'signCodeSend' and method 'sign'");
    target.signCodeSend = Utils.castView(view, R.id.sign_code_send, "field 'signCodeSend'", TextView.class);
    signCodeSendView = view;
    // DebouncingOnClickListener ignores further clicks until the current one is handled and clicks
    // are re-enabled on the next main-loop pass, so a double tap does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sign(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_code, "field 'signCode' and method 'codeTextChanged'");
    target.signCode = Utils.castView(view, R.id.sign_code, "field 'signCode'", EditText.class);
    signCodeView = view;
    signCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.codeTextChanged(Utils.castParam(p0, "onTextChanged", 0, "codeTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(signCodeWatcher);
    target.signCodeError = Utils.findRequiredViewAsType(source, R.id.sign_code_error, "field 'signCodeError'", TextView.class);
    target.signPwdLayout = Utils.findRequiredView(source, R.id.sign_pwd_layout, "field 'signPwdLayout'");
    view = Utils.findRequiredView(source, R.id.sign_pwd, "field 'signPwd' and method 'pwdTextChanged'");
    target.signPwd = Utils.castView(view, R.id.sign_pwd, "field 'signPwd'", EditText.class);
    signPwdView = view;
    signPwdWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.pwdTextChanged(Utils.castParam(p0, "onTextChanged", 0, "pwdTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(signPwdWatcher);
    target.signPwdError = Utils.findRequiredViewAsType(source, R.id.sign_pwd_error, "field 'signPwdError'", TextView.class);
    // Bound as a plain View with no cast, since the activity only changes its visibility.
    view = Utils.findRequiredView(source, R.id.sign_forget_pwd, "field 'signForgetPwd' and method 'doThings'");
    target.signForgetPwd = view;
    signForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doThings(p0);
      }
    });
    // The switch, forgot-password, agreement and privacy views all share doThings.
    view = Utils.findRequiredView(source, R.id.sign_in_switch, "field 'signInSwitch' and method 'doThings'");
    target.signInSwitch = Utils.castView(view, R.id.sign_in_switch, "field 'signInSwitch'", TextView.class);
    signInSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doThings(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in, "field 'signIn' and method 'sign'");
    target.signIn = Utils.castView(view, R.id.sign_in, "field 'signIn'", TextView.class);
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sign(p0);
      }
    });
    // Agreement and privacy have no activity field; only their views are kept so their listeners
    // can be cleared.
    view = Utils.findRequiredView(source, R.id.sign_agreement, "method 'doThings'");
    signAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doThings(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_privacy, "method 'doThings'");
    signPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doThings(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInUI target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they no longer point at the old view tree.
    target.signHint = null;
    target.signPhone = null;
    target.signPhoneError = null;
    target.signCodeLayout = null;
    target.signCodeSend = null;
    target.signCode = null;
    target.signCodeError = null;
    target.signPwdLayout = null;
    target.signPwd = null;
    target.signPwdError = null;
    target.signForgetPwd = null;
    target.signInSwitch = null;
    target.signIn = null;

    ((TextView) signPhoneView).removeTextChangedListener(signPhoneWatcher);
    // Dropped only after removeTextChangedListener has used it: removal matches by instance, so
    // only the watcher stored at bind time detaches.
    signPhoneWatcher = null;
    signPhoneView = null;
    // Clearing each listener also drops the anonymous class's reference to the activity.
    signCodeSendView.setOnClickListener(null);
    signCodeSendView = null;
    ((TextView) signCodeView).removeTextChangedListener(signCodeWatcher);
    signCodeWatcher = null;
    signCodeView = null;
    ((TextView) signPwdView).removeTextChangedListener(signPwdWatcher);
    signPwdWatcher = null;
    signPwdView = null;
    signForgetPwdView.setOnClickListener(null);
    signForgetPwdView = null;
    signInSwitchView.setOnClickListener(null);
    signInSwitchView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    signAgreementView.setOnClickListener(null);
    signAgreementView = null;
    signPrivacyView.setOnClickListener(null);
    signPrivacyView = null;
  }
}
