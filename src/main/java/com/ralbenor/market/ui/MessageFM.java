/*
 * Message tab showing a paged list of system messages, ten per page. onRemoteDataAccess requests a
 * page for the current user and passes the reply back to this fragment. Items have no click action
 * and are separated by a transparent divider of size 1. An empty list shows an icon with the
 * no-messages text.
 */
package com.ralbenor.market.ui;

import abs.Api;
import abs.kit.KitSystem;
import abs.ui.adapter.AbrItem;
import abs.ui.decoration.RecyclerDivider;
import abs.view.rm.RMLoad;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbenor.market.MarketAsk;
import com.ralbenor.market.R;
import com.ralbenor.market.data.Abs;
import com.ralbenor.market.data.Message;

import java.util.List;

public class MessageFM extends AblFM<Message, Abs<List<Message>>> {

    @Override
    public int bindFMLayout() {
        return R.layout.fm_message_v2;
    }

    @Override
    public int bindItemLayout(int viewType) {
        return R.layout.list_item_message_system;
    }

    @Override
    public int bindPageSize() {
        return 10;
    }

    @Override
    public void bindItemValue(AbrItem item, Message data) {
        // Cuts the last three characters from createTime, e.g. a 19-character string keeps its
        // first 16. createTime must be non-null and at least three characters long.
        item.setText(R.id.message_time, data
                .createTime.substring(0,data.createTime.length() - 3));
        item.setText(R.id.message_title, data.title);
        item.setText(R.id.msg_content, data.content);
    }

    @Override
    public void onItemClick(View view, Message data, int position, boolean isLong) {

    }

    @Override
    public boolean hasItemClick() {
        // Returns false, matching the empty onItemClick above.
        return false;
    }

    @Override
    public RecyclerView.ItemDecoration bindItemDecoration() {
        return RecyclerDivider.with(getUI())
                .color(Color.parseColor("#00000000"))// 透明色
                .size(1)// 分割线高度
                .build();
    }

    @Override
    public RMLoad.ValueBuilder bindRMLayoutLoad(RMLoad.EmptyBuilder emptyBuilder) {
        return emptyBuilder
                .empty(R.string.icon_message_empty, "暂无任何消息")
                .build();
    }

    @Override
    public void onRemoteDataAccess(int page, int pageSize) {
        // Uses KitSystem.uid() and the fixed "1" argument, and passes this fragment as the
        // callback for the Abs<List<Message>> reply.
        Api.self(MarketAsk.class).getMessageList(KitSystem.uid(), "1", page, pageSize).enqueue(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
