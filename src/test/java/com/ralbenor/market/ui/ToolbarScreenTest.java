/*
 * Checks a screen's shared toolbar and loading indicator, using the nickname editor opened with
 * type 1 and content "Tom". Each test starts its own gateway on a free port, points the
 * "market.gateway" property at it and signs in, and the gateway is stopped afterwards. This class
 * handles the gateway itself rather than extending GatewayTest.
 */
package com.ralbenor.market.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ralbenor.market.GatewayTest;
import com.ralbenor.market.R;
import com.ralbenor.market.ui.mine.ModifyMineDataDetailUI;

import gateway.Gateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The abs toolbar and loader of a screen, through the nickname editor. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarScreenTest {

    private Gateway gateway;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the gateway choose a free port, and url() then carries the real one.
        gateway = Gateway.start(0);
        // Set before any screen starts, so the app reads this gateway's address.
        System.setProperty("market.gateway", gateway.url());
        GatewayTest.signIn(GatewayTest.PHONE_A);
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    private ModifyMineDataDetailUI start() {
        // Type 1 selects the nickname editor, as the 修改昵称 title below confirms.
        Intent intent = new Intent().putExtra("type", 1).putExtra("content", "Tom");
        return Robolectric.buildActivity(ModifyMineDataDetailUI.class, intent).setup().get();
    }

    @Test
    public void titleShowsAndBackFinishes() {
        ModifyMineDataDetailUI ui = start();
        assertTrue(ui.hasToolbar());
        assertEquals("修改昵称", ui.getTitleView().getText().toString());
        // The content starts below the toolbar, not under it.
        int[] bar = new int[2];
        int[] field = new int[2];
        ui.getToolbar().getLocationInWindow(bar);
        ui.findViewById(R.id.new_nickname).getLocationInWindow(field);
        // Compares window y coordinates: the field's top must sit at or below the toolbar's bottom
        // edge.
        assertTrue(field[1] >= bar[1] + ui.getToolbar().getHeight());

        ui.getBackView().performClick();
        assertTrue(ui.isFinishing());
    }

    @Test
    public void loadingDisablesMenuUntilTheReply() throws Exception {
        ModifyMineDataDetailUI ui = start();
        ((EditText) ui.findViewById(R.id.new_nickname)).setText("Jerry");
        assertEquals("保存", ui.getMenuView().getText().toString());

        ui.getMenuView().performClick();
        // While the save request runs, the menu is disabled so it cannot be sent twice, and the
        // abs_load view shows.
        assertFalse(ui.getMenuView().isEnabled());
        assertEquals(View.VISIBLE, ui.findViewById(R.id.abs_load).getVisibility());

        // Up to 250 rounds of 20 ms, about five seconds, for the gateway reply; each round runs
        // due main-looper tasks, and the loop stops early once the screen finishes.
        for (int i = 0; i < 250 && !ui.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ui.getMenuView().isEnabled());
        assertEquals(View.GONE, ui.findViewById(R.id.abs_load).getVisibility());
        // The saved nickname goes back to the caller as "result_data".
        assertEquals("Jerry", shadowOf(ui).getResultIntent().getStringExtra("result_data"));
        // Idles once more so a toast still queued on the main looper is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }
}
