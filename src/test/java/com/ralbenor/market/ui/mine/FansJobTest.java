/*
 * Tests the fans list reached from MineFM: both fan tabs list their rows, tapping a fan opens a
 * pop-up with figures, and a leader's invite link can be copied while VIP and member fans have
 * their figures masked. tab switches tab and waits for the expected row count, names reads the
 * laid-out nicknames, and popup taps a row and returns the showing pop-up's content. Names and
 * sums come from the gateway seed for customer A.
 */
package com.ralbenor.market.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ralbenor.market.GatewayTest;
import com.ralbenor.market.R;
import com.ralbenor.market.ui.MainUI;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 我的粉丝 from MineFM; level-1 and level-2 fans of customer A, a fan's pop-up and link. */
public class FansJobTest extends GatewayTest {

    /**
     * Clicks the tab, waits until the adapter reports exactly rows items, then advances the main
     * looper 500 ms so the rows are laid out before they are read.
     */
    private static MineFansFM tab(MineFansUI ui, int index, int rows) throws Exception {
        ((SmartTabLayout) ui.findViewById(R.id.tab)).getTabAt(index).performClick();
        ViewPager pager = ui.findViewById(R.id.pager);
        MineFansFM fm = (MineFansFM) ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(index);
        waitUntil(() -> fm.rmRecyclerView().getAdapter().getItemCount() == rows);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return fm;
    }

    /**
     * Reads only children currently laid out, so rows off screen are left out.
     */
    private static List<String> names(MineFansFM fm) {
        RecyclerView list = fm.rmRecyclerView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.item_fans_nickname)).getText().toString());
        }
        return names;
    }

    /** Taps the fan's row: the pop-up it shows. */
    private static View popup(MineFansFM fm, int row) {
        fm.rmRecyclerView().getChildAt(row).performClick();
        // Takes the application's latest popup window, so it must be the one this tap opened.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void bothLevelsListedAndALeadersLinkCopied() throws Exception {
        signIn(PHONE_A);
        MainUI main = start(MainUI.class, new Intent());
        // A non-empty user name shows MainUI has loaded the profile before the fans entry is
        // tapped.
        waitUntil(() -> ((TextView) main.findViewById(R.id.user_name)).length() > 0);
        main.findViewById(R.id.mine_vip_fans).performClick();
        MineFansUI ui = (MineFansUI) next();

        MineFansFM first = tab(ui, 0, 2);
        assertEquals(Arrays.asList("李娜", "王强"), names(first));
        // The second row's sales total shows with two decimals and the 元 unit.
        assertEquals("销售额：150000.00元", text(first.rmRecyclerView().getChildAt(1), R.id.item_fans_total));
        View pop = popup(first, 1); // 王强, a LEADER: his figures, code and link
        assertEquals("INV003", text(pop, R.id.mine_recommendation_code));
        // Only the label after the newline is checked; the figure before it is not asserted.
        assertTrue(text(pop, R.id.dialog_sy).endsWith("\n本月预估收益")); // his order is 2 days old
        assertEquals("1000.00\n累计收益", text(pop, R.id.dialog_total_sy));
        pop.findViewById(R.id.dialog_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) ui.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the link carrying the leader's code on the clipboard and toasts.
        assertEquals("https://share.example/invite?code=INV003", clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals("邀请码已复制", ShadowToast.getTextOfLatestToast());

        // The second tab lists two other fans.
        assertEquals(Arrays.asList("陈杰", "赵敏"), names(tab(ui, 1, 2)));
    }

    @Test
    public void vipAndMemberFansFiguresAreMaskedAndClosingUndimsTheScreen() throws Exception {
        signIn(PHONE_A);
        MineFansUI ui = start(MineFansUI.class, new Intent());
        View pop = popup(tab(ui, 0, 2), 0); // 李娜, a VIP
        assertEquals("李娜", text(pop, R.id.dialog_name));
        // A VIP fan's code is masked, the monthly estimate is "--", and no copy button shows.
        assertEquals("******", text(pop, R.id.mine_recommendation_code));
        assertEquals("--\n本月预估收益", text(pop, R.id.dialog_sy));
        assertFalse(pop.findViewById(R.id.dialog_copy).isShown());
        // The window is dimmed to alpha 0.6 while the pop-up shows; closing it restores 1.
        assertEquals(0.6f, ui.getWindow().getAttributes().alpha, 0);

        pop.findViewById(R.id.dialog_close).performClick();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals(1f, ui.getWindow().getAttributes().alpha, 0);

        pop = popup(tab(ui, 1, 2), 0); // 陈杰, a MEMBER
        // A member fan is masked the same way, with "--" for the total.
        assertEquals("******", text(pop, R.id.mine_recommendation_code));
        assertEquals("--\n累计收益", text(pop, R.id.dialog_total_sy));
        assertFalse(pop.findViewById(R.id.dialog_copy).isShown());
    }
}
