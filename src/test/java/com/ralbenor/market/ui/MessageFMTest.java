package com.ralbenor.market.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import abs.ui.AbsUI;
import abs.view.Toolbar;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ralbenor.market.R;
import com.ralbenor.market.GatewayTest;

import gateway.Gateway;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MessageFM's pages against the gateway replacement: 12 messages of customer 10001, 10 a page. */
@RunWith(RobolectricTestRunner.class)
public class MessageFMTest {

    /** A bare screen for the fragment, as MainUI hosts it in its 消息 tab. */
    public static class Host extends AbsUI {
        @Override
        public int bindUILayout() {
            return R.layout.recycler;
        }

        @Override
        public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder builder) {
            return null;
        }

        @Override
        public void bindUIValue(Bundle instance) {
        }
    }

    private Gateway gateway;

    @Before
    public void setUp() throws Exception {
        gateway = Gateway.start(0);
        System.setProperty("market.gateway", gateway.url());
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    private MessageFM open(String phone) throws Exception {
        GatewayTest.signIn(phone);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MessageFM fm = new MessageFM();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fm).commitNow();
        return fm;
    }

    /** Runs the main looper, its clock too, until the list holds count rows, or 5 s pass. */
    private static RecyclerView rows(MessageFM fm, int count) throws InterruptedException {
        RecyclerView list = fm.rmRecyclerView();
        for (int i = 0; i < 250 && list.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return list;
    }

    private static String title(RecyclerView list, int index) {
        return ((TextView) list.getChildAt(index).findViewById(R.id.message_title)).getText().toString();
    }

    /** A finger drags the list from fromY to toY. */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x,
                    fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, toY, 0));
    }

    @Test
    public void firstPageThenMoreThenRefresh() throws Exception {
        MessageFM fm = open(GatewayTest.PHONE_A);
        RecyclerView list = rows(fm, 10);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("活动通知", title(list, 0));
        assertEquals("2024-03-05 10:30", ((TextView) list.getChildAt(0).findViewById(R.id.message_time)).getText().toString());

        // Pushed up past its end, the list asks for page 2 and appends its two rows.
        list.scrollToPosition(9);
        rows(fm, 10);
        drag(list, list.getHeight() - 10, 10);
        assertEquals(12, rows(fm, 12).getAdapter().getItemCount());

        // Pushed up again past the short last page, it asks for page 3, which is empty: no row twice.
        drag(list, list.getHeight() - 10, 10);
        View foot = fm.rmLayout().getChildAt(fm.rmLayout().getChildCount() - 2); // "正在加载..."
        assertTrue(foot.isShown());
        for (int i = 0; i < 250 && foot.isShown(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(12, list.getAdapter().getItemCount());

        // Pulled down from its top, it asks for page 1 again, which replaces the cached rows.
        list.scrollToPosition(0);
        rows(fm, 12);
        drag(list, 10, list.getHeight() - 10);
        assertEquals(10, rows(fm, 10).getAdapter().getItemCount());
        assertEquals("活动通知", title(list, 0));
    }

    @Test
    public void noMessagesShowsTheEmptyText() throws Exception {
        MessageFM fm = open("13800000003");
        TextView tip = (TextView) fm.getView().findViewById(R.id.abs_load_tip);
        for (int i = 0; i < 250 && !tip.isShown(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(0, fm.rmRecyclerView().getAdapter().getItemCount());
        assertTrue(tip.isShown());
        assertEquals("暂无任何消息", tip.getText().toString());
    }
}
