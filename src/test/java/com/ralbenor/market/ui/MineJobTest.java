/*
 * Checks MainUI's 我的 tab for customers of four grades: LEADER, VIP, MEMBER and AGENT. The mine
 * helper signs in, starts MainUI, opens the third tab and waits for both the nickname and today's
 * sales figure. The text and shown helpers then read what each grade displays. Other tests copy
 * the invitation link, copy before any profile has arrived and leave while the gateway is held,
 * and open the sales-performance page.
 */
package com.ralbenor.market.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import abs.kit.KitSystem;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ralbenor.market.GatewayTest;
import com.ralbenor.market.R;
import com.ralbenor.market.data.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** MainUI's 我的 tab (MineFM) with the seed's customers of each grade. */
public class MineJobTest extends GatewayTest {

    /** MainUI on the 我的 tab, once the customer's profile and today's figures have come. */
    private static MainUI mine(String phone, String nickname) throws Exception {
        signIn(phone);
        MainUI main = start(MainUI.class, new Intent());
        ((SmartTabLayout) main.findViewById(R.id.tab)).getTabAt(2).performClick();
        // Tab index 2 is 我的. Both conditions are awaited, so assertions on either the profile or
        // today's figures run only after that data is on screen.
        waitUntil(() -> text(main, R.id.user_name).equals(nickname)
                && !text(main, R.id.mine_yj_sale).isEmpty());
        return main;
    }

    private static String text(MainUI main, int id) {
        // Reads a view's text, so each label is compared including its line break and caption.
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * isShown also requires every ancestor to be visible, so a part inside a hidden parent counts
     * as hidden.
     */
    private static boolean shown(MainUI main, int id) {
        return main.findViewById(id).isShown();
    }

    @Test
    public void leaderSeesProfileBalancesAndTodaysFigures() throws Exception {
        MainUI main = mine(PHONE_A, "张晓明");
        assertEquals("INV001", text(main, R.id.mine_recommendation_code));
        assertEquals("升级运营商，组建您的团队", text(main, R.id.mine_grade_hint_text));
        // Each figure is shown with two decimals, then a line break and its caption, e.g. 1700.00
        // above 可提现余额.
        assertEquals("1700.00\n可提现余额", text(main, R.id.mine_sy_balance));
        assertEquals("2100.00\n待入账收益", text(main, R.id.mine_sy_wait));
        assertEquals("3800.00\n累计收益", text(main, R.id.mine_sy_total));
        assertEquals("399.00\n今日销售额", text(main, R.id.mine_yj_sale));
        assertEquals("100.00\n今日省赚额", text(main, R.id.mine_yj_total_money));
        assertEquals("1\n今日成交数", text(main, R.id.mine_yj_today_sum));
        // A LEADER sees every part checked here: badge, upgrade, copy, the performance link and
        // team fans.
        assertTrue(shown(main, R.id.mine_vip) && shown(main, R.id.user_update_grade) && shown(main, R.id.txt_copy));
        assertTrue(shown(main, R.id.mine_yj_look_total) && shown(main, R.id.mine_vip_fans));
        // The profile is also stored under MineFM.USER_INFO, and for this customer its gradeType
        // is LEADER.
        assertEquals("LEADER", KitSystem.getObj(MineFM.USER_INFO, UserInfo.class).gradeType);
    }

    @Test
    public void gradeDecidesTheBadgeUpgradeAndTeamParts() throws Exception {
        // VIP: code masked, no copy, no team; badge and upgrade shown.
        MainUI main = mine(PHONE_B, "李娜");
        // For VIP and for the MEMBER below, the code reads as six asterisks.
        assertEquals("******", text(main, R.id.mine_recommendation_code));
        assertEquals("60.00\n可提现余额", text(main, R.id.mine_sy_balance));
        assertFalse(shown(main, R.id.txt_copy) || shown(main, R.id.mine_vip_fans) || shown(main, R.id.mine_yj_look_total));
        assertTrue(shown(main, R.id.mine_vip) && shown(main, R.id.user_update_grade));
        // MEMBER: as VIP, but neither badge nor upgrade.
        main = mine("13800000005", "陈杰");
        assertEquals("******", text(main, R.id.mine_recommendation_code));
        assertFalse(shown(main, R.id.mine_vip) || shown(main, R.id.user_update_grade) || shown(main, R.id.txt_copy));
        // AGENT: code, copy and team shown; no upgrade.
        main = mine("13800000006", "刘洋");
        assertEquals("INV006", text(main, R.id.mine_recommendation_code));
        assertTrue(shown(main, R.id.mine_vip) && shown(main, R.id.txt_copy) && shown(main, R.id.mine_vip_fans));
        assertFalse(shown(main, R.id.user_update_grade));
    }

    @Test
    public void copyPutsTheInvitationLinkOnTheClipboard() throws Exception {
        MainUI main = mine(PHONE_A, "张晓明");
        main.findViewById(R.id.txt_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link carries the customer's invitation code INV001.
        assertEquals("https://share.example/invite?code=INV001", clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals("邀请码已复制", ShadowToast.getTextOfLatestToast());
    }

    /** The gateway answers nothing while the test holds its lock: copy before the profile, then leave. */
    @Test
    public void copyBeforeTheProfileComesAndLeaveBeforeTheReplies() throws Exception {
        signIn(PHONE_A);
        // While the lock is held, copying fails with 未生成分享链接 because no link exists yet, and the
        // activity is then finished and destroyed.
        synchronized (gateway) {
            ActivityController<MainUI> main = Robolectric.buildActivity(MainUI.class, new Intent()).setup();
            main.get().findViewById(R.id.txt_copy).performClick();
            assertEquals("未生成分享链接", ShadowToast.getTextOfLatestToast());
            main.get().finish();
            main.pause().stop().destroy();
        }
        // Once the lock is released the pending replies still arrive, and the profile is stored
        // even though its screen is gone.
        waitUntil(() -> KitSystem.getObj(MineFM.USER_INFO, UserInfo.class) != null);
    }

    @Test
    public void salesPerformanceOpensTheCustomersPage() throws Exception {
        MainUI main = mine(PHONE_A, "张晓明");
        main.findViewById(R.id.mine_yj_look_total).performClick();
        // The customerId in the loaded address is 10001, the signed-in customer's id.
        assertEquals("https://web.shop.example/achievement?customerId=10001", PagesJobTest.loaded(next()));
    }
}
