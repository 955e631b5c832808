/*
 * Covers the message screens, both through MainUI's 消息 tab and by starting MessageUI and
 * MessageMatterDetailUI directly. The first test signs in and opens MainUI with the message extra,
 * then waits for the tab's fragment to list ten rows. It then shows the same stored messages in
 * MessageUI and sends the extra again to the running MainUI. The second test checks the titles,
 * the picture height and the clickable topic span of the detail screen.
 */
package com.ralbenor.market.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ralbenor.market.GatewayTest;
import com.ralbenor.market.R;
import com.ralbenor.market.ui.message.MessageMatterDetailUI;
import com.ralbenor.market.ui.message.MessageUI;
import com.ralbenor.market.view.MoreTextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The 消息 tab, which MainUI's "message" extra opens; the message screens nothing opens. */
public class MessageJobTest extends GatewayTest {

    @Test
    public void theMessageExtraOpensTheMessageTab() throws Exception {
        signIn(PHONE_A);
        // The value message under extra:item selects pager page 1, both when the activity is
        // created and through onNewIntent.
        Intent message = new Intent().putExtra("extra:item", "message");
        ActivityController<MainUI> main = Robolectric.buildActivity(MainUI.class, message).setup();
        ViewPager pager = main.get().findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        MessageFM fm = (MessageFM) ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(1);
        waitUntil(() -> fm.rmRecyclerView().getAdapter().getItemCount() == 10);
        // Extra idle time lets the RecyclerView lay out, because its children exist only after
        // layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TextView title = fm.rmRecyclerView().getChildAt(0).findViewById(R.id.message_title);
        assertEquals("活动通知", title.getText().toString());

        // The stored messages show in MessageUI too, each row bound for its category
        MessageUI fans = start(MessageUI.class, new Intent().putExtra(MessageUI.MessageUI_TYPE, 1));
        // Type 1 binds rows with the follow-back action, and the spaces around the label are part
        // of the expected text.
        TextView back = fans.rmRecyclerView().getChildAt(0).findViewById(R.id.operation_fans);
        assertEquals("  回粉  ", back.getText().toString());

        // MainUI is singleTask: a running one gets the extra through onNewIntent.
        pager.setCurrentItem(2, false);
        // Page 2 was selected just before this, so landing back on page 1 shows the new intent was
        // handled.
        main.newIntent(message);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void theMessageScreensWorkWhenStartedDirectly() throws Exception {
        // Type 5 gives the screen the title 系统通知.
        MessageUI system = start(MessageUI.class, new Intent().putExtra(MessageUI.MessageUI_TYPE, 5));
        assertEquals("系统通知", system.getTitleView().getText().toString());

        MessageMatterDetailUI detail = start(MessageMatterDetailUI.class, new Intent());
        assertEquals("素材详情", detail.getTitleView().getText().toString());
        // Its one 600x200 picture takes 3/4 of its width as height.
        RecyclerView pictures = detail.findViewById(R.id.common_item_rv);
        // 600 * 3 / 4 gives 450; the picture's 200-pixel height plays no part.
        assertEquals(450, pictures.getChildAt(0).getLayoutParams().height);

        TextView text = ((MoreTextView) detail.findViewById(R.id.common_item_content)).getTextView();
        ((Spanned) text.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(text);
        // Calling onClick on the first span stands in for a tap on #话题#: it toasts the clicked
        // text and starts TopicDetailsUI.
        assertEquals("点击内容：#话题#", ShadowToast.getTextOfLatestToast());
        assertTrue(next() instanceof TopicDetailsUI);
    }
}
