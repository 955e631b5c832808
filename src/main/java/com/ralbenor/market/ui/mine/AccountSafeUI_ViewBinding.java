/*
 * Connects AccountSafeUI's five fields and three clickable rows to the inflated views. The
 * password and bind rows are both fields and click sources, so each is looked up once and cast for
 * the field. The phone row is click-only. unbind clears the fields and detaches the listeners, and
 * a second call throws.
 */
package com.ralbenor.market.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbenor.market.R;

public class AccountSafeUI_ViewBinding implements Unbinder {
  private AccountSafeUI target;

  private View linModifyPwdView;

  private View linBindView;

  private View linPhoneView;

  @UiThread
  public AccountSafeUI_ViewBinding(AccountSafeUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafeUI_ViewBinding(final AccountSafeUI target, View source) {
    this.target = target;

    View view;
    target.minePhone = Utils.findRequiredViewAsType(source, R.id.mine_phone, "field 'minePhone'", TextView.class);
    target.modifyPwd = Utils.findRequiredViewAsType(source, R.id.modify_pwd, "field 'modifyPwd'", TextView.class);
    // The single lookup serves both the linModifyPwd field and the click binding, and castView
    // checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.lin_modify_pwd, "field 'linModifyPwd' and method 'doThings'");
    target.linModifyPwd = Utils.castView(view, R.id.lin_modify_pwd, "field 'linModifyPwd'", LinearLayout.class);
    linModifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doThings(p0);
      }
    });
    target.bindStatus = Utils.findRequiredViewAsType(source, R.id.bind_status, "field 'bindStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_bind, "field 'linBind' and method 'doThings'");
    target.linBind = Utils.castView(view, R.id.lin_bind, "field 'linBind'", RelativeLayout.class);
    linBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doThings(p0);
      }
    });
    // The phone row has no field, so the view reference is kept only for unbind.
    view = Utils.findRequiredView(source, R.id.lin_phone, "method 'doThings'");
    linPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doThings(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSafeUI target = this.target;
    // Nulling target first makes any later unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.minePhone = null;
    target.modifyPwd = null;
    target.linModifyPwd = null;
    target.bindStatus = null;
    target.linBind = null;

    // Listeners are removed so the views no longer hold a reference to the activity through the
    // anonymous listener.
    linModifyPwdView.setOnClickListener(null);
    linModifyPwdView = null;
    linBindView.setOnClickListener(null);
    linBindView = null;
    linPhoneView.setOnClickListener(null);
    linPhoneView = null;
  }
}
