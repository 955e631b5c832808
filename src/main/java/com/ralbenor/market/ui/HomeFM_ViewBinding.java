/*
 * Finds HomeFM's banner and menu views in the given root by id and assigns them to its fields.
 * unbind nulls those fields and forgets the target.
 */
package com.ralbenor.market.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbenor.market.R;
import com.youth.banner.Banner;

public class HomeFM_ViewBinding implements Unbinder {
  private HomeFM target;

  @UiThread
  public HomeFM_ViewBinding(HomeFM target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so both
    // fields are set once construction succeeds.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    target.homeMenu = Utils.findRequiredViewAsType(source, R.id.home_menu, "field 'homeMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFM target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBanner = null;
    target.homeMenu = null;
  }
}
