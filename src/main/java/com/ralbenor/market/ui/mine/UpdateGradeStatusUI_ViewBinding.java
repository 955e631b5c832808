/*
 * Binds UpdateGradeStatusUI's status icon, reason text, status text and grade button from a source
 * view. Button clicks go to the no-argument gradeBtn(), and the clicked view is dropped. unbind()
 * releases everything and throws if called a second time.
 */
package com.ralbenor.market.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbenor.market.R;

public class UpdateGradeStatusUI_ViewBinding implements Unbinder {
  private UpdateGradeStatusUI target;

  /**
   * Kept apart from target.gradeBtn because unbind() clears the activity's field before it removes
   * the listener through this reference.
   */
  private View gradeBtnView;

  @UiThread
  public UpdateGradeStatusUI_ViewBinding(UpdateGradeStatusUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateGradeStatusUI_ViewBinding(final UpdateGradeStatusUI target, View source) {
    this.target = target;

    View view;
    target.updateGradeStatusIcon = Utils.findRequiredViewAsType(source, R.id.update_grade_status_icon, "field 'updateGradeStatusIcon'", ImageView.class);
    target.updateGradeStatusReason = Utils.findRequiredViewAsType(source, R.id.update_grade_status_reason, "field 'updateGradeStatusReason'", TextView.class);
    target.updateGradeStatus = Utils.findRequiredViewAsType(source, R.id.update_grade_status, "field 'updateGradeStatus'", TextView.class);
    // The button is looked up once and shared by the field and the click binding, and castView
    // throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.grade_btn, "field 'gradeBtn' and method 'gradeBtn'");
    target.gradeBtn = Utils.castView(view, R.id.grade_btn, "field 'gradeBtn'", TextView.class);
    gradeBtnView = view;
    // Debounced, so a fast double tap does not start two status queries or open the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gradeBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateGradeStatusUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateGradeStatusIcon = null;
    target.updateGradeStatusReason = null;
    target.updateGradeStatus = null;
    target.gradeBtn = null;

    gradeBtnView.setOnClickListener(null);
    gradeBtnView = null;
  }
}
