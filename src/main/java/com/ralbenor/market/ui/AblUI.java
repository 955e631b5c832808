package com.ralbenor.market.ui;

import abs.Callback;
import abs.Ibs;
import abs.sqlite.query.From;
import abs.ui.AbsUI;
import abs.ui.adapter.AbrAdapter;
import abs.ui.adapter.AbrItem;
import abs.ui.decoration.RecyclerDivider;
import abs.view.Toast;
import abs.view.rm.RMLayout;
import abs.view.rm.RMLoad;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbenor.market.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * A paged list screen: rows of T's local table in an RMLayout, as AblFM. A refresh asks for the
 * first page and replaces the cached rows the local query selects; loading more asks for the next
 * page and appends. The screen is the callback of its own requests: the reply E carries the rows
 * as its Ibs data.
 */
public abstract class AblUI<T, E> extends AbsUI implements Callback<E>,
        AbrAdapter.ItemClickCallback<T>, RMLayout.RMLayoutNotify {

    private RMLayout rmLayout;
    private RecyclerView rmRecyclerView;
    private Adapter rmAdapter;
    private From rmFrom;
    private int rmPage;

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
        rmLayout = (RMLayout) findViewById(R.id.rm_layout);
        rmRecyclerView = (RecyclerView) findViewById(R.id.rm_recycler);
        RecyclerView.LayoutManager layoutManager = bindLayoutManager();
        rmRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration decoration = bindItemDecoration();
        if (decoration != null) {
            rmRecyclerView.addItemDecoration(decoration);
        }

        rmFrom = bindLocalQueryFrom();
        rmAdapter = new Adapter(layoutManager, rmFrom);
        View head = bindHeadView();
        if (head != null) {
            rmAdapter.bindHeadView(head);
        }
        if (hasItemClick()) {
            rmAdapter.bindItemClick(this);
        }
        rmRecyclerView.setAdapter(rmAdapter);

        rmLayout.bindLoad(true, true, this);
        rmLayout.bindList(rmAdapter, bindRMLayoutLoad(new RMLoad(getUI()).bindProfile(null)));
        rmLayout.post(new Runnable() {
            @Override
            public void run() {
                rmLayout.refresh(false);
            }
        });
    }

    /**
     * A refresh restarts at the first page with a fresh local query. Otherwise the next page comes
     * from the row count, a short last page counted whole: 40 rows of 20 ask for page 3, 12 rows
     * of 10 too (page 2 again would append its rows twice).
     */
    @Override
    public void onRMLoading(boolean refresh) {
        if (refresh) {
            rmPage = bindPageStart();
            rmFrom = bindLocalQueryFrom();
            rmAdapter.from(rmFrom);
        } else {
            rmPage = (rmAdapter.size() + bindPageSize() - 1) / bindPageSize() + bindPageStart();
        }
        onRemoteDataAccess(rmPage, bindPageSize());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void success(E data) {
        dealData((List<T>) ((Ibs) data).data());
    }

    /** A failure ends the loading and shows the message. */
    @Override
    public void failure(int code, String msg) {
        rmLayout.success();
        Toast.error(msg);
    }

    /**
     * Stores the rows in T's table, then the list reads the table again. The first page replaces
     * the rows the local query selects (all rows without a query); later pages append.
     */
    public void dealData(List<T> data) {
        String where = null;
        String[] whereArgs = null;
        if (rmPage == bindPageStart()) {
            where = rmFrom == null ? "" : rmFrom.where();
            whereArgs = rmFrom == null ? null : rmFrom.whereArgs();
        }
        try {
            // Every table class has a public static insert(List, String, String[]).
            beanClass().getMethod("insert", List.class, String.class, String[].class)
                    .invoke(null, data, where, whereArgs);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        rmLayout.success();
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

    /** T, as the subclass declares it. */
    @SuppressWarnings("unchecked")
    private Class<T> beanClass() {
        Class<?> clz = getClass();
        while (true) {
            Type type = clz.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getActualTypeArguments()[0] instanceof Class) {
                return (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
            }
            clz = clz.getSuperclass();
        }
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

    private class Adapter extends AbrAdapter<T> {

        Adapter(RecyclerView.LayoutManager layoutManager, From from) {
            super(getUI(), layoutManager, beanClass(), from);
        }

        @Override
        public int bindItemLayout(int viewType) {
            return AblUI.this.bindItemLayout(viewType);
        }

        @Override
        public void bindItemValue(AbrItem item, T data) {
            AblUI.this.bindItemValue(item, data);
        }
    }
}
