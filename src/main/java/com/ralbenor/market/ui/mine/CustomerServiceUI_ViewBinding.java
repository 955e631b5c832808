/*
 * Connects CustomerServiceUI's image, description and save views to the inflated layout. It routes
 * save clicks to doThings through a debouncing listener. unbind clears the three fields and the
 * listener, and a second call throws.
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

public class CustomerServiceUI_ViewBinding implements Unbinder {
  private CustomerServiceUI target;

  private View savePicView;

  @UiThread
  public CustomerServiceUI_ViewBinding(CustomerServiceUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceUI_ViewBinding(final CustomerServiceUI target, View source) {
    this.target = target;

    View view;
    target.mQrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'mQrCode'", ImageView.class);
    target.mTxtQrCodeDes = Utils.findRequiredViewAsType(source, R.id.txt_qrCode_des, "field 'mTxtQrCodeDes'", TextView.class);
    // One lookup supplies both the mSavePic field and the click binding.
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
    CustomerServiceUI target = this.target;
    // Failing here prevents clearing the views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQrCode = null;
    target.mTxtQrCodeDes = null;
    target.mSavePic = null;

    savePicView.setOnClickListener(null);
    savePicView = null;
  }
}
