/*
 * Connects TaAttentionUI's pager and tab fields to views found by id in the source tree, then
 * nulls both and drops the target reference on unbind.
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
 * Binds TaAttentionUI's pager and tab strip.
 */
public class TaAttentionUI_ViewBinding implements Unbinder {
  private TaAttentionUI target;

  @UiThread
  public TaAttentionUI_ViewBinding(TaAttentionUI target) {
    // The activity's decor view is the root, so the ids are searched across everything the window
    // shows.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaAttentionUI_ViewBinding(TaAttentionUI target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SmartTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaAttentionUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target here means the binding no longer refers to the activity after unbind.
    this.target = null;

    target.pager = null;
    target.tab = null;
  }
}
