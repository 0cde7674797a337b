/*
 * Decides touch interception per gesture for a SwipeRefreshLayout: once a drag is judged mainly
 * horizontal it is never intercepted, so child views keep it, while every other gesture falls
 * through to the normal refresh handling. The gesture state lives in startX, startY and
 * horizontalDrag, and each down event resets it.
 */
package com.tortelin.goodeasy.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 只处理竖直下拉的 SwipeRefreshLayout：横向拖动不拦截，交给里面的 ViewPager 等去滑。
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean horizontalDrag;

    public VerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Touch slop is the platform's scaled minimum distance before a move counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once judged horizontal, the rest of the gesture stays with the child even if it
                // later turns vertical.
                if (horizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // Horizontal needs both distance past the slop and more width than height: with
                // slop 16, dx 20 and dy 10 is horizontal, but dx 20 and dy 25 is not.
                if (dx > touchSlop && dx > dy) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                horizontalDrag = false;
                break;
        }
        // Down, vertical moves and up or cancel still reach the base class, so it can track the
        // gesture and start a refresh.
        return super.onInterceptTouchEvent(ev);
    }
}
