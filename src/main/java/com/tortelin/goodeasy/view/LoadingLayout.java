/*
 * Switches a frame between its own content children and an empty-state view by toggling child
 * visibility; showContent and showEmpty both go through one helper, which creates the empty view
 * on first use.
 */
package com.tortelin.goodeasy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tortelin.goodeasy.R;

/**
 * 包住列表的状态布局：开始时显示内容（布局里写的子 View），
 * showEmpty() 隐藏内容、显示“暂无数据”，showContent() 换回内容。
 */
public class LoadingLayout extends FrameLayout {

    /**
     * Null until the first show call, which inflates it and adds it as the last child; it is then
     * reused for the life of the layout.
     */
    private View emptyView;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showContent() {
        show(false);
    }

    public void showEmpty() {
        show(true);
    }

    /**
     * Every child is either the empty view or content, so one flag decides all of them: empty=true
     * shows only the empty view, empty=false shows every other child and hides the empty view.
     */
    private void show(boolean empty) {
        if (emptyView == null) {
            // Inflating with this frame as parent but attachToRoot false gives the view
            // FrameLayout params without adding it; addView then attaches it exactly once.
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.loading_layout_empty, this, false);
            addView(emptyView);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isEmptyView = child == emptyView;
            child.setVisibility(isEmptyView == empty ? VISIBLE : GONE);
        }
    }
}
