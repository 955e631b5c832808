/*
 * Wires GuideUI's three annotated fields to views found in the given root, and connects the jump
 * button's clicks to GuideUI.jump() through a debouncing listener. unbind reverses this: it nulls
 * the fields and removes the listener. It can run only once.
 */
package com.ralbenor.market.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbenor.market.R;

public class GuideUI_ViewBinding implements Unbinder {
  private GuideUI target;

  private View guideJumpView;

  @UiThread
  public GuideUI_ViewBinding(GuideUI target) {
    // The one-argument form looks the views up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideUI_ViewBinding(final GuideUI target, View source) {
    this.target = target;

    // The required lookups throw if the id is missing or has the wrong type. The message names the
    // field.
    target.guidePager = Utils.findRequiredViewAsType(source, R.id.guide_pager, "field 'guidePager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.guide_jump, "field 'guideJump' and method 'jump'");
    target.guideJump = Utils.castView(view, R.id.guide_jump, "field 'guideJump'", ImageView.class);
    // The view is kept so unbind can later remove its click listener.
    guideJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump();
      }
    });
    target.guideIndicator = Utils.findRequiredViewAsType(source, R.id.guide_indicator, "field 'guideIndicator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideUI target = this.target;
    // A second unbind call fails here, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guidePager = null;
    target.guideJump = null;
    target.guideIndicator = null;

    guideJumpView.setOnClickListener(null);
    guideJumpView = null;
  }
}
