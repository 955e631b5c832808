/*
 * This fragment has the same row layout, click handling and delayed success as MineRecommendFM.
 * Rows use item_user_list, and a short or long click opens MineInfoUI with 2.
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

public class MineUserFM extends AblFM<MatterItemBean, Abs<List<MatterItemBean>>> {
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
        // The no-argument Handler posts to the looper of the thread that called this method, so
        // success() runs on that thread 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rmLayout().success();
            }
        }, 1000L);
    }
}
