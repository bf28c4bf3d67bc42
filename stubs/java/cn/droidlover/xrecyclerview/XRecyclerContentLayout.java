/*
 * show makes its target visible and every other set view gone; a view handed to loadingView,
 * emptyView or errorView is set hidden (and added if it has no parent) in place of the earlier
 * one. Inserts, removals and changes that the inner adapter reports reach dataArrived through
 * stateObserver, and pull-to-refresh stays off until the list calls setRefreshEnabled(true).
 */
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for XRecyclerView's XRecyclerContentLayout (library not served): a pull-to-refresh XRecyclerView plus
 * loading/empty/error views. It shows the list by itself once the adapter has rows, and the empty view when data
 * arrives and the adapter is empty. showError shows the error view (nothing but the hidden others when none is set).
 */
public class XRecyclerContentLayout extends FrameLayout {

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final XRecyclerView recyclerView;
    private View loadingView;
    private View emptyView;
    private View errorView;

    public XRecyclerContentLayout(Context context) {
        this(context, null);
    }

    public XRecyclerContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new XRecyclerView(context);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.refreshLayout = swipeRefreshLayout;
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.onRefresh();
            }
        });
        recyclerView.stateObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                dataArrived();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                dataArrived();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                dataArrived();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                dataArrived();
            }
        };
    }

    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void loadingView(View view) {
        loadingView = replace(loadingView, view);
    }

    public void emptyView(View view) {
        emptyView = replace(emptyView, view);
    }

    public void errorView(View view) {
        errorView = replace(errorView, view);
    }

    public void showLoading() {
        if (loadingView != null) show(loadingView);
    }

    public void showEmpty() {
        recyclerView.stopRefreshing();
        if (emptyView != null) show(emptyView);
    }

    public void showError() {
        recyclerView.stopRefreshing();
        show(errorView);
    }

    public void showContent() {
        recyclerView.stopRefreshing();
        show(swipeRefreshLayout);
    }

    public void refreshState(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    private void dataArrived() {
        if (recyclerView.contentCount() > 0) {
            recyclerView.stopRefreshing();
            show(swipeRefreshLayout);
        } else {
            showEmpty();
        }
    }

    private View replace(View old, View view) {
        if (old != null) removeView(old);
        if (view != null) {
            if (view.getParent() == null) addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            view.setVisibility(GONE);
        }
        return view;
    }

    private void show(View target) {
        View[] all = {swipeRefreshLayout, loadingView, emptyView, errorView};
        for (View v : all) {
            if (v != null) v.setVisibility(v == target ? VISIBLE : GONE);
        }
    }
}
