/*
 * Wraps a PopupWindow built from a layout. setContentView inflates the content, and the chained
 * setters only store options. createPopup builds the window from those options, so setters called
 * later don't change a window already built. showAtAnchorView measures the content and turns the
 * two gravity constants into x/y offsets for showAsDropDown. The required order is setContentView,
 * then createPopup, then showing or getPopupWindow.
 */
package com.tortelin.goodeasy.view.popu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 从布局建 PopupWindow 的小封装：链式设置后 createPopup()，再 showAtAnchorView 按锚点摆放。
 */
public class EasyPopup {

    // showAtAnchorView 的竖直位置
    public static final int VERTICAL_CENTER = 0;
    public static final int VERTICAL_ABOVE = 1;
    public static final int VERTICAL_BELOW = 2;
    public static final int VERTICAL_ALIGN_TOP = 3;
    public static final int VERTICAL_ALIGN_BOTTOM = 4;
    // showAtAnchorView 的水平位置
    public static final int HORIZONTAL_CENTER = 0;
    public static final int HORIZONTAL_LEFT = 1;
    public static final int HORIZONTAL_RIGHT = 2;
    public static final int HORIZONTAL_ALIGN_LEFT = 3;
    public static final int HORIZONTAL_ALIGN_RIGHT = 4;

    private final Context mContext;
    private PopupWindow mPopupWindow;
    private View mContentView;
    /**
     * -1 means no style was chosen, and createPopup then leaves the window's default animation in
     * place.
     */
    private int mAnimationStyle = -1;
    private boolean mFocusAndOutsideEnable = true;

    public EasyPopup(Context context) {
        mContext = context;
    }

    public EasyPopup setContentView(int layoutId) {
        // Inflating with a null root ignores the layout's own root layout_ sizes. The window below
        // sizes the content as wrap_content.
        mContentView = LayoutInflater.from(mContext).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        mAnimationStyle = animationStyle;
        return this;
    }

    /** true：可获焦点，点外面或按返回键关闭 */
    public EasyPopup setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        mFocusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    public EasyPopup createPopup() {
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        // One flag drives both focusability and outside touches: either the popup takes focus and
        // closes on an outside tap, or it does neither.
        mPopupWindow.setFocusable(mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        // 有背景才会响应外部点击
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        return this;
    }

    public View getContentView() {
        return mContentView;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    /**
     * 相对锚点显示。vertGravity / horizGravity 取上面的常量，x、y 再额外偏移（px）。
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        // The content has not been laid out before its first show. Measuring it UNSPECIFIED gives
        // its natural width and height for the offsets below.
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popW = mContentView.getMeasuredWidth();
        int popH = mContentView.getMeasuredHeight();
        // The anchor's size comes from its layout. Before the anchor is laid out both values are
        // 0, and every placement collapses onto its bottom-left corner.
        int anchorW = anchor.getWidth();
        int anchorH = anchor.getHeight();
        // showAsDropDown 的原点是锚点左下角
        switch (vertGravity) {
            case VERTICAL_ABOVE:
                // Example: anchor height 40, popup height 100, y 0 gives y -140. That moves the
                // popup up past the anchor and its own height, so its bottom meets the anchor's
                // top.
                y -= anchorH + popH;
                break;
            case VERTICAL_ALIGN_TOP:
                y -= anchorH;
                break;
            case VERTICAL_ALIGN_BOTTOM:
                y -= popH;
                break;
            case VERTICAL_CENTER:
                // Example: anchor height 40, popup height 100 gives y -= 20 + 50 = -70, which puts
                // both centres on one line. Integer halves can be a pixel off for odd sizes.
                y -= anchorH / 2 + popH / 2;
                break;
            // Any value not listed, including VERTICAL_BELOW, leaves y alone, so the popup's top
            // sits at the anchor's bottom.
            default: // VERTICAL_BELOW
                break;
        }
        switch (horizGravity) {
            case HORIZONTAL_LEFT:
                // The popup's right edge lands on the anchor's left edge.
                x -= popW;
                break;
            case HORIZONTAL_RIGHT:
                x += anchorW;
                break;
            case HORIZONTAL_ALIGN_RIGHT:
                // Example: anchor width 200, popup width 120 gives x += 80, so both right edges
                // line up.
                x += anchorW - popW;
                break;
            case HORIZONTAL_CENTER:
                x += anchorW / 2 - popW / 2;
                break;
            // Any value not listed, including HORIZONTAL_ALIGN_LEFT, keeps the left edges
            // together.
            default: // HORIZONTAL_ALIGN_LEFT
                break;
        }
        // The caller's x and y have been adjusted by the cases above. This needs createPopup to
        // have run.
        mPopupWindow.showAsDropDown(anchor, x, y);
    }

    public void dismiss() {
        // Does nothing before createPopup has built a window.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
