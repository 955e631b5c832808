package com.ralbenor.market.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.ralbenor.market.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Customer service and mentor: the QR code of the stored user info, saved to DCIM/Camera. */
public class QrCodeJobTest extends SignedInTest {

    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");

    /** Opens the screen once the QR code (the gateway's 96 px picture) shows. */
    private static <T extends Activity> T open(Class<T> screen) throws Exception {
        T ui = start(screen, new Intent());
        ImageView qr = (ImageView) ui.findViewById(R.id.qr_code);
        waitUntil(() -> qr.getDrawable() != null && qr.getDrawable().getIntrinsicWidth() == 96);
        return ui;
    }

    /** The one picture saved in DCIM/Camera, as the gallery reads it. */
    private BitmapFactory.Options saved() throws Exception {
        File[] files = camera.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("JPEG_\\d{8}_\\d{6}_\\d*\\.jpg"));
        byte[] jpeg = Files.readAllBytes(files[0].toPath());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, size);
        return size;
    }

    @Test
    public void saveServiceQrAfterThePermission() throws Exception {
        signInAsMineFMDoes(PHONE_A);
        CustomerServiceUI ui = open(CustomerServiceUI.class);
        camera.mkdirs();

        ui.findViewById(R.id.save_pic).performClick();
        assertEquals(STORAGE.length, shadowOf(ui).getLastRequestedPermission().requestedPermissions.length);
        ui.onRequestPermissionsResult(100, STORAGE, new int[]{-1, -1});
        waitUntil(() -> "你拒绝了文件读写权限".equals(ShadowToast.getTextOfLatestToast()));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        assertEquals("保存成功！", tapForToast(ui, R.id.save_pic));
        assertEquals(96, saved().outWidth);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    /** With a file where the folder goes the save fails and the loading view goes away; without the folder it is made. */
    @Test
    public void saveMentorQr() throws Exception {
        signInAsMineFMDoes(PHONE_B);
        SupervisorUI ui = open(SupervisorUI.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);

        camera.getParentFile().mkdirs();
        assertTrue(camera.createNewFile());
        assertEquals("保存失败！", tapForToast(ui, R.id.save_pic));
        assertEquals(View.GONE, ui.findViewById(R.id.abs_load).getVisibility());

        assertTrue(camera.delete());
        assertEquals("保存成功！", tapForToast(ui, R.id.save_pic));
        assertEquals(96, saved().outHeight);
    }

    /** With no stored user no QR code loads: the save fails and leaves nothing for the gallery. */
    @Test
    public void aServiceQrThatDidNotLoadIsNotSaved() throws Exception {
        camera.mkdirs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        CustomerServiceUI ui = start(CustomerServiceUI.class, new Intent());
        assertEquals("保存失败！", tapForToast(ui, R.id.save_pic));
        assertEquals(0, camera.list().length);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }
}
