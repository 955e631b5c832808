/*
 * Binds the five view fields of ModifyMineDataDetailUI to the views with matching ids and clears
 * them again in unbind. The one-argument constructor searches the activity's window decor view;
 * the two-argument form searches the given root. Each binding can be unbound only once.
 */
package com.ralbenor.market.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbenor.market.R;

public class ModifyMineDataDetailUI_ViewBinding implements Unbinder {
  private ModifyMineDataDetailUI target;

  @UiThread
  public ModifyMineDataDetailUI_ViewBinding(ModifyMineDataDetailUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyMineDataDetailUI_ViewBinding(ModifyMineDataDetailUI target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view has another type. The layout
    // must therefore contain all five views, including whichever editor will be hidden.
    target.mNewNickname = Utils.findRequiredViewAsType(source, R.id.new_nickname, "field 'mNewNickname'", EditText.class);
    target.mLinModifyNickname = Utils.findRequiredViewAsType(source, R.id.lin_modify_nickname, "field 'mLinModifyNickname'", LinearLayout.class);
    target.mEdtIntroduction = Utils.findRequiredViewAsType(source, R.id.edt_introduction, "field 'mEdtIntroduction'", EditText.class);
    target.mTxtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'mTxtNum'", TextView.class);
    target.mRelIntroduction = Utils.findRequiredViewAsType(source, R.id.rel_introduction, "field 'mRelIntroduction'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyMineDataDetailUI target = this.target;
    // A second call throws because the first one set target to null. The fields below are nulled
    // so the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewNickname = null;
    target.mLinModifyNickname = null;
    target.mEdtIntroduction = null;
    target.mTxtNum = null;
    target.mRelIntroduction = null;
  }
}
