/*
 * Opens 推广明细 and checks each status tab's list against the gateway's orders. tab taps a tab, waits
 * until that tab's fragment holds the expected row count, lets the main looper run, then checks
 * the pager moved. texts reads one text view from each row currently laid out. The h1200dp
 * qualifier gives a tall screen so every row is laid out as a child.
 */
package com.ralbenor.market.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.annotation.Config;

/** 推广明细 from MineFM; each status tab lists the gateway's orders of that status. */
@Config(qualifiers = "h1200dp")
public class VipDetailsJobTest extends GatewayTest {

    /** The tab the user taps, once its first page has come. */
    private static MineVipDetailsFM tab(MineVipDetailsUI ui, int index, int rows) throws Exception {
        ((SmartTabLayout) ui.findViewById(R.id.tab)).getTabAt(index).performClick();
        ViewPager pager = ui.findViewById(R.id.pager);
        // The adapter keeps each tab's fragment, so the one for this index can be read back.
        MineVipDetailsFM fm = (MineVipDetailsFM) ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(index);
        waitUntil(() -> fm.rmRecyclerView().getAdapter().getItemCount() == rows);
        // Runs delayed main-looper work, such as the page change and layout, so the rows exist as
        // children before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(index, pager.getCurrentItem());
        return fm;
    }

    private static List<String> texts(MineVipDetailsFM fm, int id) {
        RecyclerView list = fm.rmRecyclerView();
        List<String> texts = new ArrayList<>();
        // Only laid-out children are read, so a short screen would drop rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void eachStatusTabListsThatStatusOnly() throws Exception {
        signIn(PHONE_A);
        MainUI main = start(MainUI.class, new Intent());
        waitUntil(() -> ((TextView) main.findViewById(R.id.user_name)).length() > 0);
        main.findViewById(R.id.mine_vip_detail).performClick();
        MineVipDetailsUI ui = (MineVipDetailsUI) next();

        // The first tab lists 6 rows, the 2 pending, 3 paid and 1 expired ones of the other tabs
        // together.
        assertEquals("周涛", texts(tab(ui, 0, 6), R.id.item_user_info).get(0));
        MineVipDetailsFM pending = tab(ui, 1, 2);
        assertEquals(Arrays.asList("周涛", "陈杰"), texts(pending, R.id.item_user_info));
        assertEquals(Arrays.asList("待入账", "待入账"), texts(pending, R.id.item_status_text));
        // Income is shown with two decimals after "收益 ￥ ".
        assertEquals("收益 ￥ 100.00", texts(pending, R.id.item_sale).get(0));
        MineVipDetailsFM paid = tab(ui, 2, 3);
        assertEquals(Arrays.asList("赵敏", "王强", "李娜"), texts(paid, R.id.item_user_info));
        assertEquals(Arrays.asList("已入账", "已入账", "已入账"), texts(paid, R.id.item_status_text));
        assertEquals(Arrays.asList("已失效"), texts(tab(ui, 3, 1), R.id.item_status_text));
    }

    @Test
    public void aStatusWithNoOrdersShowsTheEmptyText() throws Exception {
        // This customer has one pending order only.
        signIn("13800000003"); // one pending order only
        MineVipDetailsUI ui = start(MineVipDetailsUI.class, new Intent());
        tab(ui, 1, 1);
        // Zero rows: the wait holds as soon as the list is empty.
        MineVipDetailsFM paid = tab(ui, 2, 0);
        TextView tip = paid.getView().findViewById(R.id.abs_load_tip);
        // The empty tip may show after the count reaches zero, so it is waited for.
        waitUntil(tip::isShown);
        assertEquals("暂无任何订单", tip.getText().toString());
    }
}
