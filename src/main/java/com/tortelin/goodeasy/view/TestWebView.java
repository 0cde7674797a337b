/*
 * Extends the SDK WebView so that each scroll-position change is forwarded to one optional
 * listener after the base class has handled it.
 */
package com.tortelin.goodeasy.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 能把滚动变化通知出去的 WebView（用来判断是否读到底部）。
 */
public class TestWebView extends WebView {

    public interface ScrollInterface {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * Null until set; setting null stops forwarding.
     */
    private ScrollInterface mScrollInterface;

    public TestWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCustomScrollChangeListener(ScrollInterface scrollInterface) {
        mScrollInterface = scrollInterface;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base call runs first, so the view's own scroll handling is done before the listener
        // sees the new (l, t) and old (oldl, oldt) offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollInterface != null) {
            mScrollInterface.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
