/*
 * Shows a list of MatterItemBean rows inside ProfileUI. bindFMValue reads "type" and "uid" from
 * the arguments, then sets up a vertical RecyclerView and an AbrAdapter backed by the query from
 * bindLocalQueryFrom. onRMLoading picks the page and calls onRemoteDataAccess, which after one
 * second tells ProfileUI that this type is empty. dealData and failure report to ProfileUI, and
 * dealData passes the rows to MatterItemBean.insert. Each of these casts getUI() to ProfileUI, so
 * the host activity has to be one.
 */
package com.ralbenor.market.ui;

import abs.kit.KitCheck;
import abs.kit.KitLog;
import abs.sqlite.query.From;
import abs.ui.AbsFM;
import abs.ui.AbsUI;
import abs.ui.adapter.AbrAdapter;
import abs.ui.adapter.AbrItem;
import abs.ui.decoration.RecyclerDivider;
import abs.view.Toast;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralbenor.market.R;
import com.ralbenor.market.data.MatterItemBean;

import java.util.List;

public class PostMineFM extends AbsFM implements AbrAdapter.ItemClickCallback<MatterItemBean> {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    Unbinder unbinder;

    /**
     * rmPage starts at 1, and rmSize is the page size used when the next page is worked out.
     */
    int rmPage = 1;
    int rmSize = 20;
    private int type;
    private String uid;
    private From rmFrom;
    private Adapter rmAdapter;

    @Override
    public void bindFMValue(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        // A missing type reads as 0 and a missing uid as null, but the arguments Bundle itself has
        // to be set.
        type = getArguments().getInt("type");
        uid = getArguments().getString("uid");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getUI()) {
            @Override
            public boolean canScrollHorizontally() {
                // Disable horizontal scrolling
                return false;
            }
        };
        recycler.setLayoutManager(layoutManager);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recycler.setNestedScrollingEnabled(false);
        recycler.setHasFixedSize(true);
        recycler.setFocusable(false);

        recycler.addItemDecoration(RecyclerDivider.with(getUI()).build());

        // The query is built only after type has been read, because bindLocalQueryFrom branches on
        // it.
        rmFrom = bindLocalQueryFrom();
        rmAdapter = new Adapter(getUI(), layoutManager, MatterItemBean.class, rmFrom);
        recycler.setAdapter(rmAdapter);

        rmAdapter.bindItemClick(this);
    }

    /**
     * force restarts at page 1 with a fresh query. Otherwise the page comes from the rows already
     * held: 40 rows with rmSize 20 gives 40 / 20 + 1 = 3, and 45 rows also gives 3 by integer
     * division.
     */
    public final void onRMLoading(boolean force) {
        if (force) {
            rmPage = 1;
            rmFrom = bindLocalQueryFrom();
            rmAdapter.from(rmFrom);
        } else {
            rmPage = rmAdapter.size() / rmSize + 1;
        }
        onRemoteDataAccess(rmPage, rmSize);
    }

    public From bindLocalQueryFrom() {
        if (type == 0){
            // Only type 0 gets a filter, which selects rows whose ID equals "11111". Every other
            // type returns null.
            return From.where(MatterItemBean.ID + "=?", From.args("11111"));
        }
        return null;
    }

    public void onRemoteDataAccess(int page, int size) {
        KitLog.e(page + ">>>>" + size + ">>" + type+ ">>>" + uid);
        // After one second ProfileUI is told that this type has no data, and page and size are
        // only written to the log.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ProfileUI)getUI()).empty(type);
            }
        },1000);
    }

    public void dealData(List<MatterItemBean> data) {
        String where = null;
        String[] whereArgs = null;
        // Only a page-1 load passes a where clause to insert, and a null rmFrom then gives an
        // empty where string. Later pages pass null for both values.
        if (rmPage == 1) {
            if (rmFrom != null) {
                where = rmFrom.where();
                whereArgs = rmFrom.whereArgs();
            } else {
                where = "";
                whereArgs = null;
            }
        }

        if (KitCheck.isEmpty(data)){
            ((ProfileUI)getUI()).empty(type);
        } else {
            ((ProfileUI)getUI()).success(type);
        }

        try {
            // insert is found by reflection and called as a static method taking a list, a where
            // string and its arguments. Any lookup or call failure is rethrown as unchecked.
            MatterItemBean.class.getMethod("insert", List.class, String.class, String[].class).invoke(null, data, where, whereArgs);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void failure(int code, String message) {
        ((ProfileUI)getUI()).success(type);
        Toast.error(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int bindFMLayout() {
        return R.layout.recycler;
    }

    @Override
    public void onItemClick(View view, MatterItemBean itemModel, int position, boolean isLongClickEvent) {

    }

    public class Adapter extends AbrAdapter<MatterItemBean> {

        public Adapter(AbsUI ui, RecyclerView.LayoutManager layoutManager, Class<MatterItemBean> clazz, From from) {
            super(ui, layoutManager, clazz, from);
        }


        @Override
        public void bindItemValue(AbrItem abrItem, MatterItemBean matterItemBean) {
            // Each row shows its own adapter position as text.
            KitLog.e(abrItem.getPosition() + "");
            abrItem.setText(R.id.item_name,abrItem.getPosition() + "");
        }

        @Override
        public int bindItemLayout(int viewType) {
            return R.layout.list_item_post;
        }

    }
}
