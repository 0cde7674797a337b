/*
 * Lays out adapter-supplied tag views left to right and starts a new line when the next tag would
 * overflow. Selection is kept in mCheckedTags by position; child index equals adapter position
 * because reloadData adds one view per item in order. setAdapter and every data change rebuild all
 * views and clear the selection. onMeasure and onLayout apply the same wrap rule, so the measured
 * size matches the placement.
 */
package com.tortelin.goodeasy.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ListAdapter;

import com.tortelin.goodeasy.pressent.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签布局：子 View 由 adapter 提供，一行放不下就换行。
 * 点击标签按选择模式切换选中状态（View.setSelected，Checkable 的同时 setChecked），并回调 OnTagSelectListener。
 * adapter 数据变化时重建标签；adapter 实现 OnInitSelectedPosition 时按它预选（预选不回调）。
 */
public class FlowTagLayout extends ViewGroup {

    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    /**
     * Read at reload time for preselection and on every click, so set it before setAdapter if
     * preselection should apply.
     */
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    private ListAdapter mAdapter;
    private OnTagSelectListener mOnTagSelectListener;
    /**
     * Maps position to checked state; missing keys read as false.
     */
    private final SparseBooleanArray mCheckedTags = new SparseBooleanArray();

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }

        @Override
        public void onInvalidated() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 0 不可选，1 单选，2 多选 */
    public void setTagCheckedMode(int tagMode) {
        mTagCheckMode = tagMode;
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        mOnTagSelectListener = onTagSelectListener;
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Unregisters from the old adapter so its changes no longer rebuild this layout.
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        reloadData();
    }

    private void reloadData() {
        removeAllViews();
        mCheckedTags.clear();
        if (mAdapter == null) {
            return;
        }
        boolean preselected = false;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            // No view is passed for reuse, so every reload creates fresh views.
            View child = mAdapter.getView(i, null, this);
            // addView converts non-margin layout params through generateLayoutParams, so the
            // MarginLayoutParams casts in measuring and layout hold.
            addView(child);
            if (mAdapter instanceof OnInitSelectedPosition && mTagCheckMode != FLOW_TAG_CHECKED_NONE
                    && ((OnInitSelectedPosition) mAdapter).isSelectedPosition(i)) {
                // 单选只预选第一个
                if (mTagCheckMode == FLOW_TAG_CHECKED_MULTI || !preselected) {
                    setTagChecked(i, true);
                    preselected = true;
                }
            }
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(position);
                }
            });
        }
    }

    private void onTagClick(int position) {
        if (mTagCheckMode == FLOW_TAG_CHECKED_NONE) {
            return;
        }
        boolean checked = mCheckedTags.get(position);
        // In single mode, choosing an unchecked tag first clears every other checked tag. Example
        // with tag 1 checked: clicking 3 unchecks 1, checks 3 and reports [3]; clicking 3 again
        // reports [].
        if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE && !checked) {
            for (int i = 0; i < getChildCount(); i++) {
                if (i != position && mCheckedTags.get(i)) {
                    setTagChecked(i, false);
                }
            }
        }
        // 再点一次已选中的标签就取消选中
        setTagChecked(position, !checked);
        // The listener receives all checked positions in ascending order, not just the clicked
        // one.
        if (mOnTagSelectListener != null) {
            List<Integer> selectedList = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                if (mCheckedTags.get(i)) {
                    selectedList.add(i);
                }
            }
            mOnTagSelectListener.onItemSelect(this, selectedList);
        }
    }

    private void setTagChecked(int position, boolean checked) {
        mCheckedTags.put(position, checked);
        // position must be a current child index; it is one because positions come from
        // reloadData's loop.
        View child = getChildAt(position);
        child.setSelected(checked);
        if (child instanceof Checkable) {
            ((Checkable) child).setChecked(checked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, every tag stays on a single line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int widest = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A line wraps only if it already holds something, so a tag wider than the limit gets
            // a line of its own rather than leaving an empty one. Example: with a limit of 300 and
            // widths 120, 120, 120, the lines are 240 and 120, the widest is 240, and the height
            // is the two line heights added.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                widest = Math.max(widest, lineWidth);
                totalHeight += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        widest = Math.max(widest, lineWidth);
        totalHeight += lineHeight;
        // resolveSize keeps the content size unless the parent's spec caps or fixes it.
        setMeasuredDimension(
                resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right limit in local coordinates, giving the same usable width as maxLineWidth in
        // onMeasure.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrap test as onMeasure: wrap only when the line is non-empty and the child
            // would pass the right limit.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            // The child is placed inside its margins, and x then advances past its right margin.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rejecting other params makes addView convert them to MarginLayoutParams.
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
