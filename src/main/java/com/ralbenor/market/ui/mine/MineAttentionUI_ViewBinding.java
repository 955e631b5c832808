/*
 * Looks up MineAttentionUI's tab and pager in the given view tree when the binding is built, and
 * nulls both fields on unbind so the activity no longer holds those views. A second unbind throws.
 */
package com.ralbenor.market.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ralbenor.market.R;

/**
 * Binds MineAttentionUI's tab strip and pager.
 */
public class MineAttentionUI_ViewBinding implements Unbinder {
  private MineAttentionUI target;

  @UiThread
  public MineAttentionUI_ViewBinding(MineAttentionUI target) {
    // Searches from the decor view, so the activity's content must already be set when this
    // binding is made, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAttentionUI_ViewBinding(MineAttentionUI target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SmartTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAttentionUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.tab = null;
    target.pager = null;
  }
}
