/*
 * Draws a search glyph whose shape follows one progress value, 0 for the magnifier and 1 for the
 * line, and animates that value when the state changes. mState flips at once and the change
 * listener hears of it as the animation starts, while onDraw reads mProgress on each frame. Clicks
 * reach the search listener only in the SEARCH state; an outside setOnClickListener call would
 * replace that handler.
 */
package com.tortelin.goodeasy.view.dribsearch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 工具栏上的搜索图标。SEARCH 状态在右端画放大镜，点击回调 OnClickSearchListener；
 * LINE 状态放大镜收起、展开成一条横线（输入框的下划线）。changeLine / changeSearch 切换状态，
 * 状态一变就回调 OnChangeListener，图形随后以动画过渡。
 */
public class DribSearchView extends View {

    public enum State {
        SEARCH, LINE
    }

    public interface OnClickSearchListener {
        void onClickSearch();
    }

    public interface OnChangeListener {
        void onChange(State state);
    }

    /**
     * Starts in SEARCH with progress 0, so the first drawing is the magnifier.
     */
    private State mState = State.SEARCH;
    private OnClickSearchListener mOnClickSearchListener;
    private OnChangeListener mOnChangeListener;

    /** 0 = 放大镜，1 = 横线 */
    private float mProgress;
    /**
     * Kept so a new change can cancel the running animation.
     */
    private ValueAnimator mAnimator;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCircleRect = new RectF();
    private final float mDensity;

    public DribSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(2 * mDensity);
        setClickable(true);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mState == State.SEARCH && mOnClickSearchListener != null) {
                    mOnClickSearchListener.onClickSearch();
                }
            }
        });
    }

    public void setOnClickSearchListener(OnClickSearchListener listener) {
        mOnClickSearchListener = listener;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        mOnChangeListener = listener;
    }

    public State getState() {
        return mState;
    }

    /** 放大镜变成横线 */
    public void changeLine() {
        changeState(State.LINE, 1f);
    }

    /** 横线变回放大镜 */
    public void changeSearch() {
        changeState(State.SEARCH, 0f);
    }

    private void changeState(State state, float target) {
        // Same-state calls return without animating or notifying.
        if (mState == state) {
            return;
        }
        mState = state;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starts from the current progress, so reversing midway has no jump: changeLine at
        // progress 0.4 animates 0.4 to 1 over 300 ms.
        mAnimator = ValueAnimator.ofFloat(mProgress, target);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
        if (mOnChangeListener != null) {
            mOnChangeListener.onChange(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default size is a 48 dp square; resolveSize lets an exact or smaller parent size win.
        int size = (int) (48 * mDensity);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Geometry scales with height only: the radius is 18% of the height, and the centre sits
        // half a height in from the right edge, moved up and left by 0.3 radius. For 100 x 100 px:
        // radius 18, centre (44.6, 44.6).
        float radius = h * 0.18f;
        float cx = w - h / 2f - radius * 0.3f;
        float cy = h / 2f - radius * 0.3f;
        // 放大镜：圆随进度收起，手柄随进度淡出
        if (mProgress < 1f) {
            mCircleRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // The arc starts at 45 degrees, down-right where the handle joins, and its sweep
            // shrinks from 360 to 0 as progress rises.
            canvas.drawArc(mCircleRect, 45, 360 * (1 - mProgress), false, mPaint);
            // r / √2 gives the offset of the point on the circle at 45 degrees; the handle runs
            // from there to 2.2 times that offset.
            float d = (float) (radius / Math.sqrt(2));
            mPaint.setAlpha((int) (255 * (1 - mProgress)));
            canvas.drawLine(cx + d, cy + d, cx + d * 2.2f, cy + d * 2.2f, mPaint);
            // Alpha is restored because the same paint draws the line below.
            mPaint.setAlpha(255);
        }
        // 横线：从手柄末端向左展开
        if (mProgress > 0f) {
            // The line sits 1.6 radii below the centre, with its right end 1.6 radii right of it,
            // and grows left to 4 dp inside the left padding. In the 100 px example at density 1,
            // end is 73.4, and at progress 0.5 start is 73.4 - 0.5 × 69.4 = 38.7.
            float lineY = cy + radius * 1.6f;
            float end = cx + radius * 1.6f;
            float start = end - mProgress * (end - getPaddingLeft() - 4 * mDensity);
            canvas.drawLine(start, lineY, end, lineY, mPaint);
        }
    }
}
