/*
 * Fills WelcomeUI's three view fields from a source view and wires the jump view's click to
 * WelcomeUI.jump(). unbind clears the fields and detaches the click listener. The one-argument
 * constructor uses the window's decor view, so the layout must be set first.
 */
package com.ralbenor.market.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbenor.market.R;

public class WelcomeUI_ViewBinding implements Unbinder {
  private WelcomeUI target;

  /**
   * Kept so unbind can detach the click listener after the target's field has been cleared.
   */
  private View welcomeJumpView;

  @UiThread
  public WelcomeUI_ViewBinding(WelcomeUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeUI_ViewBinding(final WelcomeUI target, View source) {
    this.target = target;

    View view;
    target.welcomeAd = Utils.findRequiredViewAsType(source, R.id.welcome_ad, "field 'welcomeAd'", ImageView.class);
    target.welcomeCountdown = Utils.findRequiredViewAsType(source, R.id.welcome_countdown, "field 'welcomeCountdown'", TextView.class);
    // One lookup serves both the field and the click handler; the description names both in the
    // error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.welcome_jump, "field 'welcomeJump' and method 'jump'");
    target.welcomeJump = Utils.castView(view, R.id.welcome_jump, "field 'welcomeJump'", TextView.class);
    welcomeJumpView = view;
    // ButterKnife's debouncing listener drops a click that follows another before the next frame,
    // which stops a double tap calling jump() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomeAd = null;
    target.welcomeCountdown = null;
    target.welcomeJump = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    welcomeJumpView.setOnClickListener(null);
    welcomeJumpView = null;
  }
}
