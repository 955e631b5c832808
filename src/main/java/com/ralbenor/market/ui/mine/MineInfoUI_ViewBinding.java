/*
 * Binds MineInfoUI's annotated fields to views found under a source view and wires the follow and
 * fan counts to the attention() and fans() handlers. unbind reverses all of it: it clears the
 * fields, detaches both listeners and drops the target, and it may run only once. The two
 * clickable views are kept in fields so their listeners can be removed later.
 */
package com.ralbenor.market.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbenor.market.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MineInfoUI_ViewBinding implements Unbinder {
  private MineInfoUI target;

  private View mineGzNumView;
  private View mineFsNumView;

  @UiThread
  public MineInfoUI_ViewBinding(MineInfoUI target) {
    // With only the activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInfoUI_ViewBinding(final MineInfoUI target, View source) {
    this.target = target;

    // The findRequired calls throw if a view id is absent or has the wrong type, so the layout
    // must contain every bound id.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SmartTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.mineEditInfo = Utils.findRequiredViewAsType(source, R.id.mine_edit_info, "field 'mineEditInfo'", TextView.class);
    View view;
    // Found once and used both as the field's view and as the click target, so a single lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.mine_gz_num, "field 'mineGzNum' and method 'attention'");
    target.mineGzNum = Utils.castView(view, R.id.mine_gz_num, "field 'mineGzNum'", TextView.class);
    mineGzNumView = view;
    // A debouncing listener drops rapid repeat taps, so one burst of taps opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attention();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_fs_num, "field 'mineFsNum' and method 'fans'");
    target.mineFsNum = Utils.castView(view, R.id.mine_fs_num, "field 'mineFsNum'", TextView.class);
    mineFsNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fans();
      }
    });
    target.mineGoodsNum = Utils.findRequiredViewAsType(source, R.id.mine_goods_num, "field 'mineGoodsNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInfoUI target = this.target;
    // A second unbind call fails here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.pager = null;
    target.mineEditInfo = null;
    target.mineGzNum = null;
    target.mineFsNum = null;
    target.mineGoodsNum = null;

    // Listeners are removed so the views no longer hold a reference back to the activity through
    // the handlers.
    mineGzNumView.setOnClickListener(null);
    mineGzNumView = null;
    mineFsNumView.setOnClickListener(null);
    mineFsNumView = null;
  }
}
