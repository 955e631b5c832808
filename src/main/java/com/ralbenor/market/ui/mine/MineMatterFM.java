/*
 * A list fragment of MatterItemBean rows. On a remote load, it ignores page and size, waits one
 * second on a Handler tied to the calling thread's looper, and then calls rmLayout().success()
 * without adding any rows.
 */
package com.ralbenor.market.ui.mine;

import android.os.Handler;

import com.ralbenor.market.data.Abs;
import com.ralbenor.market.data.MatterItemBean;
import com.ralbenor.market.ui.CommonTopicFM;

import java.util.List;

/**
 * 我的关注车商 滚动列表
 */
public class MineMatterFM extends CommonTopicFM<MatterItemBean, Abs<List<MatterItemBean>>> {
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
