/*
 * Shows a fan list whose title depends on the "extra:other" intent extra: 1 means the user's own
 * fans and any other value means another user's. startFansUi is the entry point that sets that
 * extra. Tapping a row opens MineInfoUI in fans mode. Rows use the item_user_list layout, and the
 * remote load only reports success after a one-second delay.
 */
package com.ralbenor.market.ui.mine;

import abs.kit.KitIntent;
import abs.ui.adapter.AbrItem;
import abs.view.Toolbar;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.ralbenor.market.R;
import com.ralbenor.market.data.Abs;
import com.ralbenor.market.data.MatterItemBean;
import com.ralbenor.market.ui.AblUI;

import java.util.List;

public class FansUI extends AblUI<MatterItemBean,Abs<List<MatterItemBean>>>{

    private int isOneself;

    @Override
    public void bindUIValue(Bundle savedInstanceState) {
        isOneself= getIntent().getIntExtra("extra:other",1);
        super.bindUIValue(savedInstanceState);
    }

    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder title) {
        // A missing extra reads as 1, so the own-fans title is the default.
        if(getIntent().getIntExtra("extra:other",1)==1){
            return title.title("我的粉丝").build();
        }else{
            return title.title("他的粉丝").build();
        }

    }
    @Override
    public void onRemoteDataAccess(int pageIndex, int pageSize) {

        // No request is made and pageIndex and pageSize are ignored; the layout is told the load
        // succeeded 1000 ms after the call, on the thread whose looper the new Handler binds to.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rmLayout().success();
            }
        },1000);
    }

    @Override
    public void onItemClick(View v, MatterItemBean matterItemBean, int position, boolean longClick) {
        // Always passes 3, whichever fan was tapped, so MineInfoUI opens in its fans mode and its
        // edit button reads "相互关注".
        MineInfoUI.startMineInfoUi(getUI(),3);
    }

    @Override
    public int bindItemLayout(int type) {
        return R.layout.item_user_list;
    }

    @Override
    public void bindItemValue(AbrItem item, final MatterItemBean bean) {
    }
    /**
     * @param self 我的粉丝 = 1 ，他的粉丝 = 2
     */
    public static void startFansUi(Context context ,int self){
        // The value is read back with getIntExtra in both FansUI and MineInfoUI, so it must be put
        // as an int.
        KitIntent.get(context).put("extra:other",self).activity(FansUI.class);
    }
}
