/*
 * Connects a SignVipActivationUI to the views of its layout and later detaches it again. The
 * constructor finds each required view by id under a source view and casts it into the matching
 * field of the target. For each of the eight inputs it adds a TextWatcher whose onTextChanged
 * calls the target's handler, and it gives the send-code and submit views click listeners that
 * both call doThings. Every view that received a listener is kept with that listener, and unbind
 * uses these pairs to remove them after clearing the target's fields. unbind may run only once; a
 * second call throws.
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

/**
 * Implements ButterKnife's Unbinder, the handle through which these bindings are released.
 */
public class SignVipActivationUI_ViewBinding implements Unbinder {
  /**
   * The bound screen, set in the constructor and nulled by unbind, which uses that null to detect
   * a repeated unbind.
   */
  private SignVipActivationUI target;

  /**
   * Each input view is stored with its watcher so unbind can remove exactly the listener added
   * here.
   */
  private View vipNameView;
  private TextWatcher vipNameWatcher;
  private View vipNumberView;
  private TextWatcher vipNumberWatcher;
  private View vipActivationView;
  private TextWatcher vipActivationWatcher;
  private View vipPhoneView;
  private TextWatcher vipPhoneWatcher;
  private View vipCodeView;
  private TextWatcher vipCodeWatcher;
  /**
   * The clickable views keep only the view, because clearing a click listener needs no reference
   * to the listener.
   */
  private View vipCodeSendView;
  private View vipPwdView;
  private TextWatcher vipPwdWatcher;
  private View vipPwdAgainView;
  private TextWatcher vipPwdAgainWatcher;
  private View vipInvitationView;
  private TextWatcher vipInvitationWatcher;
  private View vipOpenView;

