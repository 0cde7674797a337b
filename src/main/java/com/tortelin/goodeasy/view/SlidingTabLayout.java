/*
 * Builds one TextView tab per page of the attached ViewPager inside a horizontal LinearLayout and
 * keeps the tabs in step with paging. The pager's page callbacks feed two kinds of state:
 * mCurrentTab, which drives text colours through updateTabSelection, and mScrollPosition with
 * mScrollOffset, which drive the sliding indicator in onDraw and the centring scroll in
 * scrollToCurrentTab. A tab click only asks the pager to move; the pager's own callbacks then
 * update the highlight. setViewPager creates the tabs, and setTabWidth or setDividerWidth may be
 * called before or after it.
 */
package com.tortelin.goodeasy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortelin.goodeasy.R;

/**
 * ViewPager 上方的可横向滑动的标签栏。标题取自 adapter 的 getPageTitle，
 * 选中的标签文字变色并在下方画指示线（随翻页滑动），点击标签切换页面。
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Tabs are added in adapter order, so a child's index equals its page position.
     */
    private final LinearLayout mTabsContainer;
    private ViewPager mViewPager;
    private OnTabSelectListener mListener;

    /** 选中的标签 */
    private int mCurrentTab;
    /** 指示线所在的页和偏移（翻页过程中） */
    private int mScrollPosition;
    /**
     * Fraction from 0 to 1 of the way from mScrollPosition toward the next page, as last reported
     * by onPageScrolled; 0 when no swipe is in progress.
     */
    private float mScrollOffset;

    /** 标签宽度(px)，<=0 时按文字宽度并平分剩余空间 */
    private float mTabWidth;
    /**
     * Divider width in px; dividers are drawn only between tabs, never after the last one.
     */
    private float mDividerWidth;

    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;
    /**
     * Padding in px applied to every side of each tab when the tabs are built.
     */
    private final int mTabPadding;
    /**
     * Inset in px of each divider from the top and bottom edges.
     */
    private final int mDividerPadding;
    private final int mTextSelectColor;
    private final int mTextUnselectColor;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab row to at least this view's width, which lets weighted
        // tabs share spare space when their text is narrower.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorHeight = dp2px(2);
        mTabPadding = dp2px(10);
        mDividerPadding = dp2px(12);
        mTextSelectColor = ContextCompat.getColor(context, R.color.tab_text_selected);
        mTextUnselectColor = ContextCompat.getColor(context, R.color.tab_text_unselected);
        mIndicatorPaint.setColor(ContextCompat.getColor(context, R.color.tab_indicator));
        mDividerPaint.setColor(ContextCompat.getColor(context, R.color.tab_divider));
    }

    /** 关联 ViewPager（须已设置 adapter），按页标题建标签 */
    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        mViewPager = viewPager;
        // Removing before adding keeps this view registered only once if the same pager is set
        // again.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        mCurrentTab = mViewPager.getCurrentItem();
        mScrollPosition = mCurrentTab;
        mScrollOffset = 0;
        // Tabs are rebuilt from scratch, so calling setViewPager again after the adapter's count
        // or titles change refreshes them.
        buildTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int currentTab) {
        // State is set directly so the highlight and indicator update even with no pager attached;
        // there is no range check, so a position past the last tab leaves no tab highlighted and
        // scrollToCurrentTab returns early.
        mCurrentTab = currentTab;
        mScrollPosition = currentTab;
        mScrollOffset = 0;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentTab);
        }
        updateTabSelection();
        scrollToCurrentTab();
        invalidate();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /** 标签宽度，单位 dp */
    public void setTabWidth(float tabWidth) {
        // New params are applied to existing tabs at once, and tabs built later read mTabWidth in
        // tabLayoutParams; a width of 0 dp switches back to text-width tabs with weight.
        mTabWidth = dp2px(tabWidth);
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            mTabsContainer.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
    }

    /** 标签之间分隔线的宽度，单位 dp，0 为不画 */
    public void setDividerWidth(float dividerWidth) {
        mDividerWidth = dp2px(dividerWidth);
        invalidate();
    }

    private void buildTabs() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            // A null page title becomes an empty tab label.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(mTabPadding, mTabPadding, mTabPadding, mTabPadding);
            // Copied to a final local so each click listener keeps its own index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares with the pager's item, not mCurrentTab; a different page only
                    // requests the move, and onPageSelected later updates mCurrentTab and colours,
                    // while onTabSelect fires right after the request.
                    if (mViewPager.getCurrentItem() != position) {
                        mViewPager.setCurrentItem(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            mTabsContainer.addView(tab, tabLayoutParams());
        }
        updateTabSelection();
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        // Fixed-width tabs when mTabWidth is positive; otherwise each tab wraps its text with
        // weight 1, so spare width is split equally, e.g. 300 px spare over 3 tabs adds 100 px to
        // each.
        if (mTabWidth > 0) {
            return new LinearLayout.LayoutParams((int) mTabWidth, LayoutParams.MATCH_PARENT);
        }
        return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f);
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            // Only the tab at mCurrentTab is selected; all others get the unselected colour.
            boolean selected = i == mCurrentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
        }
    }

    /** 让选中的标签尽量居中 */
    private void scrollToCurrentTab() {
        View tab = mTabsContainer.getChildAt(mScrollPosition);
        // Returns when the position has no tab or before the first layout while the width is 0;
        // onLayout calls this again once sizes are known.
        if (tab == null || getWidth() == 0) {
            return;
        }
        // The tab's left edge moves by the paging fraction of its width, then shifts by half the
        // free space: left 400, width 100, offset 0.5 in a 300 px view gives 400 + 50 - 100 = 350.
        // Negative results clamp to 0, and HorizontalScrollView.scrollTo limits the far end.
        int x = (int) (tab.getLeft() + mScrollOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, x), 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Re-centres after every layout, because tab positions are unknown until the container has
        // been laid out.
        scrollToCurrentTab();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTabsContainer.getChildCount();
        if (count == 0) {
            return;
        }
        int height = getHeight();
        if (mDividerWidth > 0) {
            // Each divider is centred on the right edge of a tab, stopping one short of the last
            // tab.
            for (int i = 0; i < count - 1; i++) {
                View tab = mTabsContainer.getChildAt(i);
                canvas.drawRect(tab.getRight() - mDividerWidth / 2, mDividerPadding,
                        tab.getRight() + mDividerWidth / 2, height - mDividerPadding, mDividerPaint);
            }
        }
        // min keeps the indicator on the last tab when mScrollPosition is past the end.
        View current = mTabsContainer.getChildAt(Math.min(mScrollPosition, count - 1));
        float left = current.getLeft();
        float right = current.getRight();
        // While paging, both edges move linearly toward the next tab: current 0..100, next
        // 100..250 and offset 0.4 give left 40 and right 160; the last page has no next tab, so it
        // stays put.
        if (mScrollOffset > 0 && mScrollPosition < count - 1) {
            View next = mTabsContainer.getChildAt(mScrollPosition + 1);
            left += mScrollOffset * (next.getLeft() - left);
            right += mScrollOffset * (next.getRight() - right);
        }
        // The indicator fills the bottom mIndicatorHeight pixels of the view.
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mIndicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs on every frame of a swipe to move the indicator and keep the row centred;
        // mCurrentTab is left to onPageSelected.
        mScrollPosition = position;
        mScrollOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Colours switch once the pager settles on a page, not while the indicator is still
        // sliding.
        mCurrentTab = position;
        updateTabSelection();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to nearest: 1 dp at density 1.5 gives 1.5 + 0.5 =
        // 2.0, so 2 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
