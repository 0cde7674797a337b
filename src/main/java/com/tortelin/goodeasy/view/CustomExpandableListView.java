/*
 * An ExpandableListView that listens to its own scrolling and asks for the next page when
 * scrolling stops at the bottom. The noMore flag, set by onLoadMoreComplete, gates that request
 * and picks the footer text; passing false again turns loading back on.
 */
package com.tortelin.goodeasy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.tortelin.goodeasy.R;

/**
 * 带“加载更多”底部的 ExpandableListView（外面的 SwipeRefreshLayout 负责下拉刷新）。
 * 滑到底部停下时回调 OnLoadMoreListener.onLoadMore()；
 * onLoadMoreComplete(true, ..) 表示没有更多了，之后不再回调，底部显示“没有更多了”。
 */
public class CustomExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener onLoadMoreListener;
    private TextView footerHint;
    private boolean noMore;

    public CustomExpandableListView(Context context) {
        super(context);
        init(context);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View footer = LayoutInflater.from(context).inflate(R.layout.custom_expandable_list_footer, this, false);
        footerHint = (TextView) footer.findViewById(R.id.expandable_footer_hint);
        // The footer holds no data and cannot be selected.
        addFooterView(footer, null, false);
        // The list is its own scroll listener, so a later setOnScrollListener call replaces it and
        // load-more stops.
        super.setOnScrollListener(this);
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /**
     * @param noMore true：已是最后一页，不再加载
     * @param s      调用方传 "1"，这里不用
     */
    public void onLoadMoreComplete(boolean noMore, String s) {
        this.noMore = noMore;
        footerHint.setText(noMore ? R.string.expandable_footer_hint_nomore : R.string.expandable_footer_hint_normal);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && !noMore && onLoadMoreListener != null
                && getLastVisiblePosition() == getCount() - 1) {
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
