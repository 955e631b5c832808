/*
 * Shows the signed-in user's mentor QR code and saves it to the photo gallery. On binding, the QR
 * URL from the cached sign-in record is loaded with Glide into the image view, and the drawable is
 * also converted to a bitmap kept in saveBitmap. Tapping save requests storage read/write
 * permission. On grant, a background thread writes saveBitmap to a new JPEG under DCIM/Camera,
 * asks the media scanner to index it, and posts the outcome to MyHandler, which hides the loading
 * view and shows a result toast.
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

public class SupervisorUI extends AbsUI {

    @BindView(R.id.qr_code)
    ImageView mQrCode;
    @BindView(R.id.txt_qrCode_des)
    TextView mTxtQrCodeDes;


    @BindView(R.id.save_pic)
    TextView mSavePic;

    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder titleBuilder) {
        return titleBuilder
                .title("我的导师")
                .build();
    }

    @Override
    public int bindUILayout() {
        return R.layout.ui_supervisor;
    }

    /**
     * Filled in by onResourceReady and read by the save thread.
     */
    private Bitmap saveBitmap;
    /**
     * Created while the activity is constructed on the main thread, so results posted from the
     * save thread are handled there and may touch views.
     */
    final MyHandler handler = new MyHandler(this);

    @Override
    public void bindUIValue(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        //从缓存获取导师二维码
        UserInfo userInfo = KitSystem.getObj("signin_userinfo", UserInfo.class);
        // A missing sign-in record falls back to an empty URL instead of dereferencing null.
        String qrCodeUrl = null != userInfo ? userInfo.urlTeacher : "";
        GlideApp.with(this).load(qrCodeUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                mQrCode.setImageDrawable(resource);
                saveBitmap = KitBitmap.convert4Drawable(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
            }
        });
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.save_pic})
    void doThings(View view) {
        switch (view.getId()) {
            // Request code 100 is passed along, but the permission handler ignores it and reports
            // back only through granted() or denied().
            case R.id.save_pic: {
                //请求外部存储读写权限
                KitPermission.request(this, 100, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
            break;
            default: {
                Toast.hint("正在努力开发中");
            }
            break;
        }
    }

    @Granted
    public void granted() {
        //申请存储卡读写文件权限成功，保存二维码
        doSaveQRCode();
    }

    @Denied
    public void denied() {
        Toast.hint("你拒绝了文件读写权限 ");
    }

    /**
     * 保存二维码
     */
    private void doSaveQRCode() {
        uiLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The target folder is DCIM/Camera under external storage, where the system camera
                // also saves.
                File path = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator);
                //以格式化后的时间作文件名称前缀
                String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
                //拼接当前文件保存路径，命名规则和系统相册一致
                try {
                    path.mkdirs();
                    // mkdirs above ensures the folder exists. createTempFile puts random digits
                    // between the time-stamped prefix and .jpg, so two saves within one second
                    // still get distinct files.
                    File file = File.createTempFile(name, ".jpg", path);
                    boolean isSaveSuccessed = KitBitmap.save(saveBitmap, file);
                    //通知系统相册刷新
                    if (isSaveSuccessed) {
                        refreshSystemAlbum(file);
                    } else {
                        // A failed write deletes the file, so the gallery gets no broken image.
                        file.delete();
                    }
                    Message message = new Message();
                    message.what = 1;
                    Bundle data = new Bundle();
                    data.putBoolean("isSaveSuccessed", isSaveSuccessed);
                    message.setData(data);
                    handler.sendMessage(message);
                } catch (IOException e) {
                    // This message carries no data, so getBoolean in the handler falls back to
                    // false and the failure toast is shown.
                    handler.sendEmptyMessage(1);
                }
            }
        }).start();
    }

    /**
     * 通知系统相册刷新
     */
    private void refreshSystemAlbum(File file) {
        Intent intent = null;
        // From KitKat on, only this one file is scanned. Older releases are told that all of
        // external storage was remounted, which rescans it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            sendBroadcast(intent);
        } else {
            intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory()));
            sendBroadcast(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only drops the reference; the bitmap is not recycled here.
        if (null != saveBitmap && !saveBitmap.isRecycled()) {
            saveBitmap = null;
        }
    }

    /**
     * 二维码保存结果handler
     */
    static class MyHandler extends Handler {

        /**
         * A weak reference lets a finished activity be collected while a save result is still
         * queued, and a message arriving after that is ignored.
         */
        private final WeakReference<SupervisorUI> mActivity;

        public MyHandler(SupervisorUI activity) {
            mActivity = new WeakReference<SupervisorUI>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SupervisorUI activity = mActivity.get();
            if (null != activity) {
                activity.uiHide();
                Bundle data = msg.getData();
                if (data.getBoolean("isSaveSuccessed")) {
                    Toast.hint("保存成功！");
                } else {
                    Toast.hint("保存失败！");
                }
            }
        }
    }
}
