/*
 * Connects the nine @BindView fields of MessageMatterDetailUI to views looked up by id, and clears
 * them again. The constructor fills every field, and unbind nulls the same fields. Unbind can run
 * only once per instance.
 */
package com.ralbenor.market.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbenor.market.R;
import com.ralbenor.market.view.MoreTextView;

public class MessageMatterDetailUI_ViewBinding implements Unbinder {
  private MessageMatterDetailUI target;

  @UiThread
  public MessageMatterDetailUI_ViewBinding(MessageMatterDetailUI target) {
    // With no source view given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageMatterDetailUI_ViewBinding(MessageMatterDetailUI target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.mCommonItemUserIcon = Utils.findRequiredViewAsType(source, R.id.common_item_user_icon, "field 'mCommonItemUserIcon'", ImageView.class);
    target.mCommonItemUserApprove = Utils.findRequiredViewAsType(source, R.id.common_item_user_approve, "field 'mCommonItemUserApprove'", ImageView.class);
    target.mCommonItemUserName = Utils.findRequiredViewAsType(source, R.id.common_item_user_name, "field 'mCommonItemUserName'", TextView.class);
    target.mCommonItemContent = Utils.findRequiredViewAsType(source, R.id.common_item_content, "field 'mCommonItemContent'", MoreTextView.class);
    target.mCommonItemRv = Utils.findRequiredViewAsType(source, R.id.common_item_rv, "field 'mCommonItemRv'", RecyclerView.class);
    target.mCommonItemTime = Utils.findRequiredViewAsType(source, R.id.common_item_time, "field 'mCommonItemTime'", TextView.class);
    target.mCommonItemLike = Utils.findRequiredViewAsType(source, R.id.common_item_like, "field 'mCommonItemLike'", TextView.class);
    target.mCommonItemShare = Utils.findRequiredViewAsType(source, R.id.common_item_share, "field 'mCommonItemShare'", TextView.class);
    target.mCommonItemComment = Utils.findRequiredViewAsType(source, R.id.common_item_comment, "field 'mCommonItemComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageMatterDetailUI target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding keeps no hold on the
    // activity.
    this.target = null;

    // Every field set by the constructor is nulled here to match.
    target.mCommonItemUserIcon = null;
    target.mCommonItemUserApprove = null;
    target.mCommonItemUserName = null;
    target.mCommonItemContent = null;
    target.mCommonItemRv = null;
    target.mCommonItemTime = null;
    target.mCommonItemLike = null;
    target.mCommonItemShare = null;
    target.mCommonItemComment = null;
  }
}
