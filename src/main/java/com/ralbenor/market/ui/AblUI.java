package com.ralbenor.market.ui;

import abs.Callback;
import abs.Ibs;
import abs.sqlite.query.From;
import abs.ui.AbsUI;
import abs.ui.adapter.AbrItem;
import abs.ui.decoration.RecyclerDivider;
import abs.view.rm.RMLayout;
import abs.view.rm.RMLoad;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbenor.market.R;

import java.util.List;

/**
 * A paged list screen: rows of T's local table in an RMLayout, as AblFM. A refresh asks for the
 * first page and replaces the cached rows the local query selects; loading more asks for the next
 * page and appends. The screen is the callback of its own requests: the reply E carries the rows
 * as its Ibs data.
 */
public abstract class AblUI<T, E> extends AbsUI implements Callback<E>, AblList.Host<T> {

    private RMLayout rmLayout;
    private RecyclerView rmRecyclerView;
    private AblList<T> rmList;

    @Override
    public int bindUILayout() {
        return R.layout.abs_list;
    }

    /**
     * A layout of a subclass keeps the ids rm_layout and rm_recycler. The first load is posted, so
     * it runs after the subclass's own bindUIValue.
     */
    @Override
    public void bindUIValue(Bundle instance) {
        rmLayout = findViewById(R.id.rm_layout);
        rmRecyclerView = findViewById(R.id.rm_recycler);
        rmList = new AblList<>(getUI(), this, rmLayout, rmRecyclerView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void success(E data) {
        dealData((List<T>) ((Ibs) data).data());
    }

    /** A failure ends the loading and shows the message. */
    @Override
    public void failure(int code, String msg) {
        rmList.failure(msg);
    }

    /**
     * Stores the rows in T's table, then the list reads the table again. The first page replaces
     * the rows the local query selects (all rows without a query); later pages append.
     */
    public void dealData(List<T> data) {
        rmList.dealData(data);
    }

    /** 重新加载：从第一页开始 */
    public void refresh() {
        rmLayout.refresh(true);
    }

    public RMLayout rmLayout() {
        return rmLayout;
    }

    public RecyclerView rmRecyclerView() {
        return rmRecyclerView;
    }

    public RecyclerView.LayoutManager bindLayoutManager() {
        return new LinearLayoutManager(getUI());
    }

    public RecyclerView.ItemDecoration bindItemDecoration() {
        return RecyclerDivider.with(getUI()).build();
    }

    /** null: all rows of the table. */
    public From bindLocalQueryFrom() {
        return null;
    }

    /** 列表头部，null为无 */
    public View bindHeadView() {
        return null;
    }

    /** The empty state; null shows none. */
    public RMLoad.ValueBuilder bindRMLayoutLoad(RMLoad.EmptyBuilder builder) {
        return null;
    }

    public int bindPageStart() {
        return 1;
    }

    public int bindPageSize() {
        return 20;
    }

    public boolean hasItemClick() {
        return true;
    }

    public abstract int bindItemLayout(int viewType);

    public abstract void bindItemValue(AbrItem item, T data);

    /** 访问第page页，每页size条；the reply goes to success or failure. */
    public abstract void onRemoteDataAccess(int page, int size);
}
