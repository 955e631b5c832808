/*
 * Tests MainUI's home tab against the gateway's ads and privilege grid: the pop-up ad, the banner,
 * grid items that open a web page, dial a number or share through WeChat, and the stored data
 * shown on a later visit. ShadowWeChat intercepts WeChat.web to record the link and the target
 * before calling the real method, and noShareYet clears those records before each test. home()
 * signs in, starts MainUI and waits until both the grid and the stored profile are ready. share()
 * then taps a grid item and a target on the sheet. One test prepends items to the gateway's seed
 * and restores it afterwards.
 */
package com.ralbenor.market.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import abs.Callback;
import abs.kit.KitSystem;
import abs.social.WeChat;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralbenor.market.GatewayTest;
import com.ralbenor.market.R;
import com.ralbenor.market.data.UserInfo;
import com.ralbenor.market.view.AdDialog;
import com.ralbenor.market.view.SelectDialog;

import gateway.Gateway;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** MainUI's home tab (HomeFM) against the gateway's ads, privileges and customers. */
@Config(shadows = HomeJobTest.ShadowWeChat.class, instrumentedPackages = "abs.social")
public class HomeJobTest extends GatewayTest {

    /** Notes what the app hands to WeChat, then lets the stand-in answer. */
    @Implements(WeChat.class)
    public static class ShadowWeChat {
        /**
         * Holds the last link passed to web; it is null until a share reaches WeChat.
         */
        static String url;
        /**
         * A Boolean rather than a boolean, so that null can mean no share has happened yet; true
         * means the timeline was the target.
         */
        static Boolean moments;
        @RealObject
        WeChat real;

        @Implementation
        public void web(String url, String thumb, String title, String des, boolean toTimeline, Callback callback) {
            ShadowWeChat.url = url;
            moments = toTimeline;
            // Calls the real method through the reflector, so the app's callback still runs just
            // as it would without the shadow.
            reflector(WeChatReflector.class, real).web(url, thumb, title, des, toTimeline, callback);
        }
    }

    @ForType(WeChat.class)
    interface WeChatReflector {
        @Direct
        void web(String url, String thumb, String title, String des, boolean toTimeline, Callback callback);
    }

    @Before
    public void noShareYet() {
        // Static fields outlive a single test, so each test starts with nothing recorded.
        ShadowWeChat.url = null;
        ShadowWeChat.moments = null;
    }

    /** MainUI for the customer, once the privilege grid (of the gateway's four items) has come. */
    private static RecyclerView home(String phone) throws Exception {
        // 4 is the number of items in the gateway's default grid.
        return home(phone, 4);
    }

    private static RecyclerView home(String phone, int items) throws Exception {
        signIn(phone);
        MainUI main = start(MainUI.class, new Intent());
        RecyclerView menu = main.findViewById(R.id.home_menu);
        // The grid from the gateway, and the profile MineFM stores (the share item reads it).
        waitUntil(() -> menu.getChildCount() == items && KitSystem.getObj(MineFM.USER_INFO, UserInfo.class) != null);
        return menu;
    }

