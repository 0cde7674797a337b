/*
 * A horizontal row of tabs built from CustomTabEntity data. setTabData rebuilds the child views,
 * so child index equals entity index in mTabEntitys. mCurrentTab is the selected index:
 * updateTabSelection reads it for colors and icons, and dispatchDraw reads it for the indicator.
 * Clicks update mCurrentTab before calling the listener.
 */
package com.tortelin.goodeasy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.bean.CustomTabEntity;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;

import java.util.ArrayList;

/**
 * 等分的标签栏，每个标签是网络图标加标题（layout/common_tab_layout）。
 * 选中的标签换成选中图标、文字变色，下方画指示线。不关联 ViewPager，由调用方在回调里切页。
 */
public class CommonTabLayout extends LinearLayout {

    /**
     * Own copy of the data, so changes to the caller's list do not affect the tabs.
     */
    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private OnTabSelectListener mListener;
    /**
     * Selected index. It starts at 0 and survives setTabData while it is still in range.
     */
    private int mCurrentTab;

    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;
    private final int mTextSelectColor;
    private final int mTextUnselectColor;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        // 2dp rounded to pixels: at density 3, 6.5 becomes 6.
        mIndicatorHeight = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);
        mTextSelectColor = ContextCompat.getColor(context, R.color.tab_text_selected);
        mTextUnselectColor = ContextCompat.getColor(context, R.color.tab_text_unselected);
        mIndicatorPaint.setColor(ContextCompat.getColor(context, R.color.tab_indicator));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        mTabEntitys.clear();
        if (tabEntitys != null) {
            mTabEntitys.addAll(tabEntitys);
        }
        // Old tab views are discarded, and each entity gets a freshly inflated view.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mTabEntitys.size(); i++) {
            View tabView = inflater.inflate(R.layout.common_tab_layout, this, false);
            ((TextView) tabView.findViewById(R.id.tv_tab_title)).setText(mTabEntitys.get(i).getTabTitle());
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on another tab selects it first, so the listener already sees the
                    // new getCurrentTab. A click on the current tab only reports a reselect.
                    if (mCurrentTab != position) {
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            addView(tabView);
        }
        // If the new data is shorter than the old selection, the selection resets to the first
        // tab.
        if (mCurrentTab >= mTabEntitys.size()) {
            mCurrentTab = 0;
        }
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * No range check: an index with no tab leaves every tab unselected and draws no indicator.
     */
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection();
        invalidate();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    private void updateTabSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View tabView = getChildAt(i);
            boolean selected = i == mCurrentTab;
            tabView.setSelected(selected);
            ((TextView) tabView.findViewById(R.id.tv_tab_title))
                    .setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            // Entity i exists for every child i because setTabData is the only place that adds
            // children.
            CustomTabEntity entity = mTabEntitys.get(i);
            String icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            ImageView iconView = (ImageView) tabView.findViewById(R.id.iv_tab_icon);
            // 同一地址不重复加载
            if (iconView.getTag(R.id.iv_tab_icon) == null || !iconView.getTag(R.id.iv_tab_icon).equals(String.valueOf(icon))) {
                // The tag stores String.valueOf(icon), so a null icon is kept as "null" and
                // compared the same way next time.
                iconView.setTag(R.id.iv_tab_icon, String.valueOf(icon));
                ImageLoaderUtil.displayTabImage(icon, iconView);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View current = getChildAt(mCurrentTab);
        if (current != null) {
            // The indicator spans the selected child's left and right edges along the bottom, and
            // is drawn after the children so it sits on top.
            canvas.drawRect(current.getLeft(), getHeight() - mIndicatorHeight, current.getRight(), getHeight(), mIndicatorPaint);
        }
    }
}
