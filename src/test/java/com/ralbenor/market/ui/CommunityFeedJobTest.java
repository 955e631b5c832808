/*
 * Drives PostFM's feeds in a bare host. The first test reads the first post of the 关注 feed, folds
 * and unfolds its long text, reloads the page, selects a circle on the 推荐 page and follows the
 * post's topic link. The second test likes, unlikes, follows and shares that post. page() switches
 * the pager and returns the fragment at a position, and firstPost() reads row 1 of that page's
 * list, so after each refresh it returns the newly bound row. Native graphics and a fixed screen
 * size make the text heights measurable.
 */
package com.ralbenor.market.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ralbenor.market.R;
import com.ralbenor.market.view.MoreTextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The feeds of PostFM and reacting to a post; text is measured as drawn, so graphics are native. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommunityFeedJobTest extends CommunityTest {

    /**
     * Moves to the page without animation so that it is the current page, then asks the pager's
     * adapter for the fragment at that position.
     */
    private static AblFM<?, ?> page(PostFM post, int position) {
        ViewPager pager = post.getView().findViewById(R.id.pager);
        pager.setCurrentItem(position, false);
        return (AblFM<?, ?>) ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(position);
    }

    /** The first post of the 关注 feed (row 0 is the header of avatars). */
    private static View firstPost(PostFM post) {
        // Row 1 is looked up on every call, so after a reload this returns the row that was just
        // bound rather than a stale one.
        return page(post, 0).rmRecyclerView().getChildAt(1);
    }

    @Test
    public void browseTheFeedsExpandAPostAndOpenItsTopic() throws Exception {
        signIn(PHONE_A);
        PostFM post = openPostFM();
        View row = firstPost(post);
        assertEquals("发布者名称", text(row.findViewById(R.id.common_item_user_name)));
        assertEquals("+关注", text(row.findViewById(R.id.common_item_user_attention)));

        // The long text is collapsed to three lines; 显示全文 unfolds it and 隐藏 folds it again
        MoreTextView more = row.findViewById(R.id.common_item_content);
        // The toggle label is MoreTextView's second child.
        TextView toggle = (TextView) more.getChildAt(1);
        int collapsed = more.getTextView().getHeight();
        // Collapsed, the text is exactly three line heights tall, with nothing added for padding.
        assertEquals(more.getTextView().getLineHeight() * 3, collapsed);
        more.performClick();
        settle();
        assertEquals("隐藏", text(toggle));
        // Expanded, the text must be more than twice the collapsed height, which is over six
        // lines.
        assertTrue(more.getTextView().getHeight() > collapsed * 2);
        more.performClick();
        settle();
        assertEquals("显示全文", text(toggle));
        assertEquals(collapsed, more.getTextView().getHeight());

        // Reloaded twice, a post's pictures keep one divider between them
        page(post, 0).refresh();
        settle();
        page(post, 0).refresh();
        settle();
        RecyclerView pictures = firstPost(post).findViewById(R.id.common_item_rv);
        // After two reloads the nested picture list still holds two items and a single item
        // decoration, so binding the row again does not stack dividers.
        assertEquals(2, pictures.getAdapter().getItemCount());
        assertEquals(1, pictures.getItemDecorationCount());

        // 推荐: the circles row holds the gateway's groups; a tap selects one
        RecyclerView circles = page(post, 1).getView().findViewById(R.id.post_tab);
        // The circles row fills asynchronously, so the test waits for all three children before
        // tapping the second one.
        waitUntil(() -> circles.getChildCount() == 3);
        circles.getChildAt(1).performClick();
        // Runs what the click queued on the main looper before the selection is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(circles.getChildAt(1).isSelected());
        assertFalse(circles.getChildAt(0).isSelected());

        // The topic at the head of a post opens the topic page
        Spanned content = (Spanned) more.getTextView().getText();
        assertTrue(content.toString().startsWith("# 我的话题我做主 #"));
        // Calling the first clickable span's onClick mimics a tap on the topic text at the head of
        // the post.
        content.getSpans(0, content.length(), ClickableSpan.class)[0].onClick(more.getTextView());
        assertEquals("点击内容：# 我的话题我做主 #", ShadowToast.getTextOfLatestToast());
        assertTrue(next() instanceof TopicDetailsUI);

        // Leaving the feeds within a second of a reload drops that reload
        page(post, 0).refresh();
        // The fragment is removed right after a reload and the looper is then run; the test passes
        // as long as that dropped reload raises nothing.
        post.getFragmentManager().beginTransaction().remove(post).commitNow();
        settle();
    }

    private static String goodView() {
        // Reads the most recent popup the app showed; its first child holds the floating label.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return text(((ViewGroup) popup.getContentView()).getChildAt(0));
    }

    @Test
    public void likeTwiceFollowAndShare() throws Exception {
        signIn(PHONE_A);
        View row = firstPost(openPostFM());
        TextView like = row.findViewById(R.id.common_item_like);
        // The first post starts out liked, so its count is drawn in the liked colour.
        assertEquals("8552", text(like));
        assertEquals(Color.parseColor("#E64340"), like.getCurrentTextColor());

        // A liked post is unliked ("-1"), then liked again (the "+1" picture); the count follows
        like.performClick();
        // Unliking floats "-1", switches to the plain colour and lowers the count by one, from
        // 8552 to 8551.
        assertEquals("-1", goodView());
        assertEquals(Color.parseColor("#121212"), like.getCurrentTextColor());
        assertEquals("8551", text(like));
        settle();
        like.performClick();
        // Liking again floats a picture whose label text is empty, and restores both the colour
        // and 8552.
        assertEquals("", goodView());
        assertEquals(Color.parseColor("#E64340"), like.getCurrentTextColor());
        assertEquals("8552", text(like));

        row.findViewById(R.id.common_item_user_attention).performClick();
        assertEquals("关注", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.common_item_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("转发至", text(sheet.findViewById(R.id.select_dialog_title)));
        GridView targets = sheet.findViewById(R.id.select_dialog_grid);
        // The share targets appear in the grid only after the main looper runs.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, targets.getChildCount());
        // Position 1 of the three targets is the moments target, which the toast names.
        targets.performItemClick(targets.getChildAt(1), 1, 1);
        assertEquals("分享页面：微信朋友圈", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
    }
}
