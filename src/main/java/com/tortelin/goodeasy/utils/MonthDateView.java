/*
 * Draws one month as a grid of day numbers and steps between months. mSelYear and mSelMonth start
 * at the current month and are the only state the arrows change; each change refreshes the title
 * TextView and invalidates the view. onDraw recomputes the day layout from DateUtils on every pass
 * and marks cells from SignInDataUtil's shared boolean grid, read by row and column.
 */
package com.tortelin.goodeasy.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tortelin.goodeasy.R;

import java.util.Calendar;

/**
 * 月历：6 行 7 列（第 0 列是星期日），格子的排法与 DateUtils 一致。
 * SignInDataUtil 中为 true 的格子画成圆底（签到日）。左右切换月份，并把 "yyyy年M月" 写进 setTextView 给的 TextView。
 */
public class MonthDateView extends View {

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    /**
     * Selected year; month steps carry into it.
     */
    private int mSelYear;
    /** 0 起的月份 */
    private int mSelMonth;
    /**
     * Optional title view. It is null until setTextView is called, and title updates are skipped
     * while it is null.
     */
    private TextView mDateText;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mDayColor;
    private final int mMarkedDayColor;
    private final float mDensity;

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar calendar = Calendar.getInstance();
        mSelYear = calendar.get(Calendar.YEAR);
        mSelMonth = calendar.get(Calendar.MONTH);
        // Screen density converts the 44dp row height in onMeasure into pixels.
        mDensity = getResources().getDisplayMetrics().density;
        mDayColor = ContextCompat.getColor(context, R.color.month_day_text);
        mMarkedDayColor = ContextCompat.getColor(context, R.color.month_day_marked_text);
        // Text size is 15sp, so it scales with the user's font setting.
        mTextPaint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mMarkPaint.setColor(ContextCompat.getColor(context, R.color.month_day_marked));
    }

    public void setTextView(TextView textView) {
        mDateText = textView;
        updateDateText();
    }

    public int getSelYear() {
        return mSelYear;
    }

    public int getSelMonth() {
        return mSelMonth;
    }

    /** 上个月 */
    public void onLeftClick() {
        // Stepping back from January moves to December of the previous year.
        if (mSelMonth == 0) {
            mSelYear--;
            mSelMonth = 11;
        } else {
            mSelMonth--;
        }
        updateDateText();
        invalidate();
    }

    /** 下个月 */
    public void onRightClick() {
        if (mSelMonth == 11) {
            mSelYear++;
            mSelMonth = 0;
        } else {
            mSelMonth++;
        }
        updateDateText();
        invalidate();
    }

    private void updateDateText() {
        if (mDateText != null) {
            mDateText.setText(mSelYear + "年" + (mSelMonth + 1) + "月");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Asks for 6 rows of 44dp each; resolveSize lets an exact or at-most height from the
        // parent override that.
        int height = resolveSize((int) (ROWS * 44 * mDensity), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) ROWS;
        // Mark circles span 80 percent of the smaller cell side, so they stay inside their cell.
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        // The grid needs at least 6 rows of 7 columns, because cells up to row 5 can be read.
        boolean[][] marked = SignInDataUtil.getInstance().getDataSelected();
        int monthDays = DateUtils.getMonthDays(mSelYear, mSelMonth);
        int firstDayWeek = DateUtils.getFirstDayWeek(mSelYear, mSelMonth);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // ascent is negative and descent is positive, so this offset moves the baseline down until
        // the glyphs are centered on cy.
        float textOffset = -(fm.ascent + fm.descent) / 2;
        for (int j = 0; j < monthDays; j++) {
            // Index j + firstDayWeek - 1 puts day 1 under its weekday. If the 1st is a Tuesday
            // (DAY_OF_WEEK 3), day 1 is index 2: row 0, column 2. A 31-day month starting on a
            // Saturday ends at index 36: row 5, column 1, so 6 rows always suffice.
            int row = (j + firstDayWeek - 1) / COLUMNS;
            int column = (j + firstDayWeek - 1) % COLUMNS;
            float cx = cellWidth * column + cellWidth / 2;
            float cy = cellHeight * row + cellHeight / 2;
            if (marked[row][column]) {
                canvas.drawCircle(cx, cy, radius, mMarkPaint);
                // The color is set for every day because one paint is shared by all cells.
                mTextPaint.setColor(mMarkedDayColor);
            } else {
                mTextPaint.setColor(mDayColor);
            }
            canvas.drawText(String.valueOf(j + 1), cx, cy + textOffset, mTextPaint);
        }
    }
}
