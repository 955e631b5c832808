/*
 * Connects ModifyMineDataUI to its layout: the constructor finds six display views and stores them
 * in the activity's fields, then finds six clickable rows and sends each click to doThings. unbind
 * reverses this by clearing those fields and detaching the row listeners, and a second call fails
 * because the target is already dropped.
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

public class ModifyMineDataUI_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as released.
   */
  private ModifyMineDataUI target;

  /**
   * Row views are kept only so unbind can remove their click listeners.
   */
  private View linThumbView;

  private View linNicknameView;

  private View linIntroductionView;

  private View linGenderView;

  private View linBirthdayView;

  private View linAddressView;

  @UiThread
  public ModifyMineDataUI_ViewBinding(ModifyMineDataUI target) {
    // Binds against the window's decor view, so it must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyMineDataUI_ViewBinding(final ModifyMineDataUI target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent or the view has another type, naming the field
    // in the message.
    target.userThumb = Utils.findRequiredViewAsType(source, R.id.user_thumb, "field 'userThumb'", ImageView.class);
    target.mineNickname = Utils.findRequiredViewAsType(source, R.id.mine_nickname, "field 'mineNickname'", TextView.class);
    target.mineIntroduction = Utils.findRequiredViewAsType(source, R.id.mine_introduction, "field 'mineIntroduction'", TextView.class);
    target.mineGender = Utils.findRequiredViewAsType(source, R.id.mine_gender, "field 'mineGender'", TextView.class);
    target.mineBirthday = Utils.findRequiredViewAsType(source, R.id.mine_birthday, "field 'mineBirthday'", TextView.class);
    target.mineAddress = Utils.findRequiredViewAsType(source, R.id.mine_address, "field 'mineAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_thumb, "method 'doThings'");
    linThumbView = view;
    // Debouncing drops repeat clicks that arrive before the main thread has handled the first, so
    // a double tap opens one editor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doThings(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_nickname, "method 'doThings'");
    linNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doThings(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_introduction, "method 'doThings'");
    linIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doThings(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_gender, "method 'doThings'");
    linGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doThings(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_birthday, "method 'doThings'");
    linBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doThings(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_address, "method 'doThings'");
    linAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doThings(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyMineDataUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind throw instead of clearing twice.
    this.target = null;

    target.userThumb = null;
    target.mineNickname = null;
    target.mineIntroduction = null;
    target.mineGender = null;
    target.mineBirthday = null;
    target.mineAddress = null;

    // Listeners are removed before the references go, so the rows no longer call into the released
    // activity.
    linThumbView.setOnClickListener(null);
    linThumbView = null;
    linNicknameView.setOnClickListener(null);
    linNicknameView = null;
    linIntroductionView.setOnClickListener(null);
    linIntroductionView = null;
    linGenderView.setOnClickListener(null);
    linGenderView = null;
    linBirthdayView.setOnClickListener(null);
    linBirthdayView = null;
    linAddressView.setOnClickListener(null);
    linAddressView = null;
  }
}
