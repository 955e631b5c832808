/*
 * Butter Knife binding for UpdateGradeUI. The constructor finds each annotated view in the given
 * root, stores it in the screen's fields, and sends clicks on the grade text and the submit button
 * to the screen's click method. unbind clears all of this and may run only once. The binding must
 * exist before the screen reads any bound field.
 */
package com.ralbenor.market.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbenor.market.R;

public class UpdateGradeUI_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private UpdateGradeUI target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View updateGradeContentView;

  private View gradeBtnView;

  @UiThread
  public UpdateGradeUI_ViewBinding(UpdateGradeUI target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateGradeUI_ViewBinding(final UpdateGradeUI target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, so binding fails at
    // once instead of leaving null fields.
    target.updateMobileEdit = Utils.findRequiredViewAsType(source, R.id.update_mobile_edit, "field 'updateMobileEdit'", EditText.class);
    target.updateMobile = Utils.findRequiredViewAsType(source, R.id.update_mobile, "field 'updateMobile'", TextInputLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.updateNameEdit = Utils.findRequiredViewAsType(source, R.id.update_name_edit, "field 'updateNameEdit'", EditText.class);
    target.updateName = Utils.findRequiredViewAsType(source, R.id.update_name, "field 'updateName'", TextInputLayout.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.updateGrade = Utils.findRequiredViewAsType(source, R.id.update_grade, "field 'updateGrade'", TextView.class);
    // A single lookup serves both the updateGradeContent field and its click handler; the message
    // names both for the error case.
    view = Utils.findRequiredView(source, R.id.update_grade_content, "field 'updateGradeContent' and method 'click'");
    target.updateGradeContent = Utils.castView(view, R.id.update_grade_content, "field 'updateGradeContent'", TextView.class);
    updateGradeContentView = view;
    // The debouncing listener ignores taps that come in before an earlier one has been handled, so
    // a quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grade_btn, "field 'gradeBtn' and method 'click'");
    target.gradeBtn = Utils.castView(view, R.id.grade_btn, "field 'gradeBtn'", TextView.class);
    gradeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateGradeUI target = this.target;
    // A second call throws instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateMobileEdit = null;
    target.updateMobile = null;
    target.line = null;
    target.updateNameEdit = null;
    target.updateName = null;
    target.line1 = null;
    target.updateGrade = null;
    target.updateGradeContent = null;
    target.gradeBtn = null;

    // Removing the listeners stops the views from holding on to the screen after unbinding.
    updateGradeContentView.setOnClickListener(null);
    updateGradeContentView = null;
    gradeBtnView.setOnClickListener(null);
    gradeBtnView = null;
  }
}
