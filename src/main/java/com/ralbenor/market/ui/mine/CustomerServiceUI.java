/*
 * Shows a customer-service QR code and lets the user save it to the gallery. The image address
 * comes from the stored user info, and Glide draws the result into the ImageView while keeping a
 * Bitmap copy for saving. Tapping save requests storage permissions, and a grant runs doSaveQRCode
 * on a worker thread. That thread writes a JPEG under DCIM/Camera and triggers a media scan. It
 * then posts a message to MyHandler, which hides the loading view and shows a success or failure
 * hint on the main thread.
 */
package com.ralbenor.market.ui.mine;

import abs.kit.KitBitmap;
import abs.kit.KitPermission;
import abs.kit.KitSystem;
import abs.permission.Denied;
import abs.permission.Granted;
import abs.view.Toast;
import abs.view.Toolbar;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralbenor.market.R;
import com.ralbenor.market.data.UserInfo;
import com.ralbenor.market.tools.GlideApp;
import abs.ui.AbsUI;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomerServiceUI extends AbsUI {

    @BindView(R.id.qr_code)
    ImageView mQrCode;
    @BindView(R.id.txt_qrCode_des)
    TextView mTxtQrCodeDes;
    @BindView(R.id.save_pic)
    TextView mSavePic;
    /**
     * Set only when the image loads successfully, so it stays null if the load fails.
     */
    private Bitmap saveBitmap;
    /**
     * Created while the activity is constructed, so the no-argument Handler binds to the main
     * thread's looper. Messages sent from the save thread run there.
     */
    final MyHandler handler = new MyHandler(CustomerServiceUI.this);


    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder builder) {
        return builder.title("客服中心").build();
    }

    @Override
    public void bindUIValue(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        String url;
        // Without stored user info the address is empty. If the load then fails, onLoadFailed
        // shows the default image.
        if (KitSystem.getObj("signin_userinfo", UserInfo.class) != null) {
            url = KitSystem.getObj("signin_userinfo", UserInfo.class).urlServer;
        } else {
            url = "";
        }

        // A custom target is used instead of into(ImageView) so that the drawable can also be
        // converted into saveBitmap.
        GlideApp.with(this).load(url).apply(new RequestOptions().error(R.mipmap.icon_wx_service_default)).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                mQrCode.setImageDrawable(resource);
                saveBitmap = KitBitmap.convert4Drawable(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                mQrCode.setImageResource(R.mipmap.icon_wx_service_default);
            }
        });
    }

    @OnClick(R.id.save_pic)
    void doThings(View v) {
        switch (v.getId()) {
            case R.id.save_pic:
                // Both storage permissions are requested under code 100. The result comes back
                // through the generated handler to granted() or denied().
                KitPermission.request(this, 100, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            default:
                Toast.hint("正在努力开发中");
                break;
        }
    }


    @Granted
    public void granted() {

        doSaveQRCode();

    }

    @Denied
    public void denied() {
        Toast.hint("你拒绝了文件读写权限");
    }

    private void doSaveQRCode() {
        uiLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dcimPath = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.
                        DIRECTORY_DCIM + File.separator + "Camera" + File.separator);

                File destFile = null;
                // The name is "JPEG_" plus a yyyyMMdd_HHmmss timestamp. createTempFile then adds a
                // unique suffix and ".jpg", so two saves in the same second never overwrite each
                // other.
                String fileNameSyntax = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";

                try {
                    // The result of mkdirs is not checked. If the folder cannot be created,
                    // createTempFile throws IOException, and that path reports failure.
                    dcimPath.mkdirs();
                    destFile = File.createTempFile(fileNameSyntax, ".jpg", dcimPath);
                    boolean isSavePic = KitBitmap.save(saveBitmap, destFile);
                    // A failed save (no image loaded) leaves no empty file for the gallery.
                    if (isSavePic) {
                        refreshSystemAlbum(destFile);
                    } else {
                        destFile.delete();
                    }

                    Message message = new Message();
                    message.what = 1;
                    Bundle data = new Bundle();
                    data.putBoolean("isSaveSuccessed", isSavePic);
                    message.setData(data);
                    handler.sendMessage(message);
                } catch (IOException e) {
                    // no "isSaveSuccessed" flag: the handler hides the loading and reports the failure
                    handler.sendEmptyMessage(1);
                }
            }
        }).start();
    }


    /**
     * 刷新系统相册
     */
    private void refreshSystemAlbum(File destFile) {
        // From KitKat on, only the new file is scanned. Older versions rescan the whole external
        // storage through a media-mounted broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(destFile));
            sendBroadcast(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
            intent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory()));
            sendBroadcast(intent);
        }
    }

    /**
     * The handler is static and holds the activity through a weak reference, so a pending message
     * does not keep a destroyed activity alive. If the activity is already gone, the message is
     * dropped.
     */
    static class MyHandler extends Handler {
        private final WeakReference<CustomerServiceUI> mActivity;

        public MyHandler(CustomerServiceUI activity) {//新建静态Handler对象时，关联到外部主线程的Activity
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CustomerServiceUI ui = mActivity.get();
            if (ui != null) {
                ui.uiHide();
                boolean isSaveSuccess = msg.getData().getBoolean("isSaveSuccessed");
                if (isSaveSuccess) {
                    Toast.hint("保存成功！");
                } else {
                    Toast.hint("保存失败！");
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This only drops the reference and does not call recycle on the bitmap.
        if (saveBitmap != null && !saveBitmap.isRecycled()) {
            saveBitmap = null;
        }
    }

    @Override
    public int bindUILayout() {
        return R.layout.ui_customer_service;
    }
}
