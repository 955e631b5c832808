/*
 * Drives the personal info editor end to end against the test gateway and checks that each edit
 * survives a fresh reopen. open reaches the editor either from SettingUI or directly, then waits
 * for the nickname so the rows are filled. The avatar step plays the album and the system crop
 * itself, writing the picked and cropped files with picture and save. pick turns the wheels of the
 * latest picker dialog, and edit runs the detail screen and hands its result back by hand. The
 * checks read both the reopened screen and the user info cached under "signin_userinfo".
 */
package com.ralbenor.market.ui.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import abs.kit.KitSystem;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ralbenor.market.R;
import com.ralbenor.market.data.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** SettingUI → 个人信息; each edit is kept by the gateway and shows again after reopening. */
public class ProfileJobTest extends SignedInTest {

    /**
     * With a screen to start from, taps its row and takes the activity that tap started; with
     * null, starts a fresh editor, so nothing is carried over from a screen already open.
     */
    private static ModifyMineDataUI open(Activity from) throws Exception {
        if (from != null) {
            from.findViewById(R.id.lin_modify_user_data).performClick();
        }
        ModifyMineDataUI ui = from != null ? (ModifyMineDataUI) next() : start(ModifyMineDataUI.class, new Intent());
        // A non-empty nickname is the sign that the user info has arrived and filled the rows.
        waitUntil(() -> text(ui, R.id.mine_nickname).length() > 0);
        return ui;
    }

    /** The picture a person picks: yellow with a red disc; the system crop keeps a 300 x 300 square of it. */
    private static Bitmap picture() {
        // At 400 x 300, the disc at (200, 150) with radius 100 spans x 100..300 and y 50..250, so
        // a 300 x 300 crop from x 50 keeps the whole disc.
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // The fill must come before the circle, or the yellow would paint over the disc.
        new Canvas(picture).drawColor(Color.YELLOW);
        new Canvas(picture).drawCircle(200, 150, 100, red);
        return picture;
    }

    private static void save(Bitmap bitmap, String path) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // The format follows the path's extension: ".png" gives PNG and anything else gives
            // JPEG; the quality of 90 only matters for JPEG.
            bitmap.compress(path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Turns the wheels of the picker shown to these values, then taps 确认. */
    private static void pick(int... values) throws Exception {
        // Acts on the newest dialog, so it must be called right after the tap that opened the
        // picker.
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        // The tree is flattened in pre-order, so wheels are met in layout order and values[0] goes
        // to the first visible wheel.
        collect(picker.getWindow().getDecorView(), views);
        int wheel = 0;
        for (View view : views) {
            // Hidden wheels are skipped, and wheels beyond the values given are left as they are;
            // pick(0, 2) on the address picker sets only two wheels.
            if (view instanceof NumberPicker && view.isShown() && wheel < values.length) {
                NumberPicker picked = (NumberPicker) view;
                int old = picked.getValue();
                picked.setValue(values[wheel++]);
                // NumberPicker.setValue does not notify the listener, so the listener is called by
                // hand with the old and new values, as a user scroll would do.
                shadowOf(picked).getOnValueChangeListener().onValueChange(picked, old, picked.getValue());
            }
        }
        for (View view : views) {
            // The confirm button is found by its text, and every view carrying that text is
            // clicked.
            if (view instanceof TextView && "确认".equals(((TextView) view).getText().toString())) {
                view.performClick();
            }
        }
    }

    private static void collect(View view, List<View> views) {
        views.add(view);
        // A view that is not a ViewGroup fails the loop test at once, so it only adds itself.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), views);
        }
    }

