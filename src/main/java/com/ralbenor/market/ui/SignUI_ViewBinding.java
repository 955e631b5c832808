/*
 * Wires SignUI to its layout: it finds the three buttons in the window's decor view and stores
 * them in the activity's fields. It attaches debounced click listeners that all forward to
 * doThings, which branches on the view id. unbind clears the fields and listeners and may run only
 * once.
 */
package com.ralbenor.market.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbenor.market.R;

public class SignUI_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value is how a second unbind is detected.
   */
  private SignUI target;

  /**
   * Kept only so unbind can detach the listeners it set.
   */
  private View signVipActivationView;
  private View signVipOpenView;
  private View signInView;

  @UiThread
  public SignUI_ViewBinding(SignUI target) {
    // The layout must already be set on the activity, since the views are looked up in its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUI_ViewBinding(final SignUI target, View source) {
    this.target = target;

    View view;
    // A missing id throws with this description in the message.
    view = Utils.findRequiredView(source, R.id.sign_vip_activation, "field 'signVipActivation' and method 'doThings'");
    target.signVipActivation = Utils.castView(view, R.id.sign_vip_activation, "field 'signVipActivation'", TextView.class);
    signVipActivationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doThings(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_vip_open, "field 'signVipOpen' and method 'doThings'");
    target.signVipOpen = Utils.castView(view, R.id.sign_vip_open, "field 'signVipOpen'", TextView.class);
    signVipOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doThings(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in, "field 'signIn' and method 'doThings'");
    target.signIn = Utils.castView(view, R.id.sign_in, "field 'signIn'", TextView.class);
    signInView = view;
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
    SignUI target = this.target;
    // Throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signVipActivation = null;
    target.signVipOpen = null;
    target.signIn = null;

    // Detaching each listener drops its reference to the activity.
    signVipActivationView.setOnClickListener(null);
    signVipActivationView = null;
    signVipOpenView.setOnClickListener(null);
    signVipOpenView = null;
    signInView.setOnClickListener(null);
    signInView = null;
  }
}
