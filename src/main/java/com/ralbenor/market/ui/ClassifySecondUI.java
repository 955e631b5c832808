package com.ralbenor.market.ui;

import abs.sqlite.query.From;
import abs.view.Toolbar;

import android.os.Handler;

import com.ralbenor.market.data.Abs;
import com.ralbenor.market.data.MatterItemBean;

import java.util.List;

/**
 * 分类二级页面
 */

public class ClassifySecondUI extends CommonTopicUI<MatterItemBean, Abs<List<MatterItemBean>>> {

    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder bar) {
        return bar.title("分类二级页面").build();
    }

    @Override
    public void onRemoteDataAccess(int page, int limit) {

        // page and limit are not read.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The insert runs before success(). The empty bean replaces the one an earlier
                // load stored (no id, no feed type), so the table keeps one, not one per load.
                MatterItemBean.insert(new MatterItemBean(), MatterItemBean.ID + "=? AND "
                        + MatterItemBean.SC_FLAG_TYPE + "=?", From.args("", ""));
                rmLayout().success();
            }
        }, 1000);
    }
}
