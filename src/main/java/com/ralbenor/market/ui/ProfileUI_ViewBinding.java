/*
 * Fills ProfileUI's view fields by looking up each id in a source view hierarchy, and forwards the
 * pager's page-selected events to ProfileUI.onPageChange. unbind reverses this by clearing every
 * field and removing the listener. The binding can be undone only once.
 */
package com.ralbenor.market.ui;

import abs.view.rm.RMLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbenor.market.R;
import com.ralbenor.market.view.CustomViewPager;
import com.ralbenor.market.view.InterceptScrollView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ProfileUI_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the already-cleared marker.
   */
  private ProfileUI target;

  /**
   * The pager view and its listener are kept here so unbind can remove that exact listener after
   * the field on target is cleared.
   */
  private View profilePagerView;
  private ViewPager.OnPageChangeListener profilePagerListener;

  @UiThread
  public ProfileUI_ViewBinding(ProfileUI target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileUI_ViewBinding(final ProfileUI target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error thrown when the id is missing or the view is of
    // another type.
    target.profileRMLayout = Utils.findRequiredViewAsType(source, R.id.profile_rmlayout, "field 'profileRMLayout'", RMLayout.class);
    target.profileScroll = Utils.findRequiredViewAsType(source, R.id.profile_scroll, "field 'profileScroll'", InterceptScrollView.class);
    target.profileContainer = Utils.findRequiredViewAsType(source, R.id.profile_container, "field 'profileContainer'", LinearLayout.class);
    target.profileContent = Utils.findRequiredView(source, R.id.profile_content, "field 'profileContent'");
    target.profileTab = Utils.findRequiredViewAsType(source, R.id.profile_tab, "field 'profileTab'", SmartTabLayout.class);
    // The pager is first looked up as a plain View so the same object can be cast into the field
    // and kept as the listener's host.
    view = Utils.findRequiredView(source, R.id.profile_pager, "field 'profilePager' and method 'onPageChange'");
    target.profilePager = Utils.castView(view, R.id.profile_pager, "field 'profilePager'", CustomViewPager.class);
    profilePagerView = view;
    profilePagerListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onPageChange(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(profilePagerListener);
    target.profileLoadLayout = Utils.findRequiredView(source, R.id.profile_load_layout, "field 'profileLoadLayout'");
    target.profileLoadMessage = Utils.findRequiredViewAsType(source, R.id.profile_load_message, "field 'profileLoadMessage'", TextView.class);
    target.profileLoadButton = Utils.findRequiredViewAsType(source, R.id.profile_load_button, "field 'profileLoadButton'", TextView.class);
    target.profilePlace = Utils.findRequiredView(source, R.id.profile_place, "field 'profilePlace'");
    target.profileSuspension = Utils.findRequiredViewAsType(source, R.id.profile_suspension, "field 'profileSuspension'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileUI target = this.target;
    // Calling unbind a second time throws rather than acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileRMLayout = null;
    target.profileScroll = null;
    target.profileContainer = null;
    target.profileContent = null;
    target.profileTab = null;
    target.profilePager = null;
    target.profileLoadLayout = null;
    target.profileLoadMessage = null;
    target.profileLoadButton = null;
    target.profilePlace = null;
    target.profileSuspension = null;

    ((ViewPager) profilePagerView).removeOnPageChangeListener(profilePagerListener);
    profilePagerListener = null;
    profilePagerView = null;
  }
}
