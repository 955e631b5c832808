/*
 * Connects ModifyMinePwdUI's view fields to the views with matching ids under a source view and
 * routes clicks on the SMS-send and submit views to its doThings method. The one-argument
 * constructor searches the window's decor view. Every lookup is required, so a missing id or a
 * wrong view type fails with an exception naming the field. unbind nulls every field and detaches
 * both listeners, and a second unbind throws IllegalStateException.
 */
package com.ralbenor.market.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbenor.market.R;

public class ModifyMinePwdUI_ViewBinding implements Unbinder {
  private ModifyMinePwdUI target;

  private View signCodeSendView;
  private View submitView;

  @UiThread
  public ModifyMinePwdUI_ViewBinding(ModifyMinePwdUI target) {
    // The decor view roots the whole window, so ids anywhere in the activity layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyMinePwdUI_ViewBinding(final ModifyMinePwdUI target, View source) {
    this.target = target;

    View view;
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", EditText.class);
    target.signCode = Utils.findRequiredViewAsType(source, R.id.sign_code, "field 'signCode'", EditText.class);
    // One lookup serves both the field and the click binding, and the description names both for
    // error messages.
    view = Utils.findRequiredView(source, R.id.sign_code_send, "field 'signCodeSend' and method 'doThings'");
    target.signCodeSend = Utils.castView(view, R.id.sign_code_send, "field 'signCodeSend'", TextView.class);
    // Kept so unbind can detach the listener.
    signCodeSendView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while a previous click is
    // still being handled, then forwards to doThings.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doThings(p0);
      }
    });
    target.mModifyPhone = Utils.findRequiredViewAsType(source, R.id.modify_phone, "field 'mModifyPhone'", TextView.class);
    target.mUserNewPwd1 = Utils.findRequiredViewAsType(source, R.id.user_new_pwd1, "field 'mUserNewPwd1'", EditText.class);
    target.mUserNewPwd2 = Utils.findRequiredViewAsType(source, R.id.user_new_pwd2, "field 'mUserNewPwd2'", EditText.class);
    target.mLinNewPwd = Utils.findRequiredViewAsType(source, R.id.lin_new_pwd, "field 'mLinNewPwd'", LinearLayout.class);
    target.mLinSms = Utils.findRequiredViewAsType(source, R.id.lin_sms, "field 'mLinSms'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'doThings'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", TextView.class);
    submitView = view;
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
    ModifyMinePwdUI target = this.target;
    // target is nulled just below, so a second call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_phone = null;
    target.signCode = null;
    target.signCodeSend = null;
    target.mModifyPhone = null;
    target.mUserNewPwd1 = null;
    target.mUserNewPwd2 = null;
    target.mLinNewPwd = null;
    target.mLinSms = null;
    target.mSubmit = null;

    // The listeners capture the activity, so removing them lets the activity be released.
    signCodeSendView.setOnClickListener(null);
    signCodeSendView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
