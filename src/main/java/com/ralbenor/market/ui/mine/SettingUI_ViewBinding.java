/*
 * Wires the settings screen's views to a SettingUI. It looks up the cache-size label and six
 * clickable rows in a source view, and stores the label in the activity's field. Every row's click
 * goes to the activity's single doThings(View) handler, which must tell the rows apart by the
 * clicked view's id. The binding keeps the row views itself so that unbind() can detach their
 * listeners later.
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

public class SettingUI_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(), so null here means the bindings are already
   * released.
   */
  private SettingUI target;

  /**
   * Kept only so unbind() can remove the click listener, because the activity gets no field for
   * these rows.
   */
  private View linModifyUserDataView;

  private View linAccountSafeView;

  private View linPushSettingView;

  private View linAboutView;

  private View linCacheView;

  private View signOutView;

  @UiThread
  public SettingUI_ViewBinding(SettingUI target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingUI_ViewBinding(final SettingUI target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView, so a wrong layout fails at bind
    // time instead of later.
    target.mClearCacheSize = Utils.findRequiredViewAsType(source, R.id.clear_cache_size, "field 'mClearCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_modify_user_data, "method 'doThings'");
    linModifyUserDataView = view;
    // The ButterKnife debouncing listener shares one enabled flag across instances, so a quick
    // second tap on any bound view is dropped until the first click has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doThings(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_account_safe, "method 'doThings'");
    linAccountSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doThings(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_push_setting, "method 'doThings'");
    linPushSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doThings(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_about, "method 'doThings'");
    linAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doThings(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_cache, "method 'doThings'");
    linCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doThings(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_out, "method 'doThings'");
    signOutView = view;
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
    SettingUI target = this.target;
    // A second call fails fast instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClearCacheSize = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity.
    linModifyUserDataView.setOnClickListener(null);
    linModifyUserDataView = null;
    linAccountSafeView.setOnClickListener(null);
    linAccountSafeView = null;
    linPushSettingView.setOnClickListener(null);
    linPushSettingView = null;
    linAboutView.setOnClickListener(null);
    linAboutView = null;
    linCacheView.setOnClickListener(null);
    linCacheView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
  }
}
