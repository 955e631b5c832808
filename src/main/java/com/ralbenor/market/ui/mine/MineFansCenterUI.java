/*
 * Sets a "my fans" title over the ui_mine_info layout and binds no values.
 */
package com.ralbenor.market.ui.mine;

import abs.view.Toolbar;

import android.os.Bundle;

import com.ralbenor.market.R;
import abs.ui.AbsUI;

public class MineFansCenterUI extends AbsUI{
    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder title) {
        return title.title("我的粉丝").build();
    }

    @Override
    public int bindUILayout() {
        return R.layout.ui_mine_info;
    }

    @Override
    public void bindUIValue(Bundle savedInstanceState) {


    }
}
