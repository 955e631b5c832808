/*
 * Screen for picking a topic to take part in, shown as a list with a header row. Loading only
 * waits one second and then reports success to the refresh layout. Tapping the header returns an
 * empty string and tapping any row returns a fixed label; both go through checkTopic, which hands
 * the text back as the screen's result and closes it.
 */
package com.ralbenor.market.ui;

import abs.ui.adapter.AbrItem;
import abs.view.Toolbar;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.ralbenor.market.R;
import com.ralbenor.market.data.Abs;
import com.ralbenor.market.data.MatterItemBean;

import java.util.List;

/**
 * 选择参与的话题
 */

public class AddTopicListUI extends AblUI<MatterItemBean, Abs<List<MatterItemBean>>> {

    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder bar) {
        return bar.title("参与话题").build();
    }

    @Override
    public void onRemoteDataAccess(int page, int limit) {

        // Whatever page and limit are, the only effect is that success() reaches the refresh
        // layout one second later, on the thread whose looper this Handler uses.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rmLayout().success();
            }
        }, 1000);
    }

    @Override
    public View bindHeadView() {
        View viewHeader = getLayoutInflater().inflate(R.layout.header_not_add_topic, null);
        viewHeader.findViewById(R.id.header_topic_not).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkTopic("");
            }
        });
        return viewHeader;
    }

    @Override
    public int bindItemLayout(int viewType) {
        return R.layout.item_add_topic_list;
    }

    @Override
    public void bindItemValue(AbrItem item, MatterItemBean bean) {
        // Only the row whose position is 1 shows the check mark; every other row hides it, so a
        // recycled row never keeps a stale mark.
        if (item.getPosition() == 1) {
            item.setVisibility(R.id.item_topic_check,View.VISIBLE);
        }else {
            item.setVisibility(R.id.item_topic_check,View.GONE);
        }
    }

    @Override
    public void onItemClick(View v, MatterItemBean bean, int position, boolean isLong) {
        checkTopic("已选话题");
    }

    /**
     * The caller receives result code 200 with the text under "extra:item": empty from the header,
     * the fixed label from a row.
     */
    private void checkTopic(String topic) {
        Intent intent = new Intent();
        intent.putExtra("extra:item", topic);
        setResult(200, intent);
        finish();
    }
}