    /** Opens the editor for the row (nickname or introduction), types, saves, and hands the result back. */
    private static void edit(ModifyMineDataUI ui, int row, int field, String text) throws Exception {
        // The started-for-result request from this tap is consumed below, so edits must run one
        // after another.
        ui.findViewById(row).performClick();
        ModifyMineDataDetailUI detail = (ModifyMineDataDetailUI) next();
        type(detail, field, text);
        detail.getMenuView().performClick();
        waitUntil(detail::isFinishing);
        // Robolectric does not route a finished activity's result to its caller, so the detail
        // screen's code and intent are delivered by hand.
        shadowOf(ui).receiveResult(shadowOf(ui).getNextStartedActivityForResult().intent,
                shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
    }

    @Test
    public void editEveryFieldThenReopen() throws Exception {
        signInAsMineFMDoes(PHONE_A);
        ModifyMineDataUI ui = open(start(SettingUI.class, new Intent()));
        // The seed user's address as the editor first shows it.
        assertEquals("广东省 深圳市 南山区", text(ui, R.id.mine_address));

        // Avatar: the permission, the picker, the crop, the upload, then updateUserInfo with its URL.
        ui.findViewById(R.id.lin_thumb).performClick();
        String[] asked = shadowOf(ui).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.CAMERA));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Each result of 0 is PackageManager.PERMISSION_GRANTED; the callback is invoked directly
        // with them.
        ui.onRequestPermissionsResult(100, asked, new int[]{0, 0, 0});
        Intent album = shadowOf(ui).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // The .png name makes save write PNG.
        File picked = new File(ui.getCacheDir(), "picked.png");
        save(picture(), picked.getPath());
        shadowOf(ui).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(ui).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(picked), crop.getData());
        // The app chooses where the crop goes through EXTRA_OUTPUT, and the test writes the
        // cropped square there itself in place of the system crop.
        String cropped = ((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        save(Bitmap.createBitmap(picture(), 50, 0, 300, 300), cropped);
        shadowOf(ui).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The upload has gone through once the cached logo is no longer the seed avatar's URL.
        waitUntil(() -> !gateway.url().concat("/img/head_a.png").equals(KitSystem.getObj("signin_userinfo", UserInfo.class).logo));

        ui.findViewById(R.id.lin_gender).performClick();
        GridView genders = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.select_dialog_grid);
        // Position 2 is the third entry, which the row then shows as 女.
        genders.performItemClick(genders.getChildAt(2), 2, 2);
        waitUntil(() -> "女".equals(text(ui, R.id.mine_gender)));

        ui.findViewById(R.id.lin_birthday).performClick();
        // The month wheel counts from zero and the day wheel does not: values 4 and 1 show as 05
        // and 01.
        pick(1990, 4, 1);
        waitUntil(() -> "1990-05-01".equals(text(ui, R.id.mine_birthday)));

        ui.findViewById(R.id.lin_address).performClick();
        pick(0, 2); // 东莞市 has no districts
        // With no district, the address keeps a trailing space after the city.
        waitUntil(() -> "广东省 东莞市 ".equals(text(ui, R.id.mine_address)));
        ui.findViewById(R.id.lin_address).performClick();
        pick(1, 0, 1);
        waitUntil(() -> "北京市 北京市 朝阳区".equals(text(ui, R.id.mine_address)));

        edit(ui, R.id.lin_nickname, R.id.new_nickname, "小明同学");
        // The quotes and full-width punctuation check that the text makes the round trip
        // unchanged.
        edit(ui, R.id.lin_introduction, R.id.edt_introduction, "周末常去郊外\"自驾\"，喜欢研究各种车型。");

        ModifyMineDataUI again = open(null);
        assertEquals("小明同学", text(again, R.id.mine_nickname));
        assertEquals("周末常去郊外\"自驾\"，喜欢研究各种车型。", text(again, R.id.mine_introduction));
        assertEquals("女", text(again, R.id.mine_gender));
        assertEquals("1990-05-01", text(again, R.id.mine_birthday));
        assertEquals("北京市 北京市 朝阳区", text(again, R.id.mine_address));
        // The gateway serves the cropped square as the new avatar, and the cached user has it.
        String logo = KitSystem.getObj("signin_userinfo", UserInfo.class).logo;
        assertTrue(logo.startsWith(gateway.url() + "/files/"));
        // The avatar the gateway serves has exactly the bytes of the cropped file.
        assertArrayEquals(Files.readAllBytes(new File(cropped).toPath()), read(logo));
        assertEquals("小明同学", KitSystem.getObj("signin_userinfo", UserInfo.class).nickname);
    }

    private static byte[] read(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            // Copies one byte at a time until read returns -1 at the end of the stream.
            for (int b; (b = in.read()) >= 0; ) {
                out.write(b);
            }
        }
        return out.toByteArray();
    }

    /** The editor's checks: a blank nickname and a short introduction stay; a long one is cut; an emptied one shows the hint. */
    @Test
    public void detailChecks() throws Exception {
        signInAsMineFMDoes(PHONE_B);
        ModifyMineDataUI ui;
        // The gateway answers nothing while the test holds its lock: a row tapped before the user info opens nothing.
        synchronized (gateway) {
            // While the lock is held, the user info cannot arrive, so the row tap below must start
            // nothing.
            ui = start(ModifyMineDataUI.class, new Intent());
            ui.findViewById(R.id.lin_nickname).performClick();
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        // Once the lock is released, the info loads and the rows work.
        waitUntil(() -> text(ui, R.id.mine_nickname).length() > 0);

        ui.findViewById(R.id.lin_nickname).performClick();
        ModifyMineDataDetailUI nickname = (ModifyMineDataDetailUI) next();
        // Blank spaces count as empty: the save is refused with a toast and the screen stays open.
        type(nickname, R.id.new_nickname, "   ");
        assertEquals("昵称不能为空", tapForToast(nickname, R.id.abs_toolbar_button_menu));
        assertFalse(nickname.isFinishing());

        ui.findViewById(R.id.lin_introduction).performClick();
        ModifyMineDataDetailUI intro = (ModifyMineDataDetailUI) next();
        assertEquals("100", text(intro, R.id.txt_num));
        type(intro, R.id.edt_introduction, "太短了");
        // The counter shows 100 minus the length: 3 characters give 97.
        assertEquals("97", text(intro, R.id.txt_num));
        assertEquals("简介内容为10-100文字", tapForToast(intro, R.id.abs_toolbar_button_menu));
        assertFalse(intro.isFinishing());
        // 120 NUL characters turned into 好 go over the limit; the field keeps 100 and the counter
        // reaches 0.
        type(intro, R.id.edt_introduction, new String(new char[120]).replace('\0', '好'));
        assertEquals(100, text(intro, R.id.edt_introduction).length());
        assertEquals("0", text(intro, R.id.txt_num));

        // Exactly ten characters, the lower bound, are accepted.
        edit(ui, R.id.lin_introduction, R.id.edt_introduction, "一二三四五六七八九十");
        edit(ui, R.id.lin_introduction, R.id.edt_introduction, "");
        // An emptied introduction is saved, and after a reopen the row falls back to the
        // user_introduction string.
        assertEquals(ui.getString(R.string.user_introduction), text(open(null), R.id.mine_introduction));
    }
}
