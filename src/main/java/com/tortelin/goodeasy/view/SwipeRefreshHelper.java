/*
 * Wires a SwipeRefreshLayout's pull gesture and a list's scroll stops into one two-method
 * listener; the constructor does all the wiring, and the helper keeps no state of its own.
 */
package com.tortelin.goodeasy.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;

/**
 * 给包着列表/网格的 SwipeRefreshLayout 接上下拉刷新和滑到底部加载：
 * 下拉时回调 onRefresh()，列表滑到最后一项并停下时回调 onLoad()（正在刷新时不回调）。
 * 会占用列表的 OnScrollListener。
 */
public class SwipeRefreshHelper {

    public interface OnSwipeRefreshListener {
        void onRefresh();

        void onLoad();
    }

    /**
     * Replaces any refresh listener and scroll listener already set on these views; nothing is
     * null-checked, so all three arguments must be non-null.
     */
    public SwipeRefreshHelper(final SwipeRefreshLayout swipeRefreshLayout, AbsListView listView,
                              final OnSwipeRefreshListener listener) {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Checked only when scrolling stops. The count test matters: an empty list has
                // last visible position -1, which equals count - 1 = -1 and would otherwise ask to
                // load. Repeats are not filtered, so each stop at the end can call onLoad again.
                if (scrollState == SCROLL_STATE_IDLE && !swipeRefreshLayout.isRefreshing()
                        && view.getCount() > 0 && view.getLastVisiblePosition() == view.getCount() - 1) {
                    listener.onLoad();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }
}
