/*
 * Walks PostFM's topic tab: rows show each topic's follow state, a topic is followed directly and
 * unfollowed through a bottom sheet, and a topic's details page moves its title bar between
 * containers as it scrolls. It relies on inherited helpers such as openPostFM, text, settle and
 * next, and on the gateway's seeded topics, so every count and label asserted follows from that
 * seed.
 */
package com.ralbenor.market.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ralbenor.market.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** PostFM's 话题 tab (TopicFM from topicList), follow and unfollow, and TopicDetailsUI. */
public class TopicJobTest extends CommunityTest {

    /**
     * Joins a row's title, description and follow label with single spaces, so one string checks
     * the whole row, e.g. "自驾游 1人参与     共1条素材 + 关注".
     */
    private static String row(RecyclerView list, int index) {
        View row = list.getChildAt(index);
        return text(row.findViewById(R.id.item_topic_title)) + " " + text(row.findViewById(R.id.item_topic_dsc))
                + " " + text(row.findViewById(R.id.item_topic_attention));
    }

    @Test
    public void browseFollowUnfollowAndOpenATopic() throws Exception {
        signIn(PHONE_A);
        ViewPager pager = openPostFM().getView().findViewById(R.id.pager);
        // Index 2 is the topic tab, and false switches without animation so the page is in place
        // at once.
        pager.setCurrentItem(2, false);
        TopicFM topics = (TopicFM) ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(2);
        RecyclerView list = topics.rmRecyclerView();
        // Three seeded topics, the first already followed by the signed-in user.
        assertEquals(3, list.getChildCount());
        assertEquals("用车心得 2人参与     共1条素材 已关注", row(list, 0));
        assertEquals("自驾游 1人参与     共1条素材 + 关注", row(list, 1));

        // Tapping an unfollowed row's label follows at once, with no sheet.
        list.getChildAt(1).findViewById(R.id.item_topic_attention).performClick();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        // A followed topic offers 取消关注 in a sheet; choosing it reloads the list
        list.getChildAt(0).findViewById(R.id.item_topic_attention).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        GridView options = sheet.findViewById(R.id.select_dialog_grid);
        // Idles the main looper so the grid lays out its items before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("取消关注", text(options.getChildAt(0).findViewById(R.id.select_dialog_item_name)));
        // Choosing the first option unfollows; the sheet closes, and after settling the reloaded
        // list still has three rows.
        options.performItemClick(options.getChildAt(0), 0, 0);
        assertFalse(sheet.isShowing());
        assertEquals("取消关注:取消关注", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(3, list.getChildCount());

        // A row opens the topic page; its title bar pins once the banner has scrolled away
        list.getChildAt(2).performClick();
        TopicDetailsUI details = (TopicDetailsUI) next();
        // Settles so the details page's posts are loaded before they are read.
        settle();
        // Its posts show unfollowed and unliked
        View post = details.rmRecyclerView().getChildAt(0);
        assertEquals("+关注", text(post.findViewById(R.id.common_item_user_attention)));
        TextView like = post.findViewById(R.id.common_item_like);
        // An unliked post keeps this dark text colour on its like count.
        assertEquals(Color.parseColor("#121212"), like.getCurrentTextColor());

        View title = details.findViewById(R.id.topic_title_layout);
        details.findViewById(R.id.post_scroll).scrollTo(0, 400);
        // Scrolled past the banner, the title layout is moved into the floating suspension
        // container and is visible.
        assertSame(details.findViewById(R.id.post_suspension), title.getParent());
        assertTrue(title.isShown());
        details.findViewById(R.id.post_scroll).scrollTo(0, 0);
        // Back at the top it returns to the post container, where it is not shown.
        assertSame(details.findViewById(R.id.post_container), title.getParent());
        assertFalse(title.isShown());
    }
}
