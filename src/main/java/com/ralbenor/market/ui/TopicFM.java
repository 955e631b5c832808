/*
 * Lists topics from the remote topicList call. Each row shows a name, a participation and material
 * count, a logo and a follow button. Tapping a followed row's button stores its talkId and gives
 * the one-entry dialog its options. Choosing that option looks up the stored talkId in the local
 * database, sets isFollow to "0", writes the row back and refreshes the list. Tapping a row opens
 * TopicDetailsUI. talkId is the only state shared between the row listener and the dialog
 * listener, so it must be set by a button tap before the dialog option is chosen.
 */
package com.ralbenor.market.ui;

import abs.Api;
import abs.kit.KitIntent;
import abs.sqlite.query.From;
import abs.ui.adapter.AbrItem;
import abs.ui.decoration.RecyclerDivider;
import abs.view.rm.RMLoad;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbenor.market.MarketAsk;
import com.ralbenor.market.R;
import com.ralbenor.market.data.Abs;
import com.ralbenor.market.data.DialogBottomBean;
import com.ralbenor.market.data.TopicListItemBean;
import com.ralbenor.market.tools.image.ImagePicker;
import com.ralbenor.market.view.SelectDialog;

import java.util.ArrayList;
import java.util.List;

public class TopicFM extends AblFM<TopicListItemBean, Abs<List<TopicListItemBean>>> {

    /**
     * Written by a follow-button tap and read by the dialog callback.
     */
    private String talkId;
    private SelectDialog selectDialog;
    private List<DialogBottomBean> names = new ArrayList();

    @Override
    public void bindFMValue(View rootView, Bundle savedInstanceState) {
        super.bindFMValue(rootView, savedInstanceState);
        // The dialog offers a single option, whose title is also shown in the toast when it is
        // chosen.
        names.add(new DialogBottomBean("取消关注"));
        selectDialog = new SelectDialog(getUI(), R.style.transparentFrameWindowStyle,
                names, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(View v, int pos, DialogBottomBean  name) {
                Toast.makeText(getUI(), "取消关注:" + name.title, Toast.LENGTH_LONG).show();
                // If no stored row matches talkId, nothing is written and the list is not
                // refreshed.
                TopicListItemBean topicListItemBean = TopicListItemBean.get(From.where(TopicListItemBean.TALK_ID+"=?",talkId));
                if(null!=topicListItemBean){
                    topicListItemBean.isFollow = "0";
                    // The updated row is written back with isFollow "0", and refresh() reloads the
                    // list so the button text changes.
                    TopicListItemBean.insert(topicListItemBean);
                    refresh();
                }

            }
        });
    }

    @Override
    public RMLoad.ValueBuilder bindRMLayoutLoad(RMLoad.EmptyBuilder emptyBuilder) {
        // Text shown when the list has no items.
        return emptyBuilder.empty("暂无话题").build();
    }

    @Override
    public RecyclerView.ItemDecoration bindItemDecoration() {
        // A divider of size 30 in a light grey separates the rows.
        return RecyclerDivider.with(getUI()).color(Color.parseColor("#f5f5f5")).size(30).build();
    }

    @Override
    public void onRemoteDataAccess(int page, int pageSize) {
        // The request is passed an empty string and uses this fragment as its callback, so results
        // come back through AblFM's handling.
        Api.self(MarketAsk.class).topicList("").enqueue(this);
        List<TopicListItemBean> list = new ArrayList<TopicListItemBean>();

        TopicListItemBean topicListItemBean = new TopicListItemBean();
        topicListItemBean.talkId = "1";
        topicListItemBean.isFollow = "1";
        topicListItemBean.logo ="https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1568873261068&di=1c1891f133a2d6aaa26da280e8106254&imgtype=0&src=http%3A%2F%2Fimg4.duitang.com%2Fuploads%2Fitem%2F201507%2F29%2F20150729170308_jvr5u.thumb.700_0.jpeg";
        topicListItemBean.talkName = "#话题名称#";
        topicListItemBean.materialNum ="122";
        topicListItemBean.handInNum ="5228";
        list.add(topicListItemBean);

        TopicListItemBean topicListItemBean1 = new TopicListItemBean();
        topicListItemBean1.talkId = "2";
        topicListItemBean1.logo ="https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1568873261068&di=1c1891f133a2d6aaa26da280e8106254&imgtype=0&src=http%3A%2F%2Fimg4.duitang.com%2Fuploads%2Fitem%2F201507%2F29%2F20150729170308_jvr5u.thumb.700_0.jpeg";
        topicListItemBean1.talkName = "#话题名称#";
        topicListItemBean1.materialNum ="185";
        topicListItemBean1.handInNum ="5668";
        topicListItemBean1.isFollow = "0";
        list.add(topicListItemBean1);

    }

    @Override
    public void bindItemValue(AbrItem item, TopicListItemBean data) {
        item.setText(R.id.item_topic_title, data.talkName);
        // Example: handInNum "5228" and materialNum "122" give "5228人参与     共122条素材".
        item.setText(R.id.item_topic_dsc, data.handInNum + "人参与     共" + data.materialNum + "条素材");

        ImageView imageView = item.getView(R.id.item_topic_icon);
        ImagePicker.getInstance().imageProxy().displayImage(getUI(), data.logo, imageView, 0, 0);

        TextView textView = item.getView(R.id.item_topic_attention);
        // Only "1" counts as followed. "1" clears the selected state and "0" sets it. Any other
        // value keeps whatever selected state the reused view already had.
        textView.setText("1".equals(data.isFollow)? "已关注":"+ 关注");
        if ("1".equals(data.isFollow)) {
            textView.setSelected(false);
        } else if ("0".equals(data.isFollow)) {

            textView.setSelected(true);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A followed topic records its talkId for the dialog callback. An unfollowed one
                // only shows a toast.
                if ("1".equals(data.isFollow)) {
                    talkId = data.talkId;
                    selectDialog.notifyData(names);
                } else if ("0".equals(data.isFollow)) {

                    Toast.makeText(getUI(), "关注成功", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onItemClick(View itemView, TopicListItemBean data, int position, boolean isLongClick) {

        // Opens the same details screen for any row; no item data is passed.
        KitIntent.get(getUI()).activity(TopicDetailsUI.class);
    }

    @Override
    public int bindItemLayout(int viewType) {
        return R.layout.item_topic_list;
    }
}
