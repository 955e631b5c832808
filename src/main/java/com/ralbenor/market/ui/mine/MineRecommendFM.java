/*
 * A list fragment of MatterItemBean rows drawn with item_user_list, with no per-row values bound.
 * A tap of either kind, short or long, opens MineInfoUI with the value 2, whatever the row or
 * position. A page load ignores page and size and calls rmLayout().success() after a one-second
 * delay, so no rows are fetched here.
 */
package com.ralbenor.market.ui.mine;

import abs.ui.adapter.AbrItem;

import android.os.Handler;
import android.view.View;

import com.ralbenor.market.R;
import com.ralbenor.market.data.Abs;
import com.ralbenor.market.data.MatterItemBean;
import com.ralbenor.market.ui.AblFM;

import java.util.List;

/**
 * 我的推荐 滚动列表
 */
public class MineRecommendFM extends AblFM<MatterItemBean, Abs<List<MatterItemBean>>> {
    @Override
    public int bindItemLayout(int viewType) {
        return R.layout.item_user_list;
    }

    @Override
    public void bindItemValue(AbrItem item, MatterItemBean bean) {

    }

    @Override
    public void onItemClick(View view, MatterItemBean bean, int position, boolean longClick) {
        MineInfoUI.startMineInfoUi(getContext(), 2);
    }

    @Override
    public void onRemoteDataAccess(int page, int size) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rmLayout().success();
            }
        }, 1000L);
    }
}
