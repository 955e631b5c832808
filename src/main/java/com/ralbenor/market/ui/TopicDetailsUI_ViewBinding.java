/*
 * Fills TopicDetailsUI's seven view fields by looking up each id under a source view, and sets
 * them back to null in unbind. The one-argument constructor uses the activity window's decor view
 * as the source, so the layout must already be set. Each lookup goes through ButterKnife's
 * required-view helpers, which throw if an id is missing or its view has the wrong type.
 */
package com.ralbenor.market.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbenor.market.R;
import com.ralbenor.market.view.InterceptScrollView;
import com.youth.banner.Banner;

public class TopicDetailsUI_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; it also marks whether the bindings have already been cleared.
   */
  private TopicDetailsUI target;

  @UiThread
  public TopicDetailsUI_ViewBinding(TopicDetailsUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailsUI_ViewBinding(TopicDetailsUI target, View source) {
    this.target = target;

    // The string arguments only name the field in the exception that a missing or mistyped view
    // raises.
    target.postScroll = Utils.findRequiredViewAsType(source, R.id.post_scroll, "field 'postScroll'", InterceptScrollView.class);
    target.postContainer = Utils.findRequiredViewAsType(source, R.id.post_container, "field 'postContainer'", LinearLayout.class);
    target.postSuspension = Utils.findRequiredViewAsType(source, R.id.post_suspension, "field 'postSuspension'", LinearLayout.class);
    target.postTabLayout = Utils.findRequiredViewAsType(source, R.id.post_tab_layout, "field 'postTabLayout'", ConstraintLayout.class);
    // postPlace is a plain View, so it needs no cast check.
    target.postPlace = Utils.findRequiredView(source, R.id.post_place, "field 'postPlace'");
    target.postBanner = Utils.findRequiredViewAsType(source, R.id.post_banner, "field 'postBanner'", Banner.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.topic_title_layout, "field 'titleLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailsUI target = this.target;
    // A second unbind call fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postScroll = null;
    target.postContainer = null;
    target.postSuspension = null;
    target.postTabLayout = null;
    target.postPlace = null;
    target.postBanner = null;
    target.titleLayout = null;
  }
}
