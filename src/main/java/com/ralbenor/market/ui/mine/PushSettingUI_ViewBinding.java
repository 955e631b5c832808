/*
 * Assigns PushSettingUI's six Switch fields from the views with matching ids and clears them again
 * on unbind. Lookups are required, so a missing id or a view that is not a Switch throws at bind
 * time.
 */
package com.ralbenor.market.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbenor.market.R;

public class PushSettingUI_ViewBinding implements Unbinder {
  private PushSettingUI target;

  @UiThread
  public PushSettingUI_ViewBinding(PushSettingUI target) {
    // Uses the window's decor view so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushSettingUI_ViewBinding(PushSettingUI target, View source) {
    this.target = target;

    target.swFans = Utils.findRequiredViewAsType(source, R.id.sw_fans, "field 'swFans'", Switch.class);
    target.mSwZan = Utils.findRequiredViewAsType(source, R.id.sw_zan, "field 'mSwZan'", Switch.class);
    target.mSwForward = Utils.findRequiredViewAsType(source, R.id.sw_forward, "field 'mSwForward'", Switch.class);
    target.mSwFollowReleaseMaterial = Utils.findRequiredViewAsType(source, R.id.sw_follow_release_material, "field 'mSwFollowReleaseMaterial'", Switch.class);
    target.mSwCarefullyActivity = Utils.findRequiredViewAsType(source, R.id.sw_carefully_activity, "field 'mSwCarefullyActivity'", Switch.class);
    target.mSwSystem = Utils.findRequiredViewAsType(source, R.id.sw_system, "field 'mSwSystem'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushSettingUI target = this.target;
    // target is nulled after this check, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swFans = null;
    target.mSwZan = null;
    target.mSwForward = null;
    target.mSwFollowReleaseMaterial = null;
    target.mSwCarefullyActivity = null;
    target.mSwSystem = null;
  }
}
