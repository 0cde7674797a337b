/*
 * A ViewPager sized to the current page. setObjectForPosition records a page View by position and
 * requests layout. onMeasure measures that View at its natural height and fixes the pager to it,
 * and a page change triggers the same measurement again.
 */
package com.tortelin.goodeasy.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * 高度随当前页变化的 ViewPager（放在 ScrollView 里）：
 * 各页内容准备好后用 setObjectForPosition(页的 View, 页号) 登记，
 * 测量时取当前页那个 View 的高度；翻页时重新测量。没登记的页高度为 0（按父布局给的尺寸）。
 */
public class CustomViewpager extends ViewPager {

    /**
     * Position to registered page View; re-registering a position replaces the old entry.
     */
    private final SparseArray<View> pages = new SparseArray<>();

    public CustomViewpager(Context context) {
        this(context, null);
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The new page may have a different height, so layout runs again.
                requestLayout();
            }
        });
    }

    public void setObjectForPosition(View view, int position) {
        pages.put(position, view);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = pages.get(getCurrentItem());
        if (page != null) {
            // An UNSPECIFIED height lets the page report its full content height.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = page.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            // EXACTLY fixes the pager to the page height plus padding; super then measures the
            // pages with that height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
