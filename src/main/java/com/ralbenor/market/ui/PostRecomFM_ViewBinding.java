/*
 * Looks up PostRecomFM's seven bound views from a root view and fails when an id is missing or of
 * the wrong type. unbind sets them back to null, and only the first call succeeds, because a
 * second one throws. Only fields are bound here, with no click listeners.
 */
package com.ralbenor.market.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbenor.market.R;
import com.ralbenor.market.view.InterceptScrollView;
import com.youth.banner.Banner;

public class PostRecomFM_ViewBinding implements Unbinder {
  private PostRecomFM target;

  @UiThread
  public PostRecomFM_ViewBinding(PostRecomFM target, View source) {
    this.target = target;

    target.postScroll = Utils.findRequiredViewAsType(source, R.id.post_scroll, "field 'postScroll'", InterceptScrollView.class);
    target.postContainer = Utils.findRequiredViewAsType(source, R.id.post_container, "field 'postContainer'", LinearLayout.class);
    target.postBanner = Utils.findRequiredViewAsType(source, R.id.post_banner, "field 'postBanner'", Banner.class);
    target.postTab = Utils.findRequiredViewAsType(source, R.id.post_tab, "field 'postTab'", RecyclerView.class);
    target.postTabLayout = Utils.findRequiredViewAsType(source, R.id.post_tab_layout, "field 'postTabLayout'", LinearLayout.class);
    // postPlace is declared as a plain View, so it is found without a type cast check.
    target.postPlace = Utils.findRequiredView(source, R.id.post_place, "field 'postPlace'");
    target.postSuspension = Utils.findRequiredViewAsType(source, R.id.post_suspension, "field 'postSuspension'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostRecomFM target = this.target;
    // The target reference is cleared before the fields, so a repeated unbind hits this check
    // instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postScroll = null;
    target.postContainer = null;
    target.postBanner = null;
    target.postTab = null;
    target.postTabLayout = null;
    target.postPlace = null;
    target.postSuspension = null;
  }
}
