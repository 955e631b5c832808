/*
 * A paged list of promotion profit records for one status filter, taken from the "type" fragment
 * argument: "0", "1", "2", or "3" for the all tab that MineVipDetailsUI sets up. Each page request
 * goes to MarketAsk.agtProfitDetails, with this fragment as the callback. dealData stamps the
 * returned rows with the same filter before super.dealData, matching the TYPE column that
 * bindLocalQueryFrom selects on. Each row shows order time, goods name and image, paid amount,
 * profit, customer name and avatar, and a colored status label.
 */
package com.ralbenor.market.ui.mine;

import abs.Api;
import abs.sqlite.query.From;
import abs.ui.adapter.AbrItem;
import abs.ui.decoration.RecyclerDivider;
import abs.view.rm.RMLoad;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralbenor.market.MarketAsk;
import com.ralbenor.market.R;
import com.ralbenor.market.data.Abs;
import com.ralbenor.market.data.VipDetailsBean;
import com.ralbenor.market.tools.image.ImagePicker;
import com.ralbenor.market.ui.AblFM;

import java.util.List;

public class MineVipDetailsFM extends AblFM<VipDetailsBean, Abs<List<VipDetailsBean>>> {

    /**
     * Starts as "3", the value the all tab passes. It is overwritten from the arguments in
     * bindFMValue and again before each request.
     */
    private String status = "3";

    @Override
    public void bindFMValue(View view, Bundle savedInstanceState) {
        super.bindFMValue(view, savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // Bundle as MineVipDetailsUI does. Otherwise getString throws a NullPointerException; a
        // Bundle without "type" just gives "3".
        status = this.getArguments().getString("type", "3");
    }

    @Override
    public void onRemoteDataAccess(int page, int size) {
        // Page and size go out as decimal strings; for example, page 1 with size 10 becomes "1"
        // and "10". The response comes back to this fragment through enqueue(this).
        status = getArguments().getString("type", "3");
        Api.self(MarketAsk.class)
                .agtProfitDetails(page + "", size + "", status)
                .enqueue(this);
    }

    @Override
    public void dealData(List<VipDetailsBean> data) {
        // Every returned row is tagged with the current filter before the base class handles the
        // list. An empty list passes through unchanged, while a null list would throw in this
        // loop.
        for (VipDetailsBean bean : data) {
            bean.type = status;
        }
        super.dealData(data);
    }

    @Override
    public From bindLocalQueryFrom() {
        // Local rows are selected where TYPE equals status; for example, the pending tab queries
        // TYPE = "0" and the all tab TYPE = "3".
        return From.where(VipDetailsBean.TYPE + " =? ", status);
    }

    @Override
    public int bindPageStart() {
        // Page numbers for requests start at 1.
        return 1;
    }


    @Override
    public RecyclerView.ItemDecoration bindItemDecoration() {
        return RecyclerDivider.with(getUI())
                .size(20)
                .color(Color.parseColor("#f5f5f5"))
                .build();
    }


    @Override
    public RMLoad.ValueBuilder bindRMLayoutLoad(RMLoad.EmptyBuilder builder) {
        return builder.empty(R.string.icon_vip_details_empty, "暂无任何订单");
    }

    @Override
    public int bindItemLayout(int viewType) {
        return R.layout.item_list_vip_details;
    }

    @Override
    public void bindItemValue(AbrItem item, VipDetailsBean bean) {
        // Labels are prefixed with fixed Chinese text: order time, amount actually paid after ￥,
        // and profit after ￥.
        item.setText(R.id.item_create_time, "下单时间：" + bean.orderTime);
        item.setText(R.id.item_shop_name, bean.commodityName);
        item.setText(R.id.item_shop_price, "实付金额 ￥ " + bean.amount);
        item.setText(R.id.item_sale, "收益 ￥ " + bean.profit);
        item.setText(R.id.item_user_info, bean.customerName);
        // Both images load through the shared ImagePicker proxy: the goods picture from ico and
        // the customer avatar from wechatLogo.
        ImagePicker.getInstance().imageProxy().displayImage(getUI(), bean.ico, item.getView(R.id.item_shop_icon));
        ImagePicker.getInstance().imageProxy().displayImage(getUI(), bean.wechatLogo, item.getView(R.id.item_user_icon));
        TextView tv_status = item.getView(R.id.item_status_text);

        /*
        状态，0待入账1已入账2已失效
         */
        if ("0".equals(bean.status)) {
            // A status other than "0", "1" or "2" matches no branch and leaves the label's
            // existing text and color as they are.
            tv_status.setText("待入账");
            tv_status.setTextColor(Color.parseColor("#FF8F3E"));
        } else if ("1".equals(bean.status)) {
            tv_status.setText("已入账");
            tv_status.setTextColor(Color.parseColor("#00C290"));
        } else if ("2".equals(bean.status)) {
            tv_status.setText("已失效");
            tv_status.setTextColor(Color.parseColor("#848484"));
        }
    }

    @Override
    public void onItemClick(View view, VipDetailsBean bean, int position, boolean longClick) {

    }
}
