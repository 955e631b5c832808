package com.ralbenor.market.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbenor.market.R;

/**
 * Binds PostMineFM's list to its field; the fragment binds it against its own view and keeps
 * the Unbinder.
 */
public class PostMineFM_ViewBinding implements Unbinder {
  private PostMineFM target;

  @UiThread
  public PostMineFM_ViewBinding(PostMineFM target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostMineFM target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
