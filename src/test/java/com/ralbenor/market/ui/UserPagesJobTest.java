/*
 * Follows the user pages reached from PostFM: the signed-in user's own page with fans and follows,
 * a recommended user's page, a fan's page, and profile pages for a post's author and for oneself.
 * Each step taps a view, takes the started activity from next(), and settles pending loads before
 * reading lists. Labels and counts come from the gateway seed for user A.
 */
package com.ralbenor.market.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import abs.kit.KitSystem;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ralbenor.market.R;
import com.ralbenor.market.data.MatterItemBean;
import com.ralbenor.market.ui.mine.FansUI;
import com.ralbenor.market.ui.mine.MineAttentionUI;
import com.ralbenor.market.ui.mine.MineFansCenterUI;
import com.ralbenor.market.ui.mine.MineInfoUI;
import com.ralbenor.market.ui.mine.TaAttentionUI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The user pages, from PostFM's 个人主页 and 推荐 feed. */
public class UserPagesJobTest extends CommunityTest {

    /**
     * Casts the view to ViewPager and its adapter to FragmentPagerItemAdapter; any other type
     * throws ClassCastException.
     */
    private static FragmentPagerItemAdapter tabs(View pager) {
        return (FragmentPagerItemAdapter) ((ViewPager) pager).getAdapter();
    }

    @Test
    public void myPageMyFansMyFollowsAndAnotherUsersPages() throws Exception {
        signIn(PHONE_A);
        // The head icon opens the signed-in user's own MineInfoUI.
        openPostFM().getView().findViewById(R.id.post_head_icon).performClick();
        MineInfoUI me = (MineInfoUI) next();
        assertEquals("编辑资料", text(me, R.id.mine_edit_info));
        // Count and label share one TextView, split by a newline.
        assertEquals("11\n粉丝", text(me, R.id.mine_fs_num));
        assertEquals("喜欢", tabs(me.findViewById(R.id.pager)).getPageTitle(1));

        me.findViewById(R.id.mine_fs_num).performClick();
        assertEquals("我的粉丝", ((FansUI) next()).getTitleView().getText().toString());

        me.findViewById(R.id.mine_gz_num).performClick();
        MineAttentionUI follows = (MineAttentionUI) next();
        // Settles so the follow pages have loaded before the topic page's rows are counted.
        settle();
        FragmentPagerItemAdapter pages = tabs(follows.findViewById(R.id.pager));
        // On one's own follows screen the topic tab is at index 2, next to the user tabs.
        assertEquals("话题", pages.getPageTitle(2));
        assertEquals(3, ((TopicFM) pages.getPage(2)).rmRecyclerView().getChildCount());

        // A recommended user's page offers their follows and fans; a fan's page offers neither
        ((AblFM<?, ?>) pages.getPage(0)).rmRecyclerView().getChildAt(0).performClick();
        MineInfoUI other = (MineInfoUI) next();
        assertEquals("是否关注", text(other, R.id.mine_edit_info));
        other.findViewById(R.id.mine_gz_num).performClick();
        TaAttentionUI theirs = (TaAttentionUI) next();
        assertEquals("他的关注", theirs.getTitleView().getText().toString());
        // Another user's follows screen has two tabs, against the three-plus of one's own, which
        // holds a topic tab at index 2.
        assertEquals(2, tabs(theirs.findViewById(R.id.pager)).getCount());
        other.findViewById(R.id.mine_fs_num).performClick();
        FansUI fans = (FansUI) next();
        settle();
        assertEquals("他的粉丝", fans.getTitleView().getText().toString());
        fans.rmRecyclerView().getChildAt(0).performClick();
        MineInfoUI fan = (MineInfoUI) next();
        assertEquals("相互关注", text(fan, R.id.mine_edit_info));
        // On a fan's page both counters are tapped, yet no activity starts, as the null below
        // checks.
        fan.findViewById(R.id.mine_fs_num).performClick();
        fan.findViewById(R.id.mine_gz_num).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void profilesOfAPostsAuthorAndMine() throws Exception {
        signIn(PHONE_A);
        // A post of the 推荐 feed, stored as ClassifySecondUI stores its placeholder
        MatterItemBean.insert(new MatterItemBean());
        ViewPager pager = openPostFM().getView().findViewById(R.id.pager);
        pager.setCurrentItem(1, false);
        // Index 1 is the recommended tab.
        RecyclerView recommended = ((AblFM<?, ?>) tabs(pager).getPage(1)).rmRecyclerView();
        recommended.getChildAt(0).performClick();
        ProfileUI author = (ProfileUI) next();
        settle();
        // The author has posted nothing, so the profile shows its empty-state layout.
        assertTrue(author.findViewById(R.id.profile_load_layout).isShown());
        assertEquals("还没发布过素材哦", text(author, R.id.profile_load_message));
        assertEquals("转发", tabs(author.findViewById(R.id.profile_pager)).getPageTitle(2));

        // ProfileUI opened with the signed-in uid shows the own-profile empty message and a
        // button.
        ProfileUI mine = start(ProfileUI.class, new Intent().putExtra("uid", KitSystem.uid()));
        settle();
        assertEquals("发布您的第一个素材吧", text(mine, R.id.profile_load_message));
        mine.findViewById(R.id.profile_load_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The empty-state button here shows this toast after the looper idles.
        assertEquals("发布素材", ShadowToast.getTextOfLatestToast());

        // Even started with a null intent, the fans centre shows its title.
        assertEquals("我的粉丝", start(MineFansCenterUI.class, null).getTitleView().getText().toString());
    }
}
