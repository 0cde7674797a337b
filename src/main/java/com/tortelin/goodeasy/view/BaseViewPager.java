/*
 * A ViewPager whose swipe handling can be switched off while programmatic paging keeps working.
 */
package com.tortelin.goodeasy.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以关掉手指滑动的 ViewPager：setScrollable(false) 后只能用 setCurrentItem 切页（如点标签）。
 */
public class BaseViewPager extends ViewPager {

    private boolean scrollable = true;

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves touches to the page content, so taps inside pages still work
        // while swipes cannot move the pager.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When off, the pager does not consume touches that reach it directly, so it never starts
        // a drag.
        return scrollable && super.onTouchEvent(ev);
    }
}
