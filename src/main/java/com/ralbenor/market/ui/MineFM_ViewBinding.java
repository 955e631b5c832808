/*
 * Connects MineFM's view fields and its jump method to the views of the inflated layout. The
 * constructor looks up each id in the source view, casts the view to the field's type and assigns
 * it to the target. For the eight clickable ids it also keeps the view in a field of its own and
 * installs a listener that forwards clicks to target.jump. unbind reverses all of this, and the
 * target field, once null, marks the binding as released.
 */
package com.ralbenor.market.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbenor.market.R;
import com.ralbenor.market.view.DrawableTextView;

public class MineFM_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards.
   */
  private MineFM target;

  /**
   * Clickable views are kept here so unbind can remove their listeners.
   */
  private View txtCopyView;
  private View mineSettingView;
  private View mineYjLookTotalView;
  private View mineVipDetailView;
  private View mineVipFansView;
  private View mineVipTeacherView;
  private View mineVipServiceView;
  /**
   * MineFM has no field for the upgrade view, so this is its only reference.
   */
  private View mineUpgradeView;

  /**
   * Must run on the UI thread, with source as a root that contains every id. A missing id or a
   * view of the wrong type fails here rather than at first use.
   */
  @UiThread
  public MineFM_ViewBinding(final MineFM target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is absent or the view has
    // another type.
    target.userThumb = Utils.findRequiredViewAsType(source, R.id.user_thumb, "field 'userThumb'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mMineVip = Utils.findRequiredViewAsType(source, R.id.mine_vip, "field 'mMineVip'", ImageView.class);
    target.mMineRecommendationCode = Utils.findRequiredViewAsType(source, R.id.mine_recommendation_code, "field 'mMineRecommendationCode'", TextView.class);
    target.recomd = Utils.findRequiredViewAsType(source, R.id.recomd, "field 'recomd'", TextView.class);
    // For views that are both a field and a click target, the lookup and the cast are split so
    // that the plain View can also be stored and given the listener.
    view = Utils.findRequiredView(source, R.id.txt_copy, "field 'txt_copy' and method 'jump'");
    target.txt_copy = Utils.castView(view, R.id.txt_copy, "field 'txt_copy'", TextView.class);
    txtCopyView = view;
    // The debouncing listener ignores a click that follows another too closely, so a fast double
    // tap calls jump once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "field 'mineSetting' and method 'jump'");
    target.mineSetting = Utils.castView(view, R.id.mine_setting, "field 'mineSetting'", ImageView.class);
    mineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump(p0);
      }
    });
    target.userUpdateGrade = Utils.findRequiredViewAsType(source, R.id.user_update_grade, "field 'userUpdateGrade'", RelativeLayout.class);
    target.mineSyTitle = Utils.findRequiredViewAsType(source, R.id.mine_sy_title, "field 'mineSyTitle'", TextView.class);
    // Divider lines are bound as plain View with no cast.
    target.mineSyLine = Utils.findRequiredView(source, R.id.mine_sy_line, "field 'mineSyLine'");
    target.mineSyBalance = Utils.findRequiredViewAsType(source, R.id.mine_sy_balance, "field 'mineSyBalance'", TextView.class);
    target.mineSyWait = Utils.findRequiredViewAsType(source, R.id.mine_sy_wait, "field 'mineSyWait'", TextView.class);
    target.mineSyTotal = Utils.findRequiredViewAsType(source, R.id.mine_sy_total, "field 'mineSyTotal'", TextView.class);
    target.mineItemLayout1 = Utils.findRequiredViewAsType(source, R.id.mine_item_layout_1, "field 'mineItemLayout1'", ConstraintLayout.class);
    target.mineYjTitle = Utils.findRequiredViewAsType(source, R.id.mine_yj_title, "field 'mineYjTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_yj_look_total, "field 'mineYjLookTotal' and method 'jump'");
    target.mineYjLookTotal = Utils.castView(view, R.id.mine_yj_look_total, "field 'mineYjLookTotal'", TextView.class);
    mineYjLookTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump(p0);
      }
    });
    target.mineYjLine = Utils.findRequiredView(source, R.id.mine_yj_line, "field 'mineYjLine'");
    target.mineYjSale = Utils.findRequiredViewAsType(source, R.id.mine_yj_sale, "field 'mineYjSale'", TextView.class);
    target.mineYjTotalMoney = Utils.findRequiredViewAsType(source, R.id.mine_yj_total_money, "field 'mineYjTotalMoney'", TextView.class);
    target.mineYjTodaySum = Utils.findRequiredViewAsType(source, R.id.mine_yj_today_sum, "field 'mineYjTodaySum'", TextView.class);
    target.mineItemLayout2 = Utils.findRequiredViewAsType(source, R.id.mine_item_layout_2, "field 'mineItemLayout2'", ConstraintLayout.class);
    target.mineVipTitle = Utils.findRequiredViewAsType(source, R.id.mine_vip_title, "field 'mineVipTitle'", TextView.class);
    target.mineVipLine = Utils.findRequiredView(source, R.id.mine_vip_line, "field 'mineVipLine'");
    view = Utils.findRequiredView(source, R.id.mine_vip_detail, "field 'mineVipDetail' and method 'jump'");
    target.mineVipDetail = Utils.castView(view, R.id.mine_vip_detail, "field 'mineVipDetail'", DrawableTextView.class);
    mineVipDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_vip_fans, "field 'mineVipFans' and method 'jump'");
    target.mineVipFans = Utils.castView(view, R.id.mine_vip_fans, "field 'mineVipFans'", DrawableTextView.class);
    mineVipFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_vip_teacher, "field 'mineVipTeacher' and method 'jump'");
    target.mineVipTeacher = Utils.castView(view, R.id.mine_vip_teacher, "field 'mineVipTeacher'", DrawableTextView.class);
    mineVipTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_vip_service, "field 'mineVipService' and method 'jump'");
    target.mineVipService = Utils.castView(view, R.id.mine_vip_service, "field 'mineVipService'", DrawableTextView.class);
    mineVipServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump(p0);
      }
    });
    target.mineGroupItem = Utils.findRequiredViewAsType(source, R.id.mine_group_item, "field 'mineGroupItem'", Group.class);
    target.mineItemLayout3 = Utils.findRequiredViewAsType(source, R.id.mine_item_layout_3, "field 'mineItemLayout3'", ConstraintLayout.class);
    target.mineGroup = Utils.findRequiredViewAsType(source, R.id.mine_group, "field 'mineGroup'", Group.class);
    target.mineGradeHintText = Utils.findRequiredViewAsType(source, R.id.mine_grade_hint_text, "field 'mineGradeHintText'", TextView.class);
    target.headBgLayout = Utils.findRequiredViewAsType(source, R.id.user_head_bg_layout, "field 'headBgLayout'", ConstraintLayout.class);
    target.bgIcon = Utils.findRequiredViewAsType(source, R.id.mine_icon_bg, "field 'bgIcon'", ImageView.class);
    // Bound only for its click, so the error text names just the method.
    view = Utils.findRequiredView(source, R.id.mine_upgrade, "method 'jump'");
    mineUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump(p0);
      }
    });
  }

  /**
   * Called from MineFM.onDestroyView. A second call throws IllegalStateException because target is
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFM target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second call fails at the check above.
    this.target = null;

    // Nulling the fields stops MineFM from holding the old views after its view is destroyed;
    // reads after this get null.
    target.userThumb = null;
    target.mUserName = null;
    target.mMineVip = null;
    target.mMineRecommendationCode = null;
    target.recomd = null;
    target.txt_copy = null;
    target.mineSetting = null;
    target.userUpdateGrade = null;
    target.mineSyTitle = null;
    target.mineSyLine = null;
    target.mineSyBalance = null;
    target.mineSyWait = null;
    target.mineSyTotal = null;
    target.mineItemLayout1 = null;
    target.mineYjTitle = null;
    target.mineYjLookTotal = null;
    target.mineYjLine = null;
    target.mineYjSale = null;
    target.mineYjTotalMoney = null;
    target.mineYjTodaySum = null;
    target.mineItemLayout2 = null;
    target.mineVipTitle = null;
    target.mineVipLine = null;
    target.mineVipDetail = null;
    target.mineVipFans = null;
    target.mineVipTeacher = null;
    target.mineVipService = null;
    target.mineGroupItem = null;
    target.mineItemLayout3 = null;
    target.mineGroup = null;
    target.mineGradeHintText = null;
    target.headBgLayout = null;
    target.bgIcon = null;

    // Each listener is removed, so the view can no longer call target.jump, and then the reference
    // is dropped.
    txtCopyView.setOnClickListener(null);
    txtCopyView = null;
    mineSettingView.setOnClickListener(null);
    mineSettingView = null;
    mineYjLookTotalView.setOnClickListener(null);
    mineYjLookTotalView = null;
    mineVipDetailView.setOnClickListener(null);
    mineVipDetailView = null;
    mineVipFansView.setOnClickListener(null);
    mineVipFansView = null;
    mineVipTeacherView.setOnClickListener(null);
    mineVipTeacherView = null;
    mineVipServiceView.setOnClickListener(null);
    mineVipServiceView = null;
    mineUpgradeView.setOnClickListener(null);
    mineUpgradeView = null;
  }
}
