package com.ralbenor.market.ui;

import abs.sqlite.query.From;
import abs.ui.AbsUI;
import abs.ui.adapter.AbrAdapter;
import abs.ui.adapter.AbrItem;
import abs.view.Toast;
import abs.view.rm.RMLayout;
import abs.view.rm.RMLoad;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The paged list of AblUI and AblFM: rows of T's local table in an RMLayout. A refresh asks for
 * the first page and replaces the cached rows the local query selects; loading more asks for the
 * next page and appends. The reply's rows are stored in T's table, and the list reads it again.
 */
final class AblList<T> implements RMLayout.RMLayoutNotify {

    /** The hooks of the screen or fragment that holds the list. */
    interface Host<T> extends AbrAdapter.ItemClickCallback<T> {

        RecyclerView.LayoutManager bindLayoutManager();

        RecyclerView.ItemDecoration bindItemDecoration();

        From bindLocalQueryFrom();

        View bindHeadView();

        RMLoad.ValueBuilder bindRMLayoutLoad(RMLoad.EmptyBuilder builder);

        int bindPageStart();

        int bindPageSize();

        boolean hasItemClick();

        int bindItemLayout(int viewType);

        void bindItemValue(AbrItem item, T data);

        void onRemoteDataAccess(int page, int size);
    }

    private final Host<T> host;
    private final RMLayout rmLayout;
    private final AbrAdapter<T> rmAdapter;
    private From rmFrom;
    private int rmPage;

    /** The first load is posted, so it runs after the host's own bind code. */
    AblList(AbsUI ui, final Host<T> host, final RMLayout rmLayout, RecyclerView rmRecyclerView) {
        this.host = host;
        this.rmLayout = rmLayout;
        RecyclerView.LayoutManager layoutManager = host.bindLayoutManager();
        rmRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration decoration = host.bindItemDecoration();
        if (decoration != null) {
            rmRecyclerView.addItemDecoration(decoration);
        }

        rmFrom = host.bindLocalQueryFrom();
        rmAdapter = new AbrAdapter<T>(ui, layoutManager, beanClass(host.getClass()), rmFrom) {
            @Override
            public int bindItemLayout(int viewType) {
                return host.bindItemLayout(viewType);
            }

            @Override
            public void bindItemValue(AbrItem item, T data) {
                host.bindItemValue(item, data);
            }
        };
        View head = host.bindHeadView();
        if (head != null) {
            rmAdapter.bindHeadView(head);
        }
        if (host.hasItemClick()) {
            rmAdapter.bindItemClick(host);
        }
        rmRecyclerView.setAdapter(rmAdapter);

        rmLayout.bindLoad(true, true, this);
        rmLayout.bindList(rmAdapter, host.bindRMLayoutLoad(new RMLoad(ui).bindProfile(null)));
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
        int size = host.bindPageSize();
        if (refresh) {
            rmPage = host.bindPageStart();
            rmFrom = host.bindLocalQueryFrom();
            rmAdapter.from(rmFrom);
        } else {
            rmPage = (rmAdapter.size() + size - 1) / size + host.bindPageStart();
        }
        host.onRemoteDataAccess(rmPage, size);
    }

    /**
     * Stores the rows in T's table, then the list reads the table again. The first page replaces
     * the rows the local query selects (all rows without a query); later pages append.
     */
    void dealData(List<T> data) {
        String where = null;
        String[] whereArgs = null;
        if (rmPage == host.bindPageStart()) {
            where = rmFrom == null ? "" : rmFrom.where();
            whereArgs = rmFrom == null ? null : rmFrom.whereArgs();
        }
        try {
            // Every table class has a public static insert(List, String, String[]).
            beanClass(host.getClass()).getMethod("insert", List.class, String.class, String[].class)
                    .invoke(null, data, where, whereArgs);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        rmLayout.success();
    }

    /** A failure ends the loading and shows the message. */
    void failure(String msg) {
        rmLayout.success();
        Toast.error(msg);
    }

    /** T, as the host's class declares it. */
    @SuppressWarnings("unchecked")
    private static <T> Class<T> beanClass(Class<?> clz) {
        while (true) {
            Type type = clz.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getActualTypeArguments()[0] instanceof Class) {
                return (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
            }
            clz = clz.getSuperclass();
        }
    }
}
