/*
 * Binds PostFM's views from a root view and wires its click handlers. The constructor looks up
 * each id and fails when a required view is absent or of the wrong type. It stores the tab, pager
 * and sendTopic fields on the target and attaches debounced listeners that call sendTopic,
 * classify and mineInfo. unbind clears those fields and listeners and may succeed only once.
 */
package com.ralbenor.market.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbenor.market.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class PostFM_ViewBinding implements Unbinder {
  private PostFM target;

  private View sendTopicView;

  private View postSendTopicView;

  private View postHeadIconView;

  @UiThread
  public PostFM_ViewBinding(PostFM target, View source) {
    this.target = target;

    View view;
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SmartTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    // send_topic_layout both fills the sendTopic field and forwards clicks to sendTopic(), so it
    // is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.send_topic_layout, "field 'sendTopic' and method 'sendTopic'");
    target.sendTopic = Utils.castView(view, R.id.send_topic_layout, "field 'sendTopic'", ConstraintLayout.class);
    // The view is kept so that unbind can detach its listener later.
    sendTopicView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendTopic();
      }
    });
    view = Utils.findRequiredView(source, R.id.post_send_topic, "method 'classify'");
    postSendTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.classify();
      }
    });
    view = Utils.findRequiredView(source, R.id.post_head_icon, "method 'mineInfo'");
    postHeadIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostFM target = this.target;
    // A second unbind finds target null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.pager = null;
    target.sendTopic = null;

    // The anonymous listeners capture the fragment, so removing them drops the views' references
    // back to it.
    sendTopicView.setOnClickListener(null);
    sendTopicView = null;
    postSendTopicView.setOnClickListener(null);
    postSendTopicView = null;
    postHeadIconView.setOnClickListener(null);
    postHeadIconView = null;
  }
}
