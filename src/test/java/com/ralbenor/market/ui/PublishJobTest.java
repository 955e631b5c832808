/*
 * Follows publishing from PostFM into SendTopicUI. It covers the content-length errors, picking
 * pictures through the permission request and the system picker, their upload, the nine-picture
 * limit, and choosing or clearing a topic in AddTopicListUI. picture writes a blank PNG of the
 * given size to the app's cache and returns its file URI, so picks can be fed back as ClipData.
 * Each picker or topic result goes back through receiveResult with the intent the screen started,
 * which ties it to that request.
 */
package com.ralbenor.market.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbenor.market.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** PostFM → SendTopicUI: text checks, pictures picked, compressed and uploaded; AddTopicListUI's topic. */
public class PublishJobTest extends CommunityTest {

    private static Uri picture(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A blank RGB image; only its width and height matter for the grid and scaling checks.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return Uri.fromFile(file);
    }

    @Test
    public void writePickTwoPicturesAndChooseATopic() throws Exception {
        signIn(PHONE_A);
        PostFM post = openPostFM();
        post.getView().findViewById(R.id.send_topic_layout).performClick();
        SendTopicUI send = (SendTopicUI) next();

        EditText content = send.findViewById(R.id.send_topic_content);
        TextInputLayout layout = send.findViewById(R.id.send_topic_layout);
        content.setText("x");
        // Typing and then emptying the field brings up the error text, which states the
        // 500-character limit.
        content.setText("");
        assertEquals("输入内容在500字以内", layout.getError());
        // 501 copies of one character, one over the limit.
        content.setText(new String(new char[501]).replace('\0', '字'));
        assertTrue(layout.isErrorEnabled());
        content.setText("周末去海边自驾，风景很好");
        assertFalse(layout.isErrorEnabled());

        // The add tile asks for the permissions, then opens the picker
        RecyclerView grid = send.findViewById(R.id.send_topic_take_rv);
        // At first the grid's only cell is the add tile.
        grid.getChildAt(0).findViewById(R.id.item_add_default).performClick();
        String[] asked = shadowOf(send).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Three zero results, each PERMISSION_GRANTED, answer the request by hand; the picker
        // intent is read after this callback.
        send.onRequestPermissionsResult(0, asked, new int[]{0, 0, 0});
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        // Two pictures, 2000x1500 and 300x400; with the add tile after them the grid holds 3
        // items.
        ClipData picked = ClipData.newRawUri("", picture("a.png", 2000, 1500));
        picked.addItem(new ClipData.Item(picture("b.png", 300, 400)));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK, result);
        waitUntil(() -> grid.getAdapter().getItemCount() == 3);
        assertTrue(grid.getChildAt(2).findViewById(R.id.item_add_default).isShown());

        // Each compressed picture reached the gateway; the big one was scaled down to 1000x750
        waitUntil(() -> {
            // The uploads can finish after the grid updates, so the gateway's files are polled
            // until 2.jpg can be read.
            try {
                return ImageIO.read(new URL(gateway.url() + "/files/2.jpg")) != null;
            } catch (Exception e) {
                return false;
            }
        });
        // 2000x1500 becomes 1000 wide and 300x400 stays 300, so 1000 + 300 = 1300 whichever upload
        // was stored as 1.
        int[] widths = {ImageIO.read(new URL(gateway.url() + "/files/1.jpg")).getWidth(),
                ImageIO.read(new URL(gateway.url() + "/files/2.jpg")).getWidth()};
        assertEquals(1300, widths[0] + widths[1]);

        // The add tile again: the picker takes only the 7 the nine-picture limit leaves
        grid.getChildAt(2).findViewById(R.id.item_add_default).performClick();
        // Two pictures already in the grid leave 9 - 2 = 7 slots.
        send.onRequestPermissionsResult(0, asked, new int[]{0, 0, 0});
        picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        picked = ClipData.newRawUri("", picture("c.png", 30, 30));
        // c.png plus 1.png through 7.png makes eight picks, one more than the slots.
        for (int i = 1; i < 8; i++) {
            picked.addItem(new ClipData.Item(picture(i + ".png", 30, 30)));
        }
        result.setClipData(picked);
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK, result);
        // Once nine pictures fill the grid, its last cell is a picture instead of the add tile.
        waitUntil(() -> !grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.item_add_default).isShown());
        settle();
        // Nine items and no add tile left.
        assertEquals(9, grid.getAdapter().getItemCount());

        // A row of AddTopicListUI comes back as the chosen topic; its header as none
        TextView topic = send.findViewById(R.id.send_add_topic);
        topic.performClick();
        Activity topics = next();
        settle();
        RecyclerView rows = topics.findViewById(R.id.rm_recycler);
        // Child 0 is the list header, so child 1 is the first topic row.
        rows.getChildAt(1).performClick();
        assertTrue(topics.isFinishing());
        // The finished AddTopicListUI's result code and intent are handed back to SendTopicUI by
        // hand.
        shadowOf(send).receiveResult(topics.getIntent(), shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        assertEquals("已选话题", topic.getText().toString());
        // A chosen topic turns the label blue.
        assertEquals(Color.parseColor("#1E73F2"), topic.getCurrentTextColor());

        topic.performClick();
        topics = next();
        settle();
        ((RecyclerView) topics.findViewById(R.id.rm_recycler)).getChildAt(0).findViewById(R.id.header_topic_not).performClick();
        // Choosing no topic in the header puts the default label back.
        shadowOf(send).receiveResult(topics.getIntent(), shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        assertEquals("#  添加话题", topic.getText().toString());
    }
}
