/*
 * Wires RichTextUI's WebView field to the view with id webview when the binding is built, and sets
 * it back to null on unbind. One binding serves one target and allows one unbind.
 */
package com.ralbenor.market.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbenor.market.R;

/**
 * Binds RichTextUI's WebView and clears it again on unbind().
 */
public class RichTextUI_ViewBinding implements Unbinder {
  private RichTextUI target;

  @UiThread
  public RichTextUI_ViewBinding(RichTextUI target) {
    // The window's decor view is the search root, so the lookup covers everything the activity's
    // window shows.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RichTextUI_ViewBinding(RichTextUI target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RichTextUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
  }
}