    /** Taps the grid's share item, then the sheet's target (0 微信好友, 1 微信朋友圈); the sheet closes. */
    private static void share(RecyclerView menu, int item, int target) throws Exception {
        // The tap is expected to open a SelectDialog; the cast fails if some other dialog came
        // last.
        menu.getChildAt(item).performClick();
        SelectDialog sheet = (SelectDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        GridView grid = sheet.findViewById(R.id.select_dialog_grid);
        // The sheet's targets are filled in after it shows, hence the wait for two children.
        waitUntil(() -> grid.getChildCount() == 2);
        assertEquals(target == 0 ? "微信好友" : "微信朋友圈",
                ((TextView) grid.getChildAt(target).findViewById(R.id.select_dialog_item_name)).getText());
        grid.performItemClick(grid.getChildAt(target), target, target);
        waitUntil(() -> true);
        assertFalse(sheet.isShowing());
    }

    /**
     * Builds a grid item shaped like the gateway's privilege entries; the title also serves as the
     * id, so titles must differ.
     */
    private static JsonObject privilege(String title, String subject, String link) {
        JsonObject item = new JsonObject();
        item.addProperty("id", title);
        item.addProperty("typeCode", "privilege");
        item.addProperty("title", title);
        item.addProperty("subject", subject);
        item.addProperty("link", link);
        return item;
    }

    private static Intent started() {
        // Pops the next started intent, so each call consumes one intent and returns null once
        // none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String title(RecyclerView menu, int i) {
        return ((TextView) menu.getChildAt(i).findViewById(R.id.item_name)).getText().toString();
    }

    /** The pop-up ad the screen shows, null when it shows none or more than one. */
    private static AdDialog ad(MainUI main) {
        AdDialog ad = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AdDialog) ad = ad == null ? (AdDialog) f : null;
        }
        // Also null when the dialog has not been created or is not showing.
        return ad != null && ad.getDialog() != null && ad.getDialog().isShowing() ? ad : null;
    }

    private static ViewPager banner(MainUI main) {
        // The pager is the first child of the home_banner view.
        return (ViewPager) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0);
    }

    @Test
    public void popupBannerAndGridOpenTheirLinks() throws Exception {
        RecyclerView menu = home(PHONE_A);
        MainUI main = (MainUI) menu.getContext();
        // The pop-up ad: one page, whose tap opens the ad's link; 关闭 closes it.
        Dialog adDialog = ad(main).getDialog();
        ViewPager adPager = adDialog.findViewById(R.id.dialog_pager);
        assertEquals(1, adPager.getAdapter().getCount());
        adPager.getChildAt(0).performClick();
        // Because started() consumes the intent, each link check sees only the tap just made.
        assertEquals("https://html.example/sale", started().getStringExtra(WebUI.IN_URL));
        adDialog.findViewById(R.id.dialog_close).performClick();
        waitUntil(() -> !adDialog.isShowing());

        // The banner: three pages; the first opens its link, the third has none and does nothing.
        ViewPager banner = banner(main);
        assertEquals(3, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        assertEquals("https://html.example/spring", started().getStringExtra(WebUI.IN_URL));
        banner.setCurrentItem(2, false);
        waitUntil(() -> true);
        // Only the visible page is tapped: the child whose left edge matches the pager's scroll
        // position.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) banner.getChildAt(i).performClick();
        }
        // The third page has no link, so its tap started nothing.
        assertNull(started());

        // The grid, filled on the first run already: a web item opens its link.
        assertEquals("道路救援", title(menu, 0));
        assertEquals("会员商城", title(menu, 3));
        menu.getChildAt(2).performClick();
        assertEquals("https://html.example/maintain", started().getStringExtra(WebUI.IN_URL));

        // A later visit shows the stored banner and grid before the gateway answers.
        MainUI again = start(MainUI.class, new Intent());
        assertEquals(3, banner(again).getAdapter().getCount());
        assertEquals(4, ((RecyclerView) again.findViewById(R.id.home_menu)).getAdapter().getItemCount());
    }

    @Test
    public void popupShowsAgainAfterRotation() throws Exception {
        signIn(PHONE_A);
        ActivityController<MainUI> screen = Robolectric.buildActivity(MainUI.class, new Intent()).setup();
        waitUntil(() -> ad(screen.get()) != null);
        // recreate() destroys the screen and builds it again; the next wait then needs the ad on
        // the new copy.
        screen.recreate();
        // The re-created copy closes, and the new home page shows the ad once more
        waitUntil(() -> ad(screen.get()) != null);
        // There is still a single page, so the rebuild does not double the ad.
        assertEquals(1, ((ViewPager) ad(screen.get()).getDialog().findViewById(R.id.dialog_pager)).getAdapter().getCount());
    }

    @Test
    public void phoneItemOpensTheDiallerWithItsNumber() throws Exception {
        home(PHONE_A).getChildAt(0).performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }

    @Test
    public void shareItemSendsTheInvitationLinkToWeChat() throws Exception {
        RecyclerView menu = home(PHONE_A);
        // Target 0 is 微信好友 and target 1 is 微信朋友圈; moments must be true only for target 1.
        for (int target = 0; target < 2; target++) {
            share(menu, 1, target);
            assertEquals("https://share.example/invite?code=INV001", ShadowWeChat.url);
            assertEquals(target == 1, ShadowWeChat.moments);
            // WeChat answers that it is not installed; the app's share callback shows nothing.
            assertNull(ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void eachItemActsOnlyOnItsOwnSubject() throws Exception {
        // Reaches the gateway's private seed by reflection to change the privileges it serves.
        Field field = Gateway.class.getDeclaredField("seed");
        field.setAccessible(true);
        JsonObject seed = (JsonObject) field.get(gateway);
        JsonArray before = seed.getAsJsonArray("content"), content = new JsonArray();
        // This share item's link ends in an empty code, which the app completes with the same
        // invite code the default share item uses.
        content.add(privilege("车友俱乐部", "share", "https://share.example/club?code="));
        // This item has no subject and a number as its link; tapping it must neither dial nor
        // share.
        content.add(privilege("敬请期待", "", "4008009999"));
        // The two new items go first, so the default four move to positions 2 to 5 and the grid
        // holds six.
        content.addAll(before);
        seed.add("content", content);
        try {
            RecyclerView menu = home(PHONE_A, 6);
            assertEquals("敬请期待", title(menu, 1));
            menu.getChildAt(1).performClick();
            waitUntil(() -> true);
            // No activity starts and no share sheet opens: with an empty subject the tap does
            // nothing, even though the link looks like a phone number.
            assertNull(started());
            assertFalse(ShadowDialog.getLatestDialog() instanceof SelectDialog);

            share(menu, 0, 0);
            assertEquals("https://share.example/club?code=INV001", ShadowWeChat.url);
            assertEquals("邀请好友", title(menu, 3));
            // The default share item, now at position 3, still uses its own link.
            share(menu, 3, 0);
            assertEquals("https://share.example/invite?code=INV001", ShadowWeChat.url);
        } finally {
            // Puts the original array back even when an assertion fails, so later tests see the
            // default grid.
            seed.add("content", before);
        }
    }

    @Test
    public void vipGetsNoShareSheet() throws Exception {
        // For PHONE_B's customer the same share item opens no sheet, starts no share and starts no
        // activity.
        home(PHONE_B).getChildAt(1).performClick();
        waitUntil(() -> true);
        assertFalse(ShadowDialog.getLatestDialog() instanceof SelectDialog);
        assertNull(ShadowWeChat.url);
        assertNull(started());
    }
}
