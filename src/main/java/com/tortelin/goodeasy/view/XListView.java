/*
 * Adds a pull-down header and a load-more footer to a ListView. onTouchEvent resizes the header by
 * finger movement and, on release, either starts a refresh or collapses the header;
 * onScrollStateChanged starts a load when an upward gesture ends with the footer row visible, and
 * tapping the footer does the same. The refreshing and loading flags block repeat requests until
 * the caller ends them with stopRefresh or stopLoadMore. The view is its own scroll listener.
 */
package com.tortelin.goodeasy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.tortelin.goodeasy.R;

/**
 * 下拉刷新、上拉加载更多的 ListView。
 * 构造时加入一个头部（下拉刷新）和一个底部（加载更多），所以列表项的 position 比数据下标大 1。
 * 头部和底部都不可选，点击它们不会触发 OnItemClickListener。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** 手指移动距离与头部高度变化的比例，拉起来有阻力感 */
    private static final float PULL_RATIO = 1.8f;

    /**
     * May stay null; state still changes but no callback is made.
     */
    private IXListViewListener listener;

    /**
     * Inner view whose layout height is the visible header height; the header row itself always
     * stays in the list.
     */
    private View headerContent;
    private TextView headerHint;
    /** 头部拉过这个高度松手就刷新，刷新时头部停在这个高度 */
    private int headerHeight;
    private boolean pullRefreshEnable = true;
    private boolean refreshing;

    private View footerContent;
    private TextView footerHint;
    /**
     * Off by default, so nothing loads until setPullLoadEnable(true) is called.
     */
    private boolean pullLoadEnable;
    private boolean loading;

    /**
     * A lastY of -1 means no gesture is being tracked; the next event of any kind starts one.
     */
    private float lastY = -1;
    private float downY = -1;
    /** 最近一次手势是否向上拉（到底部时才加载更多） */
    private boolean draggedUp;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        headerHeight = getResources().getDimensionPixelSize(R.dimen.xlistview_header_height);

        View header = inflater.inflate(R.layout.xlistview_header, this, false);
        headerContent = header.findViewById(R.id.xlistview_header_content);
        headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint);
        // Added before any adapter is set, which places the header at position 0.
        addHeaderView(header, null, false);

        View footer = inflater.inflate(R.layout.xlistview_footer, this, false);
        footerContent = footer.findViewById(R.id.xlistview_footer_content);
        footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint);
        // Tapping the footer is a second way to load more, subject to the same checks in
        // startLoadMore.
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footer, null, false);

        // An outside call to setOnScrollListener would replace this view as listener and stop
        // scroll-triggered loading.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /** 关闭后头部不再显示，下拉也不刷新；头部那一行仍在（position 仍从 1 开始） */
    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        headerHint.setVisibility(enable ? VISIBLE : INVISIBLE);
        // During a refresh the open header is left for stopRefresh to collapse.
        if (!enable && !refreshing) {
            setHeaderVisibleHeight(0);
        }
    }

    /** 打开时显示底部“查看更多”，关闭时底部收起 */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // Clearing loading lets a new load start after re-enabling; when disabled the footer row
        // stays in the list with its content hidden.
        loading = false;
        footerHint.setText(R.string.xlistview_footer_hint_normal);
        footerContent.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        // Collapses the header immediately, without animation, and re-enables pulling in
        // onTouchEvent.
        refreshing = false;
        setHeaderVisibleHeight(0);
        headerHint.setText(R.string.xlistview_header_hint_normal);
    }

    public void stopLoadMore() {
        loading = false;
        footerHint.setText(R.string.xlistview_footer_hint_normal);
    }

    /**
     * Does not check pullRefreshEnable itself; onTouchEvent checks it before calling. The header
     * is held at exactly headerHeight while refreshing.
     */
    private void startRefresh() {
        refreshing = true;
        setHeaderVisibleHeight(headerHeight);
        headerHint.setText(R.string.xlistview_header_hint_loading);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Drops requests while disabled, already loading or refreshing, so repeated scroll stops
        // at the end ask only once per load.
        if (!pullLoadEnable || loading || refreshing) {
            return;
        }
        loading = true;
        footerHint.setText(R.string.xlistview_footer_hint_loading);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private int getHeaderVisibleHeight() {
        // Reads the height last requested in the layout params rather than the measured height, so
        // a value set here is seen at once.
        return headerContent.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        // Negative heights clamp to 0, and the params are set again only on a real change,
        // avoiding needless relayouts.
        if (height < 0) {
            height = 0;
        }
        android.view.ViewGroup.LayoutParams lp = headerContent.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            headerContent.setLayoutParams(lp);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Starts tracking if a gesture reaches here without a down event first.
        if (lastY == -1) {
            lastY = ev.getRawY();
            downY = lastY;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                downY = lastY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive dy means the finger moved down since the last event.
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Once the header is open, upward moves shrink it too, because the height test
                // keeps this branch active. A 90 px finger move changes the header by 90 / 1.8 =
                // 50 px.
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || dy > 0)) {
                    // 在顶部往下拉：拉开头部
                    setHeaderVisibleHeight((int) (getHeaderVisibleHeight() + dy / PULL_RATIO));
                    // Uses the same test as release, so the hint shows ready exactly when letting
                    // go would refresh.
                    headerHint.setText(getHeaderVisibleHeight() > headerHeight
                            ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
                    // Keeps the list pinned to its top while the header grows.
                    setSelection(0);
                }
                break;
            default: // UP / CANCEL
                // Direction is judged over the whole gesture: released above where the finger went
                // down counts as dragged up.
                draggedUp = ev.getRawY() < downY;
                lastY = -1;
                if (pullRefreshEnable && !refreshing && getHeaderVisibleHeight() > 0) {
                    // With headerHeight 60, releasing at 75 px starts a refresh, while releasing
                    // at 40 px snaps the header back to 0.
                    if (getHeaderVisibleHeight() > headerHeight) {
                        startRefresh();
                    } else {
                        setHeaderVisibleHeight(0);
                    }
                }
                break;
        }
        // The base handler still runs on every event, so ordinary scrolling and clicks keep
        // working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 向上滑到底部（底部那一行可见）并停下时加载更多
        if (scrollState == SCROLL_STATE_IDLE && draggedUp && getLastVisiblePosition() == getCount() - 1) {
            // getCount includes the header and footer rows, so count - 1 is the footer row itself.
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
