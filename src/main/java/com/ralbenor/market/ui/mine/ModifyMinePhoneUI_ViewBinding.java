/*
 * Wires ModifyMinePhoneUI's five view fields from a root view and routes clicks on the send and
 * submit views to doThings through debouncing listeners. unbind clears those fields and listeners.
 */
package com.ralbenor.market.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbenor.market.R;

public class ModifyMinePhoneUI_ViewBinding implements Unbinder {
  private ModifyMinePhoneUI target;

  private View viewSignCodeSend;

  private View viewSubmit;

  @UiThread
  public ModifyMinePhoneUI_ViewBinding(ModifyMinePhoneUI target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyMinePhoneUI_ViewBinding(final ModifyMinePhoneUI target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is missing or the view has another
    // type.
    target.signCode = Utils.findRequiredViewAsType(source, R.id.sign_code, "field 'signCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sign_code_send, "field 'signCodeSend' and method 'doThings'");
    target.signCodeSend = Utils.castView(view, R.id.sign_code_send, "field 'signCodeSend'", TextView.class);
    // The clickable views are kept so unbind can remove their listeners later.
    viewSignCodeSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doThings(v);
      }
    });
    target.mModifyPhone = Utils.findRequiredViewAsType(source, R.id.modify_phone, "field 'mModifyPhone'", TextView.class);
    target.mUserNewPhone = Utils.findRequiredViewAsType(source, R.id.user_new_phone, "field 'mUserNewPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'doThings'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doThings(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyMinePhoneUI target = this.target;
    // A second unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signCode = null;
    target.signCodeSend = null;
    target.mModifyPhone = null;
    target.mUserNewPhone = null;
    target.submit = null;

    // Clearing the listeners drops their references to the activity held through target.
    viewSignCodeSend.setOnClickListener(null);
    viewSignCodeSend = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
