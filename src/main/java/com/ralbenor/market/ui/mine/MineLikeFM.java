/*
 * Supplies the "likes" tab of the profile page, a CommonTopicFM list whose remote load makes no
 * request and just reports success after one second.
 */
package com.ralbenor.market.ui.mine;

import android.os.Handler;

import com.ralbenor.market.data.Abs;
import com.ralbenor.market.data.MatterItemBean;
import com.ralbenor.market.ui.CommonTopicFM;

import java.util.List;

public class MineLikeFM extends CommonTopicFM<MatterItemBean,Abs<List<MatterItemBean>>> {
    @Override
    public void onRemoteDataAccess(int pageIndex, int pageSize) {

        // pageIndex and pageSize are unused; the layout gets success 1000 ms later on the calling
        // thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rmLayout().success();
            }
        },1000);
    }

}
