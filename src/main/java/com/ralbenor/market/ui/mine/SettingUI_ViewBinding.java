package com.ralbenor.market.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbenor.market.R;

/**
 * Binds SettingUI's cache-size label and sends clicks on six rows to doThings(View); unbind()
 * reverses both steps.
 */
public class SettingUI_ViewBinding implements Unbinder {
  private SettingUI target;

  private View view2131230988;

  private View view2131230977;

  private View view2131230993;

  private View view2131230975;

  private View view2131230981;

  private View view2131231191;

  @UiThread
  public SettingUI_ViewBinding(SettingUI target) {
    // Looks the views up from the window's decor view, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingUI_ViewBinding(final SettingUI target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted field or method name if the id is missing from the
    // layout, instead of leaving a null field.
    target.mClearCacheSize = Utils.findRequiredViewAsType(source, R.id.clear_cache_size, "field 'mClearCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_modify_user_data, "method 'doThings'");
    view2131230988 = view;
    // Debouncing listener: repeat clicks are ignored until it re-enables itself on the main
    // thread, so a quick double tap reaches doThings once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doThings(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_account_safe, "method 'doThings'");
    view2131230977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doThings(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_push_setting, "method 'doThings'");
    view2131230993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doThings(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_about, "method 'doThings'");
    view2131230975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doThings(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_cache, "method 'doThings'");
    view2131230981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doThings(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_out, "method 'doThings'");
    view2131231191 = view;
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
    // unbind() may run only once; a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClearCacheSize = null;

    // Each kept row has its listener cleared so the listener no longer holds target after unbind.
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
    view2131230977.setOnClickListener(null);
    view2131230977 = null;
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
    view2131230981.setOnClickListener(null);
    view2131230981 = null;
    view2131231191.setOnClickListener(null);
    view2131231191 = null;
  }
}
