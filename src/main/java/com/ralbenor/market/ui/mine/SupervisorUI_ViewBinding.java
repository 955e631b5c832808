/*
 * Binds SupervisorUI's QR image, description text and save button from a source view and sends
 * save-button clicks to doThings(View). unbind() clears those fields, removes the listener, and
 * throws if called a second time.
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

public class SupervisorUI_ViewBinding implements Unbinder {
  private SupervisorUI target;

  private View savePicView;

  @UiThread
  public SupervisorUI_ViewBinding(SupervisorUI target) {
    // The decor view holds the layout only after the activity's content is set, so this must run
    // after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupervisorUI_ViewBinding(final SupervisorUI target, View source) {
    this.target = target;

    View view;
    target.mQrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'mQrCode'", ImageView.class);
    target.mTxtQrCodeDes = Utils.findRequiredViewAsType(source, R.id.txt_qrCode_des, "field 'mTxtQrCodeDes'", TextView.class);
    // One lookup serves both the mSavePic field and the click handler. castView then checks that
    // the view is a TextView and throws otherwise.
    view = Utils.findRequiredView(source, R.id.save_pic, "field 'mSavePic' and method 'doThings'");
    target.mSavePic = Utils.castView(view, R.id.save_pic, "field 'mSavePic'", TextView.class);
    savePicView = view;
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
    SupervisorUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQrCode = null;
    target.mTxtQrCodeDes = null;
    target.mSavePic = null;

    savePicView.setOnClickListener(null);
    savePicView = null;
  }
}
