/*
 * Connects AboutUI's fields and clicks to the inflated views. The constructor finds the version
 * label and the five row views, and gives each row a listener that forwards to doThings. unbind
 * reverses this exactly once, clearing the target's field and detaching every listener.
 */
package com.ralbenor.market.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbenor.market.R;

public class AboutUI_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. This is how a second unbind call is detected.
   */
  private AboutUI target;

  /**
   * Each row view is kept only so unbind can remove its listener later.
   */
  private View linAboutMeView;

  private View linServeView;

  private View linPrivacyView;

  private View linScoreView;

  private View linHelpView;

  @UiThread
  public AboutUI_ViewBinding(AboutUI target) {
    // For an activity, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUI_ViewBinding(final AboutUI target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field or method
    // in that error.
    target.mAppVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'mAppVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_about_me, "method 'doThings'");
    linAboutMeView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doThings(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_serve, "method 'doThings'");
    linServeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doThings(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_privacy, "method 'doThings'");
    linPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doThings(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_score, "method 'doThings'");
    linScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doThings(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_help, "method 'doThings'");
    linHelpView = view;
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
    AboutUI target = this.target;
    // A second unbind call fails here instead of dereferencing already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppVersion = null;

    linAboutMeView.setOnClickListener(null);
    linAboutMeView = null;
    linServeView.setOnClickListener(null);
    linServeView = null;
    linPrivacyView.setOnClickListener(null);
    linPrivacyView = null;
    linScoreView.setOnClickListener(null);
    linScoreView = null;
    linHelpView.setOnClickListener(null);
    linHelpView = null;
  }
}
