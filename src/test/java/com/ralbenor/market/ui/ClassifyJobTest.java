package com.ralbenor.market.ui;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.ralbenor.market.R;
import com.ralbenor.market.view.MoreTextView;

import org.junit.Test;

/** ClassifyUI from PostFM, and ClassifySecondUI, which its (empty) grid would open, started directly. */
public class ClassifyJobTest extends CommunityTest {

    @Test
    public void categoriesStayEmptyAndTheSecondPageListsItsPosts() throws Exception {
        signIn(PHONE_A);
        openPostFM().getView().findViewById(R.id.post_send_topic).performClick();
        ClassifyUI classify = (ClassifyUI) next();
        settle();
        // The code keeps neither the scType reply nor the asset, so both lists stay empty
        assertEquals(0, ((ListView) classify.findViewById(R.id.lv_menu)).getAdapter().getCount());
        assertEquals(0, ((ListView) classify.findViewById(R.id.lv_home)).getAdapter().getCount());

        ClassifySecondUI second = start(ClassifySecondUI.class, null);
        settle();
        RecyclerView list = second.rmRecyclerView();
        // Each load stores its placeholder post in place of the last; the list shows every stored post
        int shown = list.getAdapter().getItemCount();
        second.refresh();
        settle();
        assertEquals(shown, list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            MoreTextView content = row.findViewById(R.id.common_item_content);
            assertEquals("#话题#", content.getTextView().getText().toString().substring(0, 4));
            RecyclerView pictures = row.findViewById(R.id.common_item_rv);
            assertEquals(450, pictures.getChildAt(0).getLayoutParams().height);
            assertEquals(1, pictures.getItemDecorationCount());
        }
    }
}