  /**
   * Binds against the activity window's decor view, which contains the content layout, so ids are
   * searched across the whole window.
   */
  @UiThread
  public SignVipActivationUI_ViewBinding(SignVipActivationUI target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Follows a fixed sequence per input: find the view, cast it and assign it to the target, attach
   * the watcher, then find its error label. A missing id or wrong view type fails here, before the
   * screen can use the field.
   */
  @UiThread
  public SignVipActivationUI_ViewBinding(final SignVipActivationUI target, View source) {
    this.target = target;

    View view;
    TextWatcher watcher;
    // The description names both the field and the handler, so a lookup failure points at what
    // needed this id.
    view = Utils.findRequiredView(source, R.id.vip_name, "field 'vipName' and method 'vipTextChanged'");
    target.vipName = Utils.castView(view, R.id.vip_name, "field 'vipName'", EditText.class);
    vipNameView = view;
    // Only onTextChanged forwards to the screen. The TextWatcher interface requires the other two
    // methods, so they are left empty.
    watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // onTextChanged fires after the new text is in place, so handlers that read the EditText
        // directly see the edited value. castParam turns the CharSequence into the Editable the
        // handler's parameter expects.
        target.vipTextChanged(Utils.castParam(p0, "onTextChanged", 0, "vipTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(watcher);
    // Kept for removal in unbind; the local watcher variable is reused for the next input.
    vipNameWatcher = watcher;
    // Error labels are plain lookups with no listener, so no view reference is kept for them.
    target.vipNameError = Utils.findRequiredViewAsType(source, R.id.vip_name_error, "field 'vipNameError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_number, "field 'vipNumber' and method 'numberTextChanged'");
    target.vipNumber = Utils.castView(view, R.id.vip_number, "field 'vipNumber'", EditText.class);
    vipNumberView = view;
    watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.numberTextChanged(Utils.castParam(p0, "onTextChanged", 0, "numberTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(watcher);
    vipNumberWatcher = watcher;
    target.vipNumberError = Utils.findRequiredViewAsType(source, R.id.vip_number_error, "field 'vipNumberError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_activation, "field 'vipActivation' and method 'activationTextChanged'");
    target.vipActivation = Utils.castView(view, R.id.vip_activation, "field 'vipActivation'", EditText.class);
    vipActivationView = view;
    watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.activationTextChanged(Utils.castParam(p0, "onTextChanged", 0, "activationTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(watcher);
    vipActivationWatcher = watcher;
    target.vipActivationError = Utils.findRequiredViewAsType(source, R.id.vip_activation_error, "field 'vipActivationError'", TextView.class);
    // Handlers may touch views bound later in this constructor, such as phoneTextChanged using
    // vipCodeSend and vipOpen. This works because no text event is delivered to these watchers
    // until the constructor has returned and every field is assigned.
    view = Utils.findRequiredView(source, R.id.vip_phone, "field 'vipPhone' and method 'phoneTextChanged'");
    target.vipPhone = Utils.castView(view, R.id.vip_phone, "field 'vipPhone'", EditText.class);
    vipPhoneView = view;
    watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.phoneTextChanged(Utils.castParam(p0, "onTextChanged", 0, "phoneTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(watcher);
    vipPhoneWatcher = watcher;
    target.vipPhoneError = Utils.findRequiredViewAsType(source, R.id.vip_phone_error, "field 'vipPhoneError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_code, "field 'vipCode' and method 'codeTextChanged'");
    target.vipCode = Utils.castView(view, R.id.vip_code, "field 'vipCode'", EditText.class);
    vipCodeView = view;
    watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.codeTextChanged(Utils.castParam(p0, "onTextChanged", 0, "codeTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(watcher);
    vipCodeWatcher = watcher;
    view = Utils.findRequiredView(source, R.id.vip_code_send, "field 'vipCodeSend' and method 'doThings'");
    target.vipCodeSend = Utils.castView(view, R.id.vip_code_send, "field 'vipCodeSend'", TextView.class);
    vipCodeSendView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so one
    // rapid double tap reaches doThings once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doThings(p0);
      }
    });
    target.vipCodeError = Utils.findRequiredViewAsType(source, R.id.vip_code_error, "field 'vipCodeError'", TextView.class);
    // pwdTextChanged may call pwd2TextChanged, which reads vipPwdAgain, assigned a few steps
    // below. As with the phone handler, this relies on every field being set before the first text
    // event.
    view = Utils.findRequiredView(source, R.id.vip_pwd, "field 'vipPwd' and method 'pwdTextChanged'");
    target.vipPwd = Utils.castView(view, R.id.vip_pwd, "field 'vipPwd'", EditText.class);
    vipPwdView = view;
    watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.pwdTextChanged(Utils.castParam(p0, "onTextChanged", 0, "pwdTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(watcher);
    vipPwdWatcher = watcher;
    target.vipPwdError = Utils.findRequiredViewAsType(source, R.id.vip_pwd_error, "field 'vipPwdError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_pwd_again, "field 'vipPwdAgain' and method 'pwd2TextChanged'");
    target.vipPwdAgain = Utils.castView(view, R.id.vip_pwd_again, "field 'vipPwdAgain'", EditText.class);
    vipPwdAgainView = view;
    watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.pwd2TextChanged(Utils.castParam(p0, "onTextChanged", 0, "pwd2TextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(watcher);
    vipPwdAgainWatcher = watcher;
    target.vipPwdAgainError = Utils.findRequiredViewAsType(source, R.id.vip_pwd_again_error, "field 'vipPwdAgainError'", TextView.class);
    // The invitation input fills slot 7 through invitationTextChanged. Its text is also what the
    // submit path sends for the inviter lookup.
    view = Utils.findRequiredView(source, R.id.vip_invitation, "field 'vipInvitation' and method 'invitationTextChanged'");
    target.vipInvitation = Utils.castView(view, R.id.vip_invitation, "field 'vipInvitation'", EditText.class);
    vipInvitationView = view;
    watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.invitationTextChanged(Utils.castParam(p0, "onTextChanged", 0, "invitationTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(watcher);
    vipInvitationWatcher = watcher;
    target.vipInvitationError = Utils.findRequiredViewAsType(source, R.id.vip_invitation_error, "field 'vipInvitationError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_open, "field 'vipOpen' and method 'doThings'");
    target.vipOpen = Utils.castView(view, R.id.vip_open, "field 'vipOpen'", TextView.class);
    vipOpenView = view;
    // The submit view shares doThings with the send-code view, and doThings tells them apart by
    // the clicked view's id.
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
    SignVipActivationUI target = this.target;
    // After the first unbind, target is null, so any later call fails here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // First the target's view fields are nulled. Then each watcher is removed from the view it was
    // added to and each click listener is cleared; without these removals, a later edit or click
    // would still call into the released target.
    target.vipName = null;
    target.vipNameError = null;
    target.vipNumber = null;
    target.vipNumberError = null;
    target.vipActivation = null;
    target.vipActivationError = null;
    target.vipPhone = null;
    target.vipPhoneError = null;
    target.vipCode = null;
    target.vipCodeSend = null;
    target.vipCodeError = null;
    target.vipPwd = null;
    target.vipPwdError = null;
    target.vipPwdAgain = null;
    target.vipPwdAgainError = null;
    target.vipInvitation = null;
    target.vipInvitationError = null;
    target.vipOpen = null;

    ((TextView) vipNameView).removeTextChangedListener(vipNameWatcher);
    vipNameWatcher = null;
    vipNameView = null;
    ((TextView) vipNumberView).removeTextChangedListener(vipNumberWatcher);
    vipNumberWatcher = null;
    vipNumberView = null;
    ((TextView) vipActivationView).removeTextChangedListener(vipActivationWatcher);
    vipActivationWatcher = null;
    vipActivationView = null;
    ((TextView) vipPhoneView).removeTextChangedListener(vipPhoneWatcher);
    vipPhoneWatcher = null;
    vipPhoneView = null;
    ((TextView) vipCodeView).removeTextChangedListener(vipCodeWatcher);
    vipCodeWatcher = null;
    vipCodeView = null;
    // Setting null replaces the view's single click listener, which is how it is removed.
    vipCodeSendView.setOnClickListener(null);
    vipCodeSendView = null;
    ((TextView) vipPwdView).removeTextChangedListener(vipPwdWatcher);
    vipPwdWatcher = null;
    vipPwdView = null;
    ((TextView) vipPwdAgainView).removeTextChangedListener(vipPwdAgainWatcher);
    vipPwdAgainWatcher = null;
    vipPwdAgainView = null;
    ((TextView) vipInvitationView).removeTextChangedListener(vipInvitationWatcher);
    vipInvitationWatcher = null;
    vipInvitationView = null;
    // Last, the submit view loses its listener, so doThings can no longer be reached from either
    // clickable view.
    vipOpenView.setOnClickListener(null);
    vipOpenView = null;
  }
}
